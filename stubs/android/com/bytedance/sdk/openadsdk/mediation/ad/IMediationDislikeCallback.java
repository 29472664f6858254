// Stand-in for the Pangle/GroMore ad SDK (com.bytedance.sdk.openadsdk; not served by the registry):
// only what this project calls, written from those calls. See README, "Ad library stand-ins".
package com.bytedance.sdk.openadsdk.mediation.ad;

public interface IMediationDislikeCallback {
    void onSelected(int position, String value);
}
