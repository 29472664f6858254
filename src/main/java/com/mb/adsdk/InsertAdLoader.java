/*
 * Loads one full-screen video ad through TTAdNative and reports its lifecycle.
 * InsertAdLoadListener keeps the request context, stores the loaded ad in the outer fullScreenAd
 * field and attaches InsertAdEventListener. The caller is notified through onAdCache only when the
 * one-argument cached callback fires, not when the ad loads. Show and click events then send
 * records through ApiClient, and a close is forwarded as onAdDismiss.
 */
package com.mb.adsdk;

import android.app.Activity;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.mb.adsdk.enums.AdTypeEnum;
import com.mb.adsdk.interfaces.MbInsertListener;
import com.mb.adsdk.interfaces.MbListener;
import com.mb.adsdk.networks.ApiClient;
import com.mb.adsdk.networks.response.AdModelResponse;

public class InsertAdLoader {
    public TTAdNative adNative;
    /**
     * Set on load and read again by the show callback for its mediation show info, so a later load
     * replaces it.
     */
    public TTFullScreenVideoAd fullScreenAd;

    public InsertAdLoader(Activity activity, String adsId, AdModelResponse.AdvsBean bean, String userId, MbInsertListener insertListener, MbListener listener) {
        adNative = TTAdSdk.getAdManager().createAdNative(activity);
        // One ad with a 500x500 express size. userId falls back to "tag123" when it is empty.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(bean.getCodeNo())
                .setExpressViewAcceptedSize(500f, 500f)
                .setSupportDeepLink(true)
                .setUserID(TextUtils.isEmpty(userId) ? "tag123" : userId)
                .setAdCount(1)
                .setOrientation(1)
                .build();
        // The load listener takes MbListener before MbInsertListener, the reverse of this
        // constructor's parameter order.
        adNative.loadFullScreenVideoAd(adSlot, new InsertAdLoadListener(activity, adsId, bean, userId, listener, insertListener));
    }

    public class InsertAdLoadListener implements TTAdNative.FullScreenVideoAdListener {
        public final AdModelResponse.AdvsBean bean;
        public final Activity activity;
        public final String adsId, userId;
        public final MbInsertListener insertListener;
        public final MbListener listener;

        public InsertAdLoadListener(Activity activity, String adsId, AdModelResponse.AdvsBean bean, String userId, MbListener listener, MbInsertListener insertListener) {
            this.activity = activity;
            this.adsId = adsId;
            this.bean = bean;
            this.userId = userId;
            this.listener = listener;
            this.insertListener = insertListener;
        }

        @Override
        public void onError(int code, String message) {
            // Load errors are passed on with the SDK's own code and message, both to ApiClient and
            // to the caller.
            new ApiClient(activity, adsId, bean.getAdvId(), userId, AdTypeEnum.Error.getCode(), String.valueOf(code), message);
            listener.fail(code,message);
        }

        @Override
        public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
            fullScreenAd = ttFullScreenVideoAd;
            // The interaction listener is attached at load time, so show, click and close
            // callbacks are routed even though the caller hears nothing until caching finishes.
            fullScreenAd.setFullScreenVideoAdInteractionListener(new InsertAdEventListener());
        }

        @Override
        public void onFullScreenVideoCached() {
        }

        @Override
        public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {
            insertListener.onAdCache();
        }

        public class InsertAdEventListener implements TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {

            @Override
            public void onAdShow() {
                // Show data comes from the mediation manager's show info. Here userId is the field
                // of the enclosing listener.
                MediationAdEcpmInfo showEcpm = fullScreenAd.getMediationManager().getShowEcpm();
                // The userId sent here is the one passed in, even when it is empty, not the
                // "tag123" fallback used for the slot.
                new ApiClient(activity, adsId, bean.getAdvId(), userId, "", AdTypeEnum.Show.getCode(), String.valueOf(showEcpm.getReqBiddingType()), showEcpm.getEcpm(), showEcpm.getSlotId(), showEcpm.getRequestId(), showEcpm.getSdkName());
                insertListener.onAdShow();
            }

            @Override
            public void onAdVideoBarClick() {
                // Clicks on the video bar record the bean's code number as the network.
                new ApiClient(activity, adsId, bean.getAdvId(), bean.getCodeNo(), userId, AdTypeEnum.Click.getCode());
            }

            @Override
            public void onAdClose() {
                insertListener.onAdDismiss();
            }

            /**
             * Video completion and skipping are not reported.
             */
            @Override
            public void onVideoComplete() {

            }

            @Override
            public void onSkippedVideo() {

            }
        }
    }
}
