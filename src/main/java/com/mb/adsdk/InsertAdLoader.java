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

/**
 * Loads one full-screen video ad through TTAdSdk. Showing it is left to whoever reads
 * fullScreenAd.
 */
public class InsertAdLoader {
    public TTAdNative adNative;
    public TTFullScreenVideoAd fullScreenAd;

    public InsertAdLoader(Activity activity, String appKey, AdModelResponse.AdvsBean bean, String s, MbInsertListener insertListener, MbListener listener) {
        adNative = TTAdSdk.getAdManager().createAdNative(activity);
        // One ad with a 500x500 express size. The user id falls back to "tag123" when s is empty.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(bean.getCodeNo())
                .setExpressViewAcceptedSize(500f, 500f)
                .setSupportDeepLink(true)
                .setUserID(TextUtils.isEmpty(s) ? "tag123" : s)
                .setAdCount(1)
                .setOrientation(1)
                .build();
        // The listener's constructor takes MbListener before MbInsertListener, which is the
        // reverse of this constructor.
        adNative.loadFullScreenVideoAd(adSlot, new InsertAdLoadListener(activity, appKey, bean, s, listener, insertListener));
    }

    public class InsertAdLoadListener implements TTAdNative.FullScreenVideoAdListener {
        public final AdModelResponse.AdvsBean bean;
        public final Activity activity;
        public final String appKey, s;
        public final MbInsertListener insertListener;
        public final MbListener listener;

        public InsertAdLoadListener(Activity activity, String appKey, AdModelResponse.AdvsBean bean, String s, MbListener listener, MbInsertListener insertListener) {
            this.activity = activity;
            this.appKey = appKey;
            this.bean = bean;
            this.s = s;
            this.listener = listener;
            this.insertListener = insertListener;
        }

        @Override
        public void onError(int i, String s) {
            new ApiClient(activity, appKey, bean.getAdvId(), this.s, AdTypeEnum.Error.getCode(), String.valueOf(i), s);
            listener.fail(i,s);
        }

        @Override
        public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
            // Nothing is reported to insertListener on load. Readiness is signalled only by
            // onAdCache.
            fullScreenAd = ttFullScreenVideoAd;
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
                // Show data comes from the mediation manager's show info. Here s is the tag field
                // of the enclosing listener.
                MediationAdEcpmInfo architecture = fullScreenAd.getMediationManager().getShowEcpm();
                new ApiClient(activity, appKey, bean.getAdvId(), s, "", AdTypeEnum.Show.getCode(), String.valueOf(architecture.getReqBiddingType()), architecture.getEcpm(), architecture.getSlotId(), architecture.getRequestId(), architecture.getSdkName());
                insertListener.onAdShow();
            }

            @Override
            public void onAdVideoBarClick() {
                new ApiClient(activity, appKey, bean.getAdvId(), bean.getCodeNo(), s, AdTypeEnum.Click.getCode());
            }

            @Override
            public void onAdClose() {
                insertListener.onAdDismiss();
            }

            @Override
            public void onVideoComplete() {

            }

            @Override
            public void onSkippedVideo() {

            }
        }
    }
}
