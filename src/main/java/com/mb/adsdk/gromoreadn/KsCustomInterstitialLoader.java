/*
 * Adapts the KsAdSDK interstitial ad to the mediation custom interstitial loader contract. load
 * runs on ThreadUtils.executor, parses the slot ID, requests an ad and keeps the first result in
 * mKsInterstitialAd. It reports failure, or success, which carries a clamped eCPM under client
 * bidding. showAd posts to the main thread and shows the stored ad with sound on, so it has an
 * effect only after a successful load. Ad events go to the callInterstitial callbacks, and close,
 * page dismiss and skip are all reported as closed.
 */
package com.mb.adsdk.gromoreadn;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.interstitial.MediationCustomInterstitialLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.mb.adsdk.AdConstants;
import com.mb.adsdk.ThreadUtils;
import com.mb.adsdk.AdUtils;

import java.util.List;

public class KsCustomInterstitialLoader extends MediationCustomInterstitialLoader {
    private static final String TAG = "TTMediationSDK";

    /**
     * Holds the first ad from the last successful load. While it is null, showAd does nothing.
     */
    private KsInterstitialAd mKsInterstitialAd;


    @Override
    public void load(Context context, AdSlot adSlot, final MediationCustomServiceConfig serviceConfig) {
        // When the SDK class is absent, the method returns without any load callback.
        if (!AdUtils.isClassAvailable(AdConstants.ksSdkClassName)) {
            return;
        }
        // Unlike the full-video and reward loaders in this package, this loader issues its request
        // from ThreadUtils.executor rather than from the main thread.
        ThreadUtils.executor.execute(new Runnable() {
            @Override
            public void run() {
                // If the load manager is null, nothing is requested and the load fails.
                if (KsAdSDK.getLoadManager() != null) {
                    long ks_posId;
                    try {
                        // The slot ID must parse as a long. Otherwise the load fails with -1 and
                        // no request is made.
                        ks_posId = Long.parseLong(serviceConfig.getADNNetworkSlotId());
                    } catch (Exception e) {
                        callLoadFail(-1, "代码位ID不合法");
                        return;
                    }

                    KsScene scene = new KsScene.Builder(ks_posId).build();
                    KsAdSDK.getLoadManager().loadInterstitialAd(scene, new KsLoadManager.InterstitialAdListener() {
                        @Override
                        public void onError(int errCode, String errMsg) {
                            callLoadFail(errCode, errMsg);
                        }

                        // Left empty, because the outcome is reported only by onError or
                        // onInterstitialAdLoad.
                        @Override
                        public void onRequestResult(int i) {

                        }

                        @Override
                        public void onInterstitialAdLoad(@Nullable List<KsInterstitialAd> list) {
                            // Only the first ad is kept. A null or empty list fails the load with
                            // -2.
                            if (list != null && list.size() > 0) {
                                mKsInterstitialAd = list.get(0);
                                if (isClientBidding()) {
                                    double ecpm = mKsInterstitialAd.getECPM();
                                    // A negative eCPM is reported as 0, so -5 becomes 0.
                                    if (ecpm < 0) {
                                        ecpm = 0;
                                    }
                                    callLoadSuccess(ecpm);
                                } else {
                                    callLoadSuccess();
                                }
                                mKsInterstitialAd.setAdInteractionListener(new KsInterstitialAd.AdInteractionListener() {
                                    @Override
                                    public void onAdClicked() {
                                        callInterstitialAdClick();
                                    }

                                    @Override
                                    public void onAdShow() {
                                        callInterstitialShow();
                                    }

                                    // Closed is reported from three events: close, page dismiss
                                    // and skip. If more than one of them fires for the same ad,
                                    // closed is reported once for each.
                                    @Override
                                    public void onAdClosed() {
                                        callInterstitialClosed();
                                    }

                                    @Override
                                    public void onPageDismiss() {
                                        callInterstitialClosed();
                                    }

                                    // Play error, play end and play start are not forwarded to the
                                    // mediation layer.
                                    @Override
                                    public void onVideoPlayError(int i, int i1) {

                                    }

                                    @Override
                                    public void onSkippedAd() {
                                        callInterstitialClosed();
                                    }

                                    @Override
                                    public void onVideoPlayEnd() {

                                    }

                                    @Override
                                    public void onVideoPlayStart() {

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

    /**
     * A bidding type of 1 selects client bidding and the eCPM path in load.
     */
    public boolean isClientBidding() {
        return getBiddingType() == 1;
    }

    @Override
    public void showAd(final Activity activity) {
        ThreadUtils.postToMainThread(new Runnable() {
            @Override
            public void run() {
                if (mKsInterstitialAd != null) {
                    // The interstitial is played with video sound enabled.
                    KsVideoPlayConfig config = new KsVideoPlayConfig.Builder().videoSoundEnable(true).build();
                    mKsInterstitialAd.showInterstitialAd(activity, config);
                }
            }
        });
    }

}
