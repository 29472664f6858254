// Stand-in for the Pangle/GroMore ad SDK (com.bytedance.sdk.openadsdk; not served by the registry):
// only what this project calls, written from those calls. See README, "Ad library stand-ins".
package com.bytedance.sdk.openadsdk.mediation.bridge.custom.banner;

import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomBaseLoader;

public abstract class MediationCustomBannerLoader extends MediationCustomBaseLoader {
    public abstract View getAdView();

    public void callBannerAdShow() {
        record("callBannerAdShow");
    }

    public void callBannerAdClick() {
        record("callBannerAdClick");
    }

    public void callBannerAdClosed() {
        record("callBannerAdClosed");
    }
}
