// Stand-in for the Pangle/GroMore ad SDK (com.bytedance.sdk.openadsdk; not served by the registry):
// only what this project calls, written from those calls. See README, "Ad library stand-ins".
package com.bytedance.sdk.openadsdk.mediation.custom;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdDislike;

import java.util.Map;

public interface MediationCustomNativeDislikeDialog {
    MediationAdDislike getDislikeDialog(Activity activity, Map<String, Object> extraInfo);

    void dislikeClick(String value, Map<String, Object> extraInfo);
}
