// Stand-in for the Pangle/GroMore ad SDK (com.bytedance.sdk.openadsdk; not served by the registry):
// only what this project calls, written from those calls. See README, "Ad library stand-ins".
package com.bytedance.sdk.openadsdk.mediation.bridge.custom.splash;

import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomBaseLoader;

public abstract class MediationCustomSplashLoader extends MediationCustomBaseLoader {
    public abstract void showAd(ViewGroup container);

    public void callSplashAdShow() {
        record("callSplashAdShow");
    }

    public void callSplashAdClicked() {
        record("callSplashAdClicked");
    }

    public void callSplashAdSkip() {
        record("callSplashAdSkip");
    }

    public void callSplashAdDismiss() {
        record("callSplashAdDismiss");
    }
}
