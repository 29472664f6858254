// Stand-in for the Pangle/GroMore ad SDK (com.bytedance.sdk.openadsdk; not served by the registry):
// only what this project calls, written from those calls. See README, "Ad library stand-ins".
package com.bytedance.sdk.openadsdk.mediation.bridge.custom;

import android.view.View;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/**
 * What a custom network's draw and native ads share: the host renders and shows them and hears their
 * events through the call... methods: here they are recorded, by name, for calls(), and a render's
 * success hands the express view to the host.
 */
public abstract class MediationCustomBaseAd {
    private final List<String> calls = new CopyOnWriteArrayList<>();
    private Consumer<View> onRendered;

    /** The call... callbacks made so far, oldest first. */
    public List<String> calls() {
        return calls;
    }

    protected void record(String call) {
        calls.add(call);
    }

    /** The host's part once the ad has rendered: it gets the express view (to show it). */
    public void setOnRendered(Consumer<View> onRendered) {
        this.onRendered = onRendered;
    }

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
        record("callAdClick");
    }

    public void callAdShow() {
        record("callAdShow");
    }

    public void callRenderSuccess(float width, float height) {
        record("callRenderSuccess");
        if (onRendered != null) {
            onRendered.accept(getExpressView());
        }
    }

    public void callVideoStart() {
        record("callVideoStart");
    }

    public void callVideoPause() {
        record("callVideoPause");
    }

    public void callVideoResume() {
        record("callVideoResume");
    }

    public void callVideoCompleted() {
        record("callVideoCompleted");
    }

    public void callVideoError(int code, String msg) {
        record("callVideoError " + code + " " + msg);
    }
}
