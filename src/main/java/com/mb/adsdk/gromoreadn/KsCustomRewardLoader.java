/*
 * Adapts the KsAdSDK rewarded video ad to the mediation custom reward loader contract. load runs
 * on the main thread and parses the slot ID. It attaches the AdSlot's user ID and media extra as
 * reward-callback data, requests an ad and keeps the first result in mKsRewardVideoAd. Under
 * client bidding, success reports a clamped eCPM, and playback and reward events are forwarded to
 * the callRewardVideo callbacks. isReadyCondition reads the stored ad on ThreadUtils.executor
 * within 500 ms, and showAd uses it directly, so showAd needs a prior successful load.
 */
package com.mb.adsdk.gromoreadn;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.reward.MediationCustomRewardVideoLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationRewardItem;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.mb.adsdk.AdConstants;
import com.mb.adsdk.ThreadUtils;
import com.mb.adsdk.AdUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public class KsCustomRewardLoader extends MediationCustomRewardVideoLoader {
    private static final String TAG = "KsCustomRewardLoader";
    /**
     * Holds the first ad from the last successful load. It is read by the readiness check and by
     * showAd, and nothing in this class clears it.
     */
    private KsRewardVideoAd mKsRewardVideoAd;

    /**
     * Resume and pause do nothing for this loader.
     */
    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public MediationConstant.AdIsReadyStatus isReadyCondition() {
        // The result is ready only when an ad is held and that ad reports itself enabled. The
        // check itself runs on ThreadUtils.executor.
        Callable<MediationConstant.AdIsReadyStatus> command = new Callable<MediationConstant.AdIsReadyStatus>() {
            @Override
            public MediationConstant.AdIsReadyStatus call() {
                if (mKsRewardVideoAd != null && mKsRewardVideoAd.isAdEnable()) {
                    return MediationConstant.AdIsReadyStatus.AD_IS_READY;
                } else {
                    return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
                }
            }
        };
        Future<MediationConstant.AdIsReadyStatus> future = ThreadUtils.executor.submit(command);
        try {
            // The wait is capped at 500 ms. A timeout or any failure of the task is caught and
            // reported as not ready.
            MediationConstant.AdIsReadyStatus adIsReadyStatus = future.get(500L, TimeUnit.MILLISECONDS);
            if (adIsReadyStatus != null) {
                return adIsReadyStatus;
            }
            return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
        } catch (Exception e) {
            e.printStackTrace();
            return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
        }
    }

    /**
     * Nothing is released here, so mKsRewardVideoAd keeps its value after destroy.
     */
    @Override
    public void onDestroy() {
    }

    /**
     * A bidding type of 1 means client bidding, which passes the ad's eCPM to callLoadSuccess.
     */
    public boolean isClientBidding() {
        return getBiddingType() == 1;
    }

    @Override
    public void receiveBidResult(boolean win, double winPrice, int loseReason, Map<String, Object> extra) {
        // Passes the bid outcome on unchanged to the superclass.
        super.receiveBidResult(win, winPrice, loseReason, extra);
    }

    @Override
    public void load(Context context, AdSlot adSlot, final MediationCustomServiceConfig serviceConfig) {
        // When the SDK class is missing, the method returns without any load callback.
        if (!AdUtils.isClassAvailable(AdConstants.ksSdkClassName)) {
            return;
        }

        // The request is made from the main thread. If the load manager is null, the load fails.
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (KsAdSDK.getLoadManager() != null) {
                    long ks_posId;
                    try {
                        // A slot ID that does not parse as a long fails the load with code -1
                        // before any request is made.
                        ks_posId = Long.parseLong(serviceConfig.getADNNetworkSlotId());
                    } catch (Exception e) {
                        callLoadFail(-1, "msg");
                        return;
                    }

                    KsScene.Builder sceneBuilder = new KsScene.Builder(ks_posId);
                    //服务端奖励回调
                    HashMap hashMap = new HashMap();
                    // Each key is added only when its value is neither null nor empty. For
                    // example, user ID "u1" with an empty media extra gives a map holding
                    // thirdUserId=u1, and with neither value the map stays empty.
                    if (!TextUtils.isEmpty(adSlot.getUserID())){
                        hashMap.put("thirdUserId", adSlot.getUserID());
                    }
                    if (!TextUtils.isEmpty(adSlot.getMediaExtra())){
                        hashMap.put("extraData", adSlot.getMediaExtra());
                    }
                    // The map is handed to the scene as reward-callback extra data, even when it
                    // is empty.
                    sceneBuilder.rewardCallbackExtraData(hashMap);
                    KsAdSDK.getLoadManager().loadRewardVideoAd(sceneBuilder.build(), new KsLoadManager.RewardVideoAdListener() {
                        @Override
                        public void onError(int code, String msg) {
                            //激励视频广告加载失败回调
                            callLoadFail(code, msg);
                        }

                        // Left empty, because the load outcome comes only from onError or
                        // onRewardVideoAdLoad.
                        @Override
                        public void onRewardVideoResult(@Nullable List<KsRewardVideoAd> list) {
                        }

                        @Override
                        public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> list) {
                            //激励视频广告数据返回成功
                            if (list != null && list.size() > 0) {
                                // Only the first ad is kept. A null or empty list fails the load
                                // with -2.
                                mKsRewardVideoAd = list.get(0);
                                if (isClientBidding()) {
                                    double ecpm = mKsRewardVideoAd.getECPM();
                                    // A negative eCPM is clamped to 0 before it is reported as the
                                    // bid price.
                                    if (ecpm < 0) {
                                        ecpm = 0;
                                    }
                                    callLoadSuccess(ecpm);
                                } else {
                                    callLoadSuccess();
                                }
                                mKsRewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
                                    @Override
                                    public void onAdClicked() {
                                        //广告被点击回调
                                        callRewardVideoAdClick();
                                    }

                                    @Override
                                    public void onPageDismiss() {
                                        //激励视频广告页面关闭
                                        callRewardVideoAdClosed();
                                    }

                                    @Override
                                    public void onVideoPlayError(int i, int i1) {
                                        //激励视频播放出错
                                        callRewardVideoError();
                                    }

                                    @Override
                                    public void onVideoPlayEnd() {
                                        //激励视频播放结束
                                        callRewardVideoComplete();
                                    }

                                    @Override
                                    public void onVideoSkipToEnd(long l) {
                                        //激励视频播放时被点击了跳过按钮
                                        callRewardVideoSkippedVideo();
                                    }

                                    @Override
                                    public void onVideoPlayStart() {
                                        //激励视频广告播放开始
                                        callRewardVideoAdShow();
                                    }

                                    @Override
                                    public void onRewardVerify() {
                                        //激励视频广告播放达到激励条件回调
                                        callRewardVideoRewardVerify(new MediationRewardItem() {
                                            // The reward item reported here is fixed: amount 0, no
                                            // custom data, an empty name and verified true,
                                            // whatever the ad returns.
                                            @Override
                                            public float getAmount() {
                                                return 0;
                                            }

                                            @Override
                                            public Map<String, Object> getCustomData() {
                                                return null;
                                            }

                                            @Override
                                            public String getRewardName() {
                                                return "";
                                            }

                                            @Override
                                            public boolean rewardVerify() {
                                                return true;
                                            }
                                        });
                                    }

                                    // The step, extra and map-based reward callbacks are ignored,
                                    // so only the no-argument onRewardVerify reports a reward.
                                    @Override
                                    public void onRewardStepVerify(int i, int i1) {
                                    }

                                    @Override
                                    public void onExtraRewardVerify(int i) {

                                    }

                                    @Override
                                    public void onRewardVerify(Map<String, Object> map) {

                                    }
                                });
                            } else {
                                callLoadFail(-2, "no data");
                            }
                        }
                    });
                } else {
                    callLoadFail(9999, "KsLoadManager is null can not load ads");
                }
            }
        });
    }

    @Override
    public void showAd(Activity activity) {
        // The ad is shown on the caller's thread with a null play config. mKsRewardVideoAd must be
        // non-null, which means a load must have succeeded, or this call throws
        // NullPointerException.
        mKsRewardVideoAd.showRewardVideoAd(activity, null);
    }

}
