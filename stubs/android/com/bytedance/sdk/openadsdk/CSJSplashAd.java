// Stand-in for the Pangle/GroMore ad SDK (com.bytedance.sdk.openadsdk; not served by the registry):
// only what this project calls, written from those calls. See README, "Ad library stand-ins".
package com.bytedance.sdk.openadsdk;

import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

public interface CSJSplashAd {
    MediationBaseManager getMediationManager();

    void setSplashAdListener(SplashAdListener listener);

    void showSplashView(ViewGroup container);

    interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        /** closeType 1: skipped, 2: the countdown ran out. */
        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }
}
