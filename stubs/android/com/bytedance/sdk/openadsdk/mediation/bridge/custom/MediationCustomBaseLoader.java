// Stand-in for the Pangle/GroMore ad SDK (com.bytedance.sdk.openadsdk; not served by the registry):
// only what this project calls, written from those calls. See README, "Ad library stand-ins".
package com.bytedance.sdk.openadsdk.mediation.bridge.custom;

import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;

import java.util.List;
import java.util.Map;

/**
 * What the custom-network loaders share: the host calls load, the loader answers through the
 * call... methods (received by the host; here they go nowhere).
 */
public abstract class MediationCustomBaseLoader {
    public abstract void load(Context context, AdSlot adSlot, MediationCustomServiceConfig serviceConfig);

    public void callLoadSuccess() {
    }

    public void callLoadSuccess(double ecpm) {
    }

    public void callLoadSuccess(List ads) {
    }

    public void callLoadFail(int code, String msg) {
    }

    /** 0: waterfall, 1: client bidding, 2: server bidding; the stand-in host uses the waterfall. */
    public int getBiddingType() {
        return 0;
    }

    public boolean isClientBidding() {
        return getBiddingType() == 1;
    }

    public Object getAdm() {
        return null;
    }

    public Object getExtraDataNoParse() {
        return null;
    }

    public void receiveBidResult(boolean win, double winnerPrice, int loseReason, Map<String, Object> extra) {
    }
}
