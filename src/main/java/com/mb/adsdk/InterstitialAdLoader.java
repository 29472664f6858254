package com.mb.adsdk;

import android.app.Activity;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.mb.adsdk.enums.AdTypeEnum;
import com.mb.adsdk.interfaces.MbInsertListener;
import com.mb.adsdk.interfaces.MbListener;
import com.mb.adsdk.networks.ApiClient;
import com.mb.adsdk.networks.response.AdModelResponse;

/**
 * Wraps one interstitial placement. It builds the ad, wires its callbacks to reporting and to the
 * caller's listeners, and starts loading from the constructor.
 */
public class InterstitialAdLoader {
    public ATInterstitial interstitialAd;

    public InterstitialAdLoader(Activity activity, String appId, AdModelResponse.AdvsBean advBean, String requestId, MbInsertListener insertListener, MbListener listener) {
        interstitialAd = new ATInterstitial(activity, advBean.getCodeNo());
        interstitialAd.setAdListener(new ATInterstitialListener() {
            @Override
            public void onInterstitialAdLoaded() {
                // Loaded only means cached. Showing is left to whoever holds interstitialAd.
                insertListener.onAdCache();
            }

            @Override
            public void onInterstitialAdLoadFail(AdError adError) {
                // The network error code is turned into a string here, while the native and splash
                // loaders pass it through unchanged.
                new ApiClient(activity, appId, advBean.getAdvId(), requestId, AdTypeEnum.Error.getCode(),
                        String.valueOf(adError.getCode()), adError.getDesc());
                listener.fail(101, adError.getDesc());
            }

            @Override
            public void onInterstitialAdClicked(ATAdInfo atAdInfo) {
                // For clicks the placement id comes before requestId, the reverse of the order in
                // the show report.
                new ApiClient(activity, appId, advBean.getAdvId(), atAdInfo.getNetworkPlacementId(),
                        requestId, AdTypeEnum.Click.getCode());
            }

            @Override
            public void onInterstitialAdShow(ATAdInfo atAdInfo) {
                new ApiClient(activity, appId, advBean.getAdvId(), requestId, "", AdTypeEnum.Show.getCode(), "",
                        String.valueOf(atAdInfo.getEcpm() * 100), atAdInfo.getNetworkPlacementId(), atAdInfo.getShowId(),
                        "");
                insertListener.onAdShow();
            }

            @Override
            public void onInterstitialAdClose(ATAdInfo atAdInfo) {
                insertListener.onAdDismiss();
            }

            @Override
            public void onInterstitialAdVideoStart(ATAdInfo atAdInfo) {

            }

            @Override
            public void onInterstitialAdVideoEnd(ATAdInfo atAdInfo) {

            }

            // A video playback error is reported and passed to the caller exactly like a load
            // failure, with code 101.
            @Override
            public void onInterstitialAdVideoError(AdError adError) {
                new ApiClient(activity, appId, advBean.getAdvId(), requestId, AdTypeEnum.Error.getCode(),
                        String.valueOf(adError.getCode()), adError.getDesc());
                listener.fail(101, adError.getDesc());
            }
        });
        // The listener is set before load(), so no callback can arrive without it.
        interstitialAd.load();
    }
}
