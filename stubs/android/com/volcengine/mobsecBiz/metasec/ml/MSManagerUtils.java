// Stand-in for the Volcengine MetaSec risk SDK (com.volcengine.mobsecBiz.metasec; not served by the
// registry): only what this project calls, written from those calls. See README, "Ad library stand-ins".
package com.volcengine.mobsecBiz.metasec.ml;

import android.content.Context;

import com.volcengine.mobsecBiz.metasec.listener.ITokenObserver;

import java.util.HashMap;
import java.util.Map;

import stubs.ads.Placeholder;

/**
 * init makes the app's manager; initToken gives it a new device token and tells the observers (on
 * the main thread); get answers the manager of an app that was initialised, else null.
 */
public class MSManagerUtils {
    private static final Map<String, MSConfig> CONFIGS = new HashMap<>();
    private static final Map<String, MSManager> MANAGERS = new HashMap<>();

    public static void init(Context context, MSConfig config) {
        CONFIGS.put(config.appId, config);
        MANAGERS.put(config.appId, new MSManager());
    }

    public static void initToken(String appId) {
        MSManager manager = MANAGERS.get(appId);
        if (manager == null) {
            return;
        }
        manager.token = Placeholder.newId();
        for (ITokenObserver observer : CONFIGS.get(appId).observers) {
            Placeholder.post(() -> observer.onTokenLoaded(manager.token));
        }
    }

    public static MSManager get(String appId) {
        return MANAGERS.get(appId);
    }
}
