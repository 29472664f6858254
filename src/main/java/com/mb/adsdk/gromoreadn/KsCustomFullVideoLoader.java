/*
 * Adapts the KsAdSDK full-screen video ad to the mediation custom full-video loader contract. load
 * checks that the SDK class is present, then on the main thread parses the slot ID, requests an
 * ad, keeps the first returned ad in mKsFullScreenVideoAd and reports success or failure. Under
 * client bidding, success carries a non-negative eCPM. The stored ad is shared by isReadyCondition
 * and onDestroy, which touch it on ThreadUtils.executor, and by showAd, which posts to the main
 * thread, so showAd has nothing to show until a load succeeds. Playback events from the ad are
 * forwarded to the matching callFullVideo callbacks.
 */
package com.mb.adsdk.gromoreadn;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.fullvideo.MediationCustomFullVideoLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.mb.adsdk.AdConstants;
import com.mb.adsdk.ThreadUtils;
import com.mb.adsdk.AdUtils;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public class KsCustomFullVideoLoader extends MediationCustomFullVideoLoader {
    private static final String TAG = "TTMediationSDK";

    /**
     * Holds the one loaded ad. It is set by the load listener, read by the readiness check and
     * showAd, and cleared by onDestroy. It stays null until a load returns at least one ad.
     */
    private KsFullScreenVideoAd mKsFullScreenVideoAd;

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public MediationConstant.AdIsReadyStatus isReadyCondition() {
        // Readiness is computed as a task on ThreadUtils.executor rather than on the caller's
        // thread. It is ready only when an ad is held and that ad reports itself enabled.
        Callable<MediationConstant.AdIsReadyStatus> command = new Callable<MediationConstant.AdIsReadyStatus>() {
            @Override
            public MediationConstant.AdIsReadyStatus call() {
                if (mKsFullScreenVideoAd != null && mKsFullScreenVideoAd.isAdEnable()) {
                    return MediationConstant.AdIsReadyStatus.AD_IS_READY;
                } else {
                    return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
                }
            }
        };
        Future<MediationConstant.AdIsReadyStatus> future = ThreadUtils.executor.submit(command);
        try {
            // Waits at most 500 ms. A timeout, an interruption or an exception from the task lands
            // in the catch below and is reported as not ready, so the caller is never held longer
            // than that.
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The reference is cleared on ThreadUtils.executor, the same executor the readiness check
        // reads it on. Once this has run and no new load has succeeded, isReadyCondition reports
        // not ready and showAd does nothing.
        Runnable command = new Runnable() {
            @Override
            public void run() {
                if (mKsFullScreenVideoAd != null) {
                    mKsFullScreenVideoAd = null;
                }
            }
        };
        ThreadUtils.executor.execute(command);
    }

    /**
     * A bidding type of 1 counts as client bidding, which makes a successful load pass the ad's
     * eCPM as its price.
     */
    public boolean isClientBidding() {
        return getBiddingType() == 1;
    }

    @Override
    public void load(Context context, AdSlot adSlot, final MediationCustomServiceConfig serviceConfig) {
        // When the SDK class is absent, the method returns at once and calls neither
        // callLoadSuccess nor callLoadFail.
        if (!AdUtils.isClassAvailable(AdConstants.ksSdkClassName)) {
            return;
        }
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // If the load manager is null, nothing is requested and the load fails.
                if (KsAdSDK.getLoadManager() != null) {
                    long ks_posId;
                    try {
                        // The mediation slot ID must parse as a long. For example, "123" gives
                        // 123, while an empty or non-numeric ID fails the load with code -1 and no
                        // request is made.
                        ks_posId = Long.parseLong(serviceConfig.getADNNetworkSlotId());
                    } catch (Exception e) {
                        callLoadFail(-1, "代码位ID不合法");
                        return;
                    }

                    KsScene scene = new KsScene.Builder(ks_posId).build();
                    KsAdSDK.getLoadManager().loadFullScreenVideoAd(scene, new KsLoadManager.FullScreenVideoAdListener() {
                        @Override
                        public void onError(int code, String msg) {
                            callLoadFail(code, msg);
                        }

                        // Left empty, because only onError and onFullScreenVideoAdLoad report the
                        // load outcome.
                        @Override
                        public void onFullScreenVideoResult(@Nullable List<KsFullScreenVideoAd> list) {

                        }

                        @Override
                        public void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> list) {
                            // Only the first ad in the list is kept. A null or empty list fails
                            // the load with -2.
                            if (list != null && list.size() > 0) {
                                mKsFullScreenVideoAd = list.get(0);
                                if (isClientBidding()) {
                                    double ecpm = mKsFullScreenVideoAd.getECPM();
                                    // A negative eCPM is clamped before it is reported as the bid
                                    // price, so -1 is reported as 0.
                                    if (ecpm < 0) {
                                        ecpm = 0;
                                    }
                                    callLoadSuccess(ecpm);
                                } else {
                                    callLoadSuccess();
                                }

                                // The interaction listener is attached after success has been
                                // reported. Play start maps to show, play end to complete, page
                                // dismiss to closed and a play error to the video error callback.
                                mKsFullScreenVideoAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                                    @Override
                                    public void onAdClicked() {
                                        callFullVideoAdClick();
                                    }

                                    @Override
                                    public void onPageDismiss() {
                                        callFullVideoAdClosed();
                                    }

                                    @Override
                                    public void onSkippedVideo() {
                                        callFullVideoSkippedVideo();
                                    }

                                    @Override
                                    public void onVideoPlayEnd() {
                                        callFullVideoComplete();
                                    }

                                    @Override
                                    public void onVideoPlayError(int i, int i1) {
                                        callFullVideoError();
                                    }

                                    @Override
                                    public void onVideoPlayStart() {
                                        callFullVideoAdShow();
                                    }
                                });
                            } else {
                                callLoadFail(-2, "no data");
                            }
                        }
                    });
                } else {
                    // Code 9999 marks the case where the SDK has no load manager to request with.
                    callLoadFail(9999, "KsLoadManager is null can not load ads");
                }
            }
        });
    }

    @Override
    public void showAd(final Activity activity) {
        ThreadUtils.postToMainThread(new Runnable() {
            @Override
            public void run() {
                // With no activity or no loaded ad, the posted task does nothing, and no show or
                // error callback fires.
                if (activity != null && mKsFullScreenVideoAd != null) {
                    KsVideoPlayConfig.Builder builder = new KsVideoPlayConfig.Builder();
                    mKsFullScreenVideoAd.showFullScreenVideoAd(activity, builder.build());
                }
            }
        });
    }


}
