// Stand-in for the GDT (Tencent) ad SDK (com.qq.e; not served by the registry): only what this
// project calls, written from those calls. See README, "Ad library stand-ins".
package com.qq.e.comm.managers;

import android.content.Context;

import stubs.ads.Placeholder;

/**
 * start succeeds (on the main thread) once initWithoutStart has been given an app id.
 */
public class GDTAdSdk {
    private static String appId;

    public interface OnStartListener {
        void onStartSuccess();

        void onStartFailed(Exception e);
    }

    public static void initWithoutStart(Context context, String id) {
        appId = id;
    }

    public static void start(OnStartListener listener) {
        boolean initialised = appId != null;
        Placeholder.post(() -> {
            if (initialised) {
                listener.onStartSuccess();
            } else {
                listener.onStartFailed(new IllegalStateException("initWithoutStart first"));
            }
        });
    }
}
