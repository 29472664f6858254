/*
 * Starts a reward video load as soon as it is constructed, and holds the state that the callback
 * classes share: the loaded ad, the eCPM info captured on show, and the rewarded flag. The
 * constructor serializes the show ids and the optional extra map to JSON with Gson. It then builds
 * a single-ad, portrait slot that carries that JSON. Finally it calls loadRewardVideoAd with a
 * RewardLoadListener that points back to this loader, which fills in the fields as callbacks
 * arrive.
 */
package com.mb.adsdk;

import android.app.Activity;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.google.gson.Gson;
import com.mb.adsdk.interfaces.MbInspireListener;
import com.mb.adsdk.interfaces.MbRewardListener;
import com.mb.adsdk.networks.request.AdSpireRequest;
import com.mb.adsdk.networks.response.AdModelResponse;

import java.util.Map;

public class RewardVideoLoader {
    /**
     * Starts false and is set to true by a valid onRewardArrived on the first play; onAdClose
     * passes its value to onAdDismiss.
     */
    public boolean rewarded = false;
    public TTAdNative adNative;
    /**
     * Null until onRewardVideoAdLoad stores the loaded ad.
     */
    public TTRewardVideoAd rewardVideoAd;
    /**
     * Null until an interaction listener's onAdShow fills it, so reward handling relies on a show
     * having happened first.
     */
    public MediationAdEcpmInfo showEcpm;

    public RewardVideoLoader(Activity activity, final String adsId, AdModelResponse.AdvsBean advBean, final String userId, Map<String, String> extra, final String showId, final String nextShowId, final String activityId, final String activityType, final MbInspireListener inspireListener, final MbRewardListener rewardListener) {
        adNative = TTAdSdk.getAdManager().createAdNative(activity);
        AdSpireRequest request = new AdSpireRequest();
        request.setShowId(showId);
        request.setNextShowId(nextShowId);
        // With a null map the request's extra stays unset, and Gson leaves null fields out of the
        // JSON by default.
        if (extra != null) {
            request.setExtra(extra);
        }
        String extras = new Gson().toJson(request);
        // The same JSON extras, holding the show ids and the optional extra map, go into the media
        // extra and under every network key, so each mediated network receives them. An empty user
        // id falls back to a fixed placeholder id.
        AdSlot adSlot = new AdSlot.Builder().setCodeId(advBean.getCodeNo()).setSupportDeepLink(true).setAdCount(1).setUserID(TextUtils.isEmpty(userId) ? "tag123" : userId).setExpressViewAcceptedSize(500, 500).setMediaExtra(extras).setMediationAdSlot(new MediationAdSlot.Builder().setExtraObject("baidu", extras).setExtraObject("sigmob", extras).setExtraObject("gdt", extras).setExtraObject("ks", extras).setExtraObject("pangle", extras).setExtraObject("gromoreExtra", extras).setMuted(true).setVolume(0.7f).build()).setOrientation(1).build();
        // The loader passes itself to the load listener so that the callbacks can write the ad,
        // the eCPM info and the rewarded flag back here.
        adNative.loadRewardVideoAd(adSlot, new RewardLoadListener(this,activity,adsId,advBean,userId,rewardListener,showId,activityType,activityId,inspireListener,nextShowId));
    }
}
