// Stand-in for the Pangle/GroMore ad SDK (com.bytedance.sdk.openadsdk; not served by the registry):
// only what this project calls, written from those calls. See README, "Ad library stand-ins".
package com.bytedance.sdk.openadsdk.mediation.bridge.custom.fullvideo;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomBaseLoader;

public abstract class MediationCustomFullVideoLoader extends MediationCustomBaseLoader {
    public abstract void showAd(Activity activity);

    public abstract MediationConstant.AdIsReadyStatus isReadyCondition();

    public void onPause() {
    }

    public void onResume() {
    }

    public void onDestroy() {
    }

    public void callFullVideoAdShow() {
        record("callFullVideoAdShow");
    }

    public void callFullVideoAdClick() {
        record("callFullVideoAdClick");
    }

    public void callFullVideoAdClosed() {
        record("callFullVideoAdClosed");
    }

    public void callFullVideoComplete() {
        record("callFullVideoComplete");
    }

    public void callFullVideoSkippedVideo() {
        record("callFullVideoSkippedVideo");
    }

    public void callFullVideoError() {
        record("callFullVideoError");
    }
}
