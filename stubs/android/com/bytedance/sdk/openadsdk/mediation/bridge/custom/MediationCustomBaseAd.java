// Stand-in for the Pangle/GroMore ad SDK (com.bytedance.sdk.openadsdk; not served by the registry):
// only what this project calls, written from those calls. See README, "Ad library stand-ins".
package com.bytedance.sdk.openadsdk.mediation.bridge.custom;

import android.view.View;

/**
 * What a custom network's draw and native ads share: the host renders and shows them and hears their
 * events through the call... methods (here they go nowhere).
 */
public abstract class MediationCustomBaseAd {
    public View getExpressView() {
        return null;
    }

    public void render() {
    }

    public void onDestroy() {
    }

    public boolean isClientBidding() {
        return false;
    }

    public void setBiddingPrice(double price) {
    }

    public void setExpressAd(boolean expressAd) {
    }

    public void setInteractionType(int interactionType) {
    }

    public void callAdClick() {
    }

    public void callAdShow() {
    }

    public void callRenderSuccess(float width, float height) {
    }

    public void callVideoStart() {
    }

    public void callVideoPause() {
    }

    public void callVideoResume() {
    }

    public void callVideoCompleted() {
    }

    public void callVideoError(int code, String msg) {
    }
}
