/*
 * Loads a rewarded video through RewardVideoAD when constructed and reports its life cycle. Cache
 * and show go to MbInspireListener, the reward and errors go to MbRewardListener, and shows,
 * rewards, clicks and errors are each passed to a new ApiClient. Mutable fields carry state
 * between callbacks: adNetwork, adPlatform and requestId are refined at show time and reused by
 * the later reward and click reports. The rewarded flag records whether onReward fired, so the
 * close callback can pass it on. Server-side verification data is attached before loadAD, which is
 * the last call.
 */
package com.mb.adsdk;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.mb.adsdk.antienums.AntiEnum;
import com.mb.adsdk.enums.AdTypeEnum;
import com.mb.adsdk.interfaces.MbInspireListener;
import com.mb.adsdk.interfaces.MbRewardListener;
import com.mb.adsdk.networks.ApiClient;
import com.mb.adsdk.networks.request.AdSpireRequest;
import com.mb.adsdk.networks.response.AdModelResponse;
import com.mb.adsdk.tools.MbVolcano;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.comm.util.AdError;

import java.util.Map;

public class RewardAd {
    public RewardVideoAD rewardVideoAd;
    /**
     * Becomes true only in onReward and is read when the ad closes.
     */
    public boolean rewarded;
    public String requestId = "";
    /**
     * Starts as the advertiser code and is replaced at show time by the network name the ad
     * reports, if that name is non-empty.
     */
    public String adNetwork;
    public String adPlatform = "";

    public RewardAd(Activity activity, String adsId, AdModelResponse.AdvsBean advsBean, String userId, Map<String, String> extra,
                    String showId, String activityId, String activityType, MbInspireListener mbInspireListener, MbRewardListener mbRewardListener) {
        rewarded = false;
        adNetwork = advsBean.getCodeNo();
        rewardVideoAd = new RewardVideoAD(activity, advsBean.getCodeNo(), new RewardVideoADListener() {
            @Override
            public void onADLoad() {
            }

            @Override
            public void onVideoCached() {
                mbInspireListener.onAdCache();
            }

            @Override
            public void onADShow() {
                if (!TextUtils.isEmpty(rewardVideoAd.getAdNetWorkName())) {
                    adNetwork = rewardVideoAd.getAdNetWorkName();
                }
                // network names may come as "platform_network"
                if (adNetwork.contains("_")) {
                    adPlatform = adNetwork.split("_")[0];
                    adNetwork = adNetwork.split("_")[1];
                }
                // The request_id extra is copied only when it is present and non-empty; otherwise
                // the empty default stays.
                if (rewardVideoAd.getExtraInfo().get("request_id") != null && !TextUtils.isEmpty(rewardVideoAd.getExtraInfo().get("request_id").toString())) {
                    requestId = rewardVideoAd.getExtraInfo().get("request_id").toString();
                }
                new ApiClient(activity, adsId, advsBean.getAdvId(), userId, showId, AdTypeEnum.Show.getCode(),
                        "", String.valueOf(rewardVideoAd.getECPM()), adNetwork, requestId, adPlatform);
                // Runs on every show, after the ApiClient report and before the caller's onAdShow.
                MbVolcano.getInstance().activityDevice(activity, AntiEnum.Activity.getCode(), activityType, activityId, null);
                mbInspireListener.onAdShow();
            }

            @Override
            public void onADExpose() {
            }

            @Override
            public void onReward(Map<String, Object> info) {
                // Set first, so an onADClose that follows passes true to the caller.
                rewarded = true;
                // Reuses adNetwork and requestId. These hold the show-time values if onADShow ran;
                // otherwise they hold the advertiser code and an empty string.
                new ApiClient(activity, adsId, advsBean.getAdvId(), adNetwork, userId, showId, requestId);
                // The eCPM is passed unscaled and the third argument is always empty.
                mbRewardListener.reward(adNetwork, String.valueOf(rewardVideoAd.getECPM()), "", showId);
            }

            @Override
            public void onADClick() {
                new ApiClient(activity, adsId, advsBean.getAdvId(), adNetwork, userId, AdTypeEnum.Click.getCode());
            }

            @Override
            public void onADClose() {
                // Tells the caller whether the reward was earned before the close.
                mbInspireListener.onAdDismiss(rewarded);
            }

            @Override
            public void onVideoComplete() {
            }

            @Override
            public void onError(AdError adError) {
                // The error is printed to standard output, reported through ApiClient and then
                // passed to the MbRewardListener, not the MbInspireListener.
                System.out.println("优量汇错误：" + adError.getErrorCode() + "," + adError.getErrorMsg());
                new ApiClient(activity, adsId, advsBean.getAdvId(),
                        userId, AdTypeEnum.Error.getCode(), String.valueOf(adError.getErrorCode()), adError.getErrorMsg());
                mbRewardListener.fail(adError.getErrorCode(), adError.getErrorMsg());
            }
        });
        // 设置奖励透传信息
        AdSpireRequest spireRequest = new AdSpireRequest();
        // The verification options carry the user id when it is non-empty, plus custom data built
        // from an AdSpireRequest holding the show id and any extra map.
        ServerSideVerificationOptions.Builder builder = new ServerSideVerificationOptions.Builder();
        if (!TextUtils.isEmpty(userId)) {
            builder.setUserId(userId);
        }
        spireRequest.setShowId(showId);
        if (extra != null) {
            spireRequest.setExtra(extra);
        }
        // The custom data is the Gson JSON form of the request object.
        builder.setCustomData(new Gson().toJson(spireRequest));
        rewardVideoAd.setServerSideVerificationOptions(builder.build());
        // Loading starts only after the listener and the verification options are in place.
        rewardVideoAd.loadAD();
    }
}
