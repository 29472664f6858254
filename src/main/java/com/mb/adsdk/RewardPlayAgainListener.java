/*
 * Handles the play-again round of a reward video, using the same shared RewardLoadListener and
 * loader as the first play. On show it refreshes loader.showEcpm from the mediation manager and
 * reports the show, giving the configured code number where the first play gives the shown slot
 * id. Clicks are reported as on the first play. Close, error, skip and completion do nothing here,
 * so the inspire listener receives no show or dismiss for this round. The reward comes from
 * onRewardVerify, not onRewardArrived.
 */
package com.mb.adsdk;

import android.os.Bundle;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.mb.adsdk.enums.AdTypeEnum;
import com.mb.adsdk.networks.ApiClient;

public class RewardPlayAgainListener implements TTRewardVideoAd.RewardAdInteractionListener {
    public final RewardLoadListener loadListener;

    public RewardPlayAgainListener(RewardLoadListener rewardLoadListener) {
        this.loadListener = rewardLoadListener;
    }

    @Override
    public void onAdShow() {
        // Overwrites the first play's eCPM info, so the reward callback below reads the values of
        // this round.
        loadListener.loader.showEcpm = loadListener.loader.rewardVideoAd.getMediationManager().getShowEcpm();
        // The show report still uses showId, not nextShowId; only the reward callback uses the
        // next show id.
        new ApiClient(loadListener.activity, loadListener.adsId, loadListener.advBean.getAdvId(), loadListener.userId, loadListener.showId, AdTypeEnum.Show.getCode(), String.valueOf(loadListener.loader.showEcpm.getReqBiddingType()), loadListener.loader.showEcpm.getEcpm(), loadListener.advBean.getCodeNo(), loadListener.loader.showEcpm.getRequestId(), loadListener.loader.showEcpm.getSdkName());
    }

    @Override
    public void onAdVideoBarClick() {
        new ApiClient(loadListener.activity, loadListener.adsId, loadListener.advBean.getAdvId(), loadListener.advBean.getCodeNo(), loadListener.userId, AdTypeEnum.Click.getCode());
    }

    @Override
    public void onAdClose() {

    }

    @Override
    public void onVideoComplete() {

    }

    @Override
    public void onVideoError() {

    }

    @Override
    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
        // Reports rewardAmount rather than the reward type, and nextShowId rather than showId. The
        // eCPM is passed as is, without the "0" fallback used on the first play. An unverified
        // round gives nothing.
        if (!rewardVerify) {
            return;
        }
        loadListener.rewardListener.reward(loadListener.advBean.getCodeNo(), loadListener.loader.showEcpm.getEcpm(), String.valueOf(rewardAmount), loadListener.nextShowId);
    }

    @Override
    public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle rewardBundle) {

    }

    @Override
    public void onSkippedVideo() {

    }
}
