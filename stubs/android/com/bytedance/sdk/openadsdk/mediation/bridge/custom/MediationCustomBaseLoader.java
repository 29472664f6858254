// Stand-in for the Pangle/GroMore ad SDK (com.bytedance.sdk.openadsdk; not served by the registry):
// only what this project calls, written from those calls. See README, "Ad library stand-ins".
package com.bytedance.sdk.openadsdk.mediation.bridge.custom;

import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * What the custom-network loaders share: the host calls load, the loader answers through the
 * call... methods, which the host hears: here they are recorded, by name, for calls().
 */
public abstract class MediationCustomBaseLoader {
    private final List<String> calls = new CopyOnWriteArrayList<>();
    private List<?> ads = Collections.emptyList();

    public abstract void load(Context context, AdSlot adSlot, MediationCustomServiceConfig serviceConfig);

    /** The call... callbacks made so far, oldest first, e.g. "callLoadSuccess" or "callLoadFail -1 msg". */
    public List<String> calls() {
        return calls;
    }

    /** The ads the loader handed over with callLoadSuccess(List) (draw and native ads). */
    public List<?> ads() {
        return ads;
    }

    protected void record(String call) {
        calls.add(call);
    }

    public void callLoadSuccess() {
        record("callLoadSuccess");
    }

    public void callLoadSuccess(double ecpm) {
        record("callLoadSuccess " + ecpm);
    }

    public void callLoadSuccess(List ads) {
        this.ads = ads;
        record("callLoadSuccess");
    }

    public void callLoadFail(int code, String msg) {
        record("callLoadFail " + code + " " + msg);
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
