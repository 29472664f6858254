/*
 * Loads one banner through UnifiedBannerView, wraps it in a FrameLayout sized by
 * createLayoutParams and hands that container to the caller as soon as the load starts. The SDK
 * callbacks then drive reporting. A no-ad error goes to ApiClient and MbListener.fail. An exposure
 * resolves the network name, SDK name and request id before sending a show record. A click sends a
 * click record with whatever networkName holds at that moment. networkName, requestId and sdkName
 * are fields shared by these callbacks.
 */
package com.mb.adsdk;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.mb.adsdk.enums.AdTypeEnum;
import com.mb.adsdk.interfaces.MbBannerListener;
import com.mb.adsdk.interfaces.MbListener;
import com.mb.adsdk.networks.ApiClient;
import com.mb.adsdk.networks.response.AdModelResponse;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

public class BannerAdLoader {
    public FrameLayout container;
    public UnifiedBannerView bannerView;
    /**
     * networkName starts as the code number and is only replaced on exposure, so a click before
     * any exposure is tagged with the code number.
     */
    public String networkName,requestId = "",sdkName = "";

    public BannerAdLoader(Activity activity, String adsId, AdModelResponse.AdvsBean bean, String userId, int width, MbBannerListener mbBannerListener, MbListener listener) {
        container = new FrameLayout(activity);
        int widthPx = AdUtils.dpToPx(activity, width);
        networkName = bean.getCodeNo();
        bannerView = new UnifiedBannerView(activity, bean.getCodeNo(), new UnifiedBannerADListener() {
            @Override
            public void onADReceive() {
            }

            @Override
            public void onNoAD(AdError adError) {
                new ApiClient(activity, adsId, bean.getAdvId(), userId, AdTypeEnum.Error.getCode(), String.valueOf(adError.getErrorCode()), adError.getErrorMsg());
                listener.fail(adError.getErrorCode(),adError.getErrorMsg());
            }

            @Override
            public void onADExposure() {
                // An empty network name from the view leaves the previous value in place, which is
                // the code number on the first exposure.
                if (!TextUtils.isEmpty(bannerView.getAdNetWorkName())) {
                    networkName = bannerView.getAdNetWorkName();
                }
                // Network name may come as "<sdkName>_<name>"
                if (networkName.contains("_")) {
                    // Only the first two parts are kept, so "a_b_c" gives sdkName "a" and name
                    // "b".
                    sdkName = networkName.split("_")[0];
                    networkName = networkName.split("_")[1];
                }
                // requestId keeps its previous value, "" at first, when the extra info lacks
                // request_id or holds an empty string.
                if (bannerView.getExtraInfo().get("request_id") != null && !TextUtils.isEmpty(bannerView.getExtraInfo().get("request_id").toString())) {
                    requestId = bannerView.getExtraInfo().get("request_id").toString();
                }
                new ApiClient(activity, adsId, bean.getAdvId(), userId, "", AdTypeEnum.Show.getCode(), "", String.valueOf(bannerView.getECPM()), networkName, requestId, sdkName);
                mbBannerListener.onAdShow();
            }

            @Override
            public void onADClosed() {
                mbBannerListener.onAdDismiss(container);
            }

            @Override
            public void onADClicked() {
                new ApiClient(activity, adsId, bean.getAdvId(), networkName, userId, AdTypeEnum.Click.getCode());
            }

            @Override
            public void onADLeftApplication() {
            }
        });
        bannerView.loadAD();
        container.addView(bannerView, createLayoutParams(widthPx));
        // onAdLoad gets the container before onADReceive or onNoAD fires, so the caller holds the
        // container even when no ad arrives.
        mbBannerListener.onAdLoad(container);
    }

    // Banner keeps a fixed 6.4:1 width-to-height ratio
    public final FrameLayout.LayoutParams createLayoutParams(int width) {
        // Example: a width of 640 px gives a height of Math.round(100.0) = 100 px, and 300 px
        // gives Math.round(46.875) = 47 px.
        return new FrameLayout.LayoutParams(width, Math.round((float) width / 6.4f));
    }
}
