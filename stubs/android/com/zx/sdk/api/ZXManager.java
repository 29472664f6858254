// Stand-in for the ZX device-id SDK (com.zx.sdk.api; not served by the registry): only what this
// project calls, written from those calls. See README, "Ad library stand-ins".
package com.zx.sdk.api;

import android.content.Context;

import org.json.JSONObject;

import stubs.ads.Placeholder;

/**
 * getZXID answers (on the main thread) with this device's ids: one app AID, made once per process.
 * Before init it fails.
 */
public class ZXManager {
    private static String appAid;

    public static void init(Context context) {
        if (appAid == null) {
            appAid = Placeholder.newId();
        }
    }

    public static void allowPermissionDialog(boolean allow) {
    }

    public static void getZXID(ZXIDListener listener) {
        String aid = appAid;
        Placeholder.post(() -> {
            if (aid == null) {
                listener.onFailed(-1, "init first");
                return;
            }
            try {
                listener.onSuccess(new ZXID(new JSONObject().put("appAid", aid)));
            } catch (org.json.JSONException e) {
                listener.onFailed(-2, e.getMessage());
            }
        });
    }
}
