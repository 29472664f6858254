/*
 * Receives the load result for a reward video and holds the request context that both interaction
 * listeners read through their reference to it. A load error is reported to the backend and passed
 * to rewardListener.fail, and the no-argument cache callback forwards onAdCache to the inspire
 * listener. When the ad loads, it is stored on the loader and given two listeners that share this
 * instance: RewardInteractionListener for the first play and RewardPlayAgainListener for the
 * play-again round.
 */
package com.mb.adsdk;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.mb.adsdk.enums.AdTypeEnum;
import com.mb.adsdk.interfaces.MbInspireListener;
import com.mb.adsdk.interfaces.MbRewardListener;
import com.mb.adsdk.networks.ApiClient;
import com.mb.adsdk.networks.response.AdModelResponse;

public class RewardLoadListener implements TTAdNative.RewardVideoAdListener {
    /**
     * Shared state holder: the ad, the shown eCPM info and the rewarded flag are written and read
     * through this reference.
     */
    public final RewardVideoLoader loader;

    public RewardLoadListener(RewardVideoLoader rewardVideoLoader, Activity activity, String adsId, AdModelResponse.AdvsBean advBean, String userId, MbRewardListener rewardListener, String showId, String activityType, String activityId, MbInspireListener inspireListener, String nextShowId) {
        this.loader = rewardVideoLoader;
        this.activity = activity;
        this.adsId = adsId;
        this.advBean = advBean;
        this.userId = userId;
        this.rewardListener = rewardListener;
        this.showId = showId;
        this.activityType = activityType;
        this.activityId = activityId;
        this.inspireListener = inspireListener;
        this.nextShowId = nextShowId;
    }
    public final Activity activity;
    public final String adsId;
    public final AdModelResponse.AdvsBean advBean;
    public final String userId;
    public final MbRewardListener rewardListener;
    public final String showId;
    public final String activityType;
    public final String activityId;
    public final MbInspireListener inspireListener;
    /**
     * Used only by the play-again round as the show id for its reward callback.
     */
    public final String nextShowId;

    @Override
    public void onError(int code, String msg) {
        new ApiClient(activity, adsId, advBean.getAdvId(), userId, AdTypeEnum.Error.getCode(), String.valueOf(code), msg);
        rewardListener.fail(code,msg);
    }

    @Override
    public void onRewardVideoCached() {
        // Only this no-argument overload notifies the caller; the overload that receives the ad
        // does nothing.
        inspireListener.onAdCache();
    }

    @Override
    public void onRewardVideoCached(TTRewardVideoAd ad) {

    }

    @Override
    public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
        // The ad must be stored before the listeners are attached, because both listeners'
        // onAdShow read loader.rewardVideoAd to fetch the eCPM info.
        loader.rewardVideoAd = ad;
        loader.rewardVideoAd.setRewardAdInteractionListener(new RewardInteractionListener(this));
        loader.rewardVideoAd.setRewardPlayAgainInteractionListener(new RewardPlayAgainListener(this));
    }
}
