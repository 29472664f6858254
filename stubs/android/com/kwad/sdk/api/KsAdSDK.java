// Stand-in for the Kuaishou ad SDK (com.kwad.sdk; not served by the registry): only what this
// project calls, written from those calls. See README, "Ad library stand-ins".
package com.kwad.sdk.api;

import android.content.Context;

import stubs.ads.Placeholder;

/**
 * init keeps the config and the context; start succeeds (on the main thread). The load manager is
 * there once init has run.
 */
public class KsAdSDK {
    private static Context context;
    private static SdkConfig config;

    public static void init(Context appContext, SdkConfig sdkConfig) {
        context = appContext;
        config = sdkConfig;
    }

    public static void start() {
        SdkConfig started = config;
        Placeholder.post(() -> {
            if (started != null && started.startCallback != null) {
                started.startCallback.onSuccess();
            }
        });
    }

    public static KsLoadManager getLoadManager() {
        return context == null ? null : new KsLoadManagerStandIn(context);
    }

    public static String getSDKVersion() {
        return "stand-in";
    }
}
