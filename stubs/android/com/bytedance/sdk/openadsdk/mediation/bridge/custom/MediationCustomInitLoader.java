// Stand-in for the Pangle/GroMore ad SDK (com.bytedance.sdk.openadsdk; not served by the registry):
// only what this project calls, written from those calls. See README, "Ad library stand-ins".
package com.bytedance.sdk.openadsdk.mediation.bridge.custom;

import android.content.Context;

import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomInitConfig;

import java.util.Map;

/**
 * A custom network's init, as the mediation host calls it; callInitSuccess marks it started.
 */
public abstract class MediationCustomInitLoader {
    private boolean init;

    public abstract void initializeADN(Context context, MediationCustomInitConfig config, Map<String, Object> extra);

    public abstract String getNetworkSdkVersion();

    public abstract String getSdkInfo(Context context, Map<String, Object> extra);

    public abstract String getBiddingToken(Context context, Map<String, Object> extra);

    public boolean isInit() {
        return init;
    }

    public void callInitSuccess() {
        init = true;
    }
}
