/*
 * Loads a banner through ATBannerView as soon as the object is constructed and relays the view's
 * callbacks. Load, show and close go to the MbBannerListener and failures go to the MbListener.
 * Errors, clicks and shows are each also passed to a new ApiClient together with the slot id, the
 * advertiser id from advsBean and the user id. The public bannerView field is the same view that
 * is handed to onAdLoad and onAdDismiss.
 */
package com.mb.adsdk;

import android.app.Activity;

import com.anythink.banner.api.ATBannerListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.mb.adsdk.enums.AdTypeEnum;
import com.mb.adsdk.interfaces.MbBannerListener;
import com.mb.adsdk.interfaces.MbListener;
import com.mb.adsdk.networks.ApiClient;
import com.mb.adsdk.networks.response.AdModelResponse;

import java.util.HashMap;

public class BannerAd {
    public ATBannerView bannerView;

    public BannerAd(Activity activity, String adsId, AdModelResponse.AdvsBean advsBean, String userId, int bannerWidth,
                    MbBannerListener bannerListener, MbListener listener) {
        bannerView = new ATBannerView(activity);
        bannerView.setBannerAdListener(new ATBannerListener() {
            @Override
            public void onBannerLoaded() {
                bannerListener.onAdLoad(bannerView);
            }

            @Override
            public void onBannerFailed(AdError adError) {
                // An ApiClient is built with the Error type code and the network's error code and
                // description. The caller then gets the fixed code 101 instead of the network's
                // code.
                new ApiClient(activity, adsId, advsBean.getAdvId(),
                        userId, AdTypeEnum.Error.getCode(), adError.getCode(), adError.getDesc());
                listener.fail(101, adError.getDesc());
            }

            @Override
            public void onBannerClicked(ATAdInfo atAdInfo) {
                new ApiClient(activity, adsId, advsBean.getAdvId(),
                        atAdInfo.getNetworkPlacementId(), userId, AdTypeEnum.Click.getCode());
            }

            @Override
            public void onBannerShow(ATAdInfo atAdInfo) {
                // The eCPM from atAdInfo is multiplied by 100 before it becomes text, so 1.5 is
                // sent as "150.0". The network placement id and show id from atAdInfo are sent
                // along with it.
                new ApiClient(activity, adsId, advsBean.getAdvId(),
                        userId, "", AdTypeEnum.Show.getCode(), "",
                        String.valueOf(atAdInfo.getEcpm()*100.0), atAdInfo.getNetworkPlacementId(), atAdInfo.getShowId(), "");
                bannerListener.onAdShow();
            }

            @Override
            public void onBannerClose(ATAdInfo atAdInfo) {
                bannerListener.onAdDismiss(bannerView);
            }

            // Refreshed banners build no Show report; only onBannerShow does.
            @Override
            public void onBannerAutoRefreshed(ATAdInfo atAdInfo) {

            }

            @Override
            public void onBannerAutoRefreshFail(AdError adError) {
                // A failed auto-refresh is handled like a failed first load, so the MbListener can
                // receive fail(101, ...) after a banner has already been shown.
                new ApiClient(activity, adsId, advsBean.getAdvId(),
                        userId, AdTypeEnum.Error.getCode(), adError.getCode(), adError.getDesc());
                listener.fail(101, adError.getDesc());
            }
        });
        // Listener, placement and size extras are all set before loadAd, which comes last. A
        // height of 0 is passed alongside the given width.
        bannerView.setPlacementId(advsBean.getCodeNo());
        HashMap<String, Object> localExtra = new HashMap<>();
        localExtra.put("key_width", bannerWidth);
        localExtra.put("key_height", 0);
        bannerView.setLocalExtra(localExtra);
        bannerView.loadAd();
    }
}
