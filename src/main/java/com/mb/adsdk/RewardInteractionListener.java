/*
 * Handles the first play of a reward video, reaching the request context and the shared loader
 * state through the RewardLoadListener it is given. onAdShow must come before onRewardArrived,
 * because it stores the shown eCPM info in loader.showEcpm, which the reward report and the reward
 * callback then read. A show is reported to the backend, recorded as an activity through
 * MbVolcano, and forwarded to the inspire listener. A valid reward sets loader.rewarded, which
 * onAdClose later passes to onAdDismiss. A video error is reported with a fixed code of 300 and
 * sent to the reward listener's fail.
 */
package com.mb.adsdk;

import android.os.Bundle;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.mb.adsdk.antienums.AntiEnum;
import com.mb.adsdk.enums.AdTypeEnum;
import com.mb.adsdk.networks.ApiClient;
import com.mb.adsdk.tools.MbVolcano;

public class RewardInteractionListener implements TTRewardVideoAd.RewardAdInteractionListener {
    public final RewardLoadListener loadListener;

    public RewardInteractionListener(RewardLoadListener rewardLoadListener) {
        this.loadListener = rewardLoadListener;
    }

    @Override
    public void onAdShow() {
        // The eCPM info is kept on the shared loader rather than locally so that onRewardArrived,
        // a separate callback, can read the same slot id, request id and eCPM.
        loadListener.loader.showEcpm = loadListener.loader.rewardVideoAd.getMediationManager().getShowEcpm();
        System.out.println("激励视频代码位：" + loadListener.loader.showEcpm.getSlotId());
        // The show report carries showId plus the shown bidding type, eCPM, slot id, request id
        // and SDK name from the mediation info.
        new ApiClient(loadListener.activity, loadListener.adsId, loadListener.advBean.getAdvId(), loadListener.userId, loadListener.showId, AdTypeEnum.Show.getCode(), String.valueOf(loadListener.loader.showEcpm.getReqBiddingType()), loadListener.loader.showEcpm.getEcpm(), loadListener.loader.showEcpm.getSlotId(), loadListener.loader.showEcpm.getRequestId(), loadListener.loader.showEcpm.getSdkName());
        // Records the activity with the caller's activityType and activityId each time the first
        // play is shown.
        MbVolcano.getInstance().activityDevice(loadListener.activity, AntiEnum.Activity.getCode(), loadListener.activityType, loadListener.activityId, null);
        loadListener.inspireListener.onAdShow();
    }

    @Override
    public void onAdVideoBarClick() {
        // The click report uses the configured code number, not the slot id of the ad actually
        // shown.
        new ApiClient(loadListener.activity, loadListener.adsId, loadListener.advBean.getAdvId(), loadListener.advBean.getCodeNo(), loadListener.userId, AdTypeEnum.Click.getCode());
    }

    @Override
    public void onAdClose() {
        // Passes the flag set by onRewardArrived. It is false if the video closed before a valid
        // reward arrived.
        loadListener.inspireListener.onAdDismiss(loadListener.loader.rewarded);
    }

    @Override
    public void onVideoComplete() {

    }

    @Override
    public void onVideoError() {
        // The same fixed code 300 and message go to the backend report and to rewardListener.fail.
        new ApiClient(loadListener.activity, loadListener.adsId, loadListener.advBean.getAdvId(), loadListener.userId, AdTypeEnum.Error.getCode(), "300", "广告展示异常");
        loadListener.rewardListener.fail(300, "广告展示异常");
    }

    @Override
    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {

    }

    @Override
    public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle rewardBundle) {
        System.out.println("激励视频是否有效：" + isRewardValid);
        // An invalid reward is neither granted nor reported, and the close then passes false.
        if (!isRewardValid) {
            return;
        }
        // The flag is set before reporting so that a later onAdClose passes true even if the
        // report or the callback below misbehaves.
        loadListener.loader.rewarded = true;
        // The reward report uses the shown slot id and request id from loader.showEcpm along with
        // showId.
        new ApiClient(loadListener.activity, loadListener.adsId, loadListener.advBean.getAdvId(), loadListener.loader.showEcpm.getSlotId(), loadListener.userId, loadListener.showId, loadListener.loader.showEcpm.getRequestId());
        // An empty eCPM is sent as "0", so "" becomes "0" while "12.5" passes unchanged. The
        // reward type is sent as a string.
        loadListener.rewardListener.reward(loadListener.advBean.getCodeNo(), TextUtils.isEmpty(loadListener.loader.showEcpm.getEcpm()) ? "0" : loadListener.loader.showEcpm.getEcpm(), String.valueOf(rewardType), loadListener.showId);
    }

    @Override
    public void onSkippedVideo() {

    }
}
