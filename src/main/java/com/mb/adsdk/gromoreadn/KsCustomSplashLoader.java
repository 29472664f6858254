/*
 * Adapts a KsAdSDK splash ad to the MediationCustomSplashLoader contract. load runs on
 * ThreadUtils.executor: it parses the slot id, requests a splash ad, keeps it in mSplashAd and
 * reports success (with a clamped eCPM under client bidding) or failure. showAd posts to the main
 * thread, builds the ad view from mSplashAd, places it in the container and forwards the ad's
 * interaction events. isReadyCondition checks the same field from the executor with a short wait.
 * mSplashAd and mContext are written on the executor thread and read by the other methods, so
 * showAd only shows something after a load has stored an ad.
 */
package com.mb.adsdk.gromoreadn;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.Nullable;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.splash.MediationCustomSplashLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.mb.adsdk.AdConstants;
import com.mb.adsdk.AdUtils;
import com.mb.adsdk.ThreadUtils;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public class KsCustomSplashLoader extends MediationCustomSplashLoader {

    private static final String TAG = "TTMediationSDK";
    /**
     * Assigned inside the load task rather than by load's caller. If showAd runs before that task
     * has run, it passes a null context to getView.
     */
    private Context mContext;

    /**
     * Set only when the SDK delivers a non-null ad. While null, isReadyCondition reports not ready
     * and showAd returns without showing anything.
     */
    private KsSplashScreenAd mSplashAd;

    /**
     * Runs the check as a task on ThreadUtils.executor and blocks the caller for at most 500 ms. A
     * timeout, interruption or exception from the task is printed and turns into AD_IS_NOT_READY.
     */
    public MediationConstant.AdIsReadyStatus isReadyCondition() {
        Callable<MediationConstant.AdIsReadyStatus> task = new Callable<MediationConstant.AdIsReadyStatus>() {
            @Override
            public MediationConstant.AdIsReadyStatus call() {
                // Ready needs both a stored ad and the SDK's own isAdEnable check, so a stored ad
                // the SDK has disabled counts as not ready.
                if (mSplashAd != null && mSplashAd.isAdEnable()) {
                    return MediationConstant.AdIsReadyStatus.AD_IS_READY;
                }
                return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
            }
        };
        Future<MediationConstant.AdIsReadyStatus> future = ThreadUtils.executor.submit(task);
        try {
            MediationConstant.AdIsReadyStatus adIsReadyStatus = future.get(500, TimeUnit.MILLISECONDS);
            if (adIsReadyStatus != null) {
                return adIsReadyStatus;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
    }

    @Override
    public void load(final Context context, final AdSlot adSlot, final MediationCustomServiceConfig serviceConfig) {
        // Without the Ks SDK class on the classpath, load returns without calling either
        // callLoadFail or callLoadSuccess.
        if (!AdUtils.isClassAvailable(AdConstants.ksSdkClassName)) {
            return;
        }
        Runnable task = new Runnable() {
            @Override
            public void run() {
                mContext = context;
                // A null load manager fails the load.
                if (KsAdSDK.getLoadManager() != null) {
                    long id;
                    try {
                        // The slot id must be a decimal long, for example "12345" gives 12345L. A
                        // non-numeric or null id throws, and the load fails with code -1.
                        id = Long.parseLong(serviceConfig.getADNNetworkSlotId());
                    } catch (Exception e) {
                        callLoadFail(-1, "代码位ID不合法");
                        return;
                    }
                    final KsScene scene = new KsScene.Builder(id).build();
                    KsAdSDK.getLoadManager().loadSplashScreenAd(scene, new KsLoadManager.SplashScreenAdListener() {
                        @Override
                        public void onError(int code, String msg) {
                            callLoadFail(code, msg);
                        }

                        @Override
                        public void onRequestResult(int i) {

                        }

                        @Override
                        public void onSplashScreenAdLoad(@Nullable KsSplashScreenAd ksSplashScreenAd) {
                            // A null ad ends the load here with neither a success nor a failure
                            // callback.
                            if (ksSplashScreenAd == null) {
                                return;
                            }
                            mSplashAd = ksSplashScreenAd;
                            if (isClientBidding()) {
                                double ecpm = ksSplashScreenAd.getECPM();
                                // Negative eCPM values are clamped, for example -1 is reported as
                                // callLoadSuccess(0.0).
                                if (ecpm < 0) {
                                    ecpm = 0;
                                }
                                callLoadSuccess(ecpm);
                            } else {
                                callLoadSuccess();
                            }
                        }
                    });
                } else {
                    // The fixed code 9999 marks the missing load manager, as distinct from SDK
                    // error codes passed through onError.
                    callLoadFail(9999, "KsLoadManager is null can not load ads");
                }
            }
        };
        ThreadUtils.executor.execute(task);
    }

    /**
     * A bidding type of 1 selects the eCPM-reporting success path in load. Any other type reports
     * success without a price.
     */
    public boolean isClientBidding() {
        return getBiddingType() == 1;
    }

    public boolean isServerBidding() {
        return getBiddingType() == 2;
    }

    @Override
    public void showAd(final ViewGroup container) {
        // The view is built and attached inside ThreadUtils.postToMainThread. If no ad has loaded
        // yet, or the container is null, nothing is shown.
        ThreadUtils.postToMainThread(new Runnable() {
            @Override
            public void run() {
                if (mSplashAd == null) {
                    return;
                }
                if (container != null) {
                    // Uses the application context so that the view does not hold on to the
                    // context passed to load. The value is null if no load task has run.
                    Context context = mContext == null ? null : mContext.getApplicationContext();

                    // 获取开屏的视图
                    View view = mSplashAd.getView(context, new KsSplashScreenAd.SplashScreenAdInteractionListener() {
                        @Override
                        public void onAdClicked() {
                            callSplashAdClicked();
                        }

                        @Override
                        public void onAdShowEnd() {
                            // The end of the splash display is reported to mediation as a dismiss.
                            callSplashAdDismiss();
                        }

                        // Show errors are not forwarded, so mediation receives no callback for
                        // them.
                        @Override
                        public void onAdShowError(int i, String s) {

                        }

                        @Override
                        public void onAdShowStart() {
                            callSplashAdShow();
                        }

                        @Override
                        public void onSkippedAd() {
                            callSplashAdSkip();
                        }

                        @Override
                        public void onDownloadTipsDialogShow() {

                        }

                        @Override
                        public void onDownloadTipsDialogDismiss() {

                        }

                        @Override
                        public void onDownloadTipsDialogCancel() {

                        }
                    });

                    if (view != null) {
                        // On Android, addView throws if the child already has a parent, for
                        // example when showAd is called again with the same view. The view is
                        // therefore detached first.
                        ViewParent parent = view.getParent();
                        // 先将开屏视图从原父容器中移除

                        if (parent instanceof ViewGroup) {
                            ((ViewGroup) parent).removeView(view);
                        }
                        // 将获取到的开屏视图添加到开屏容器中
                        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                        // Clearing the container first makes the splash view its only child, and
                        // the MATCH_PARENT params make it fill the container.
                        container.removeAllViews();
                        container.addView(view);
                    }
                }
            }
        });
    }

}
