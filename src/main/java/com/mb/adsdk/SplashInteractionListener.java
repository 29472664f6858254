/*
 * Relays the events of a shown splash ad. Show and click are reported to the backend with eCPM
 * info read fresh from the ad's mediation manager. Show and close are forwarded to the splash
 * listener, while a click goes only to the backend. The show report passes an empty show id, since
 * splash ads have none here.
 */
package com.mb.adsdk;

import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.mb.adsdk.enums.AdTypeEnum;
import com.mb.adsdk.networks.ApiClient;

public class SplashInteractionListener implements CSJSplashAd.SplashAdListener {
    public final SplashLoadListener loadListener;

    public SplashInteractionListener(SplashLoadListener splashLoadListener) {
        this.loadListener = splashLoadListener;
    }

    @Override
    public void onSplashAdShow(CSJSplashAd ad) {
        // Read from the ad passed in rather than from stored state, so each report reflects the ad
        // that fired the callback.
        MediationAdEcpmInfo showEcpm = ad.getMediationManager().getShowEcpm();

        new ApiClient(loadListener.activity, loadListener.adsId, loadListener.advBean.getAdvId(), loadListener.userId, "", AdTypeEnum.Show.getCode(), String.valueOf(showEcpm.getReqBiddingType()), showEcpm.getEcpm(), showEcpm.getSlotId(), showEcpm.getRequestId(), showEcpm.getSdkName());
        loadListener.splashListener.onAdShow();
    }

    @Override
    public void onSplashAdClick(CSJSplashAd ad) {
        MediationAdEcpmInfo showEcpm = ad.getMediationManager().getShowEcpm();

        // Unlike the reward click reports, which use the configured code number, the splash click
        // reports the shown slot id.
        new ApiClient(loadListener.activity, loadListener.adsId, loadListener.advBean.getAdvId(), showEcpm.getSlotId(), loadListener.userId, AdTypeEnum.Click.getCode());
    }

    @Override
    public void onSplashAdClose(CSJSplashAd ad, int closeType) {
        loadListener.splashListener.onAdDismiss();
    }

}
