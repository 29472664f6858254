/*
 * Fetches a splash ad through SplashAD into the given container and shows it as soon as it loads.
 * Load, show and dismiss are forwarded to MbSplashListener, and a missing ad goes to MbListener.
 * Exposure, click and no-ad events are each passed to a new ApiClient. As in RewardAd, adNetwork,
 * adPlatform and requestId are refined at exposure, and adNetwork is reused by later click
 * reports. With a null container nothing is fetched, so no callback fires.
 */
package com.mb.adsdk;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.mb.adsdk.enums.AdTypeEnum;
import com.mb.adsdk.interfaces.MbListener;
import com.mb.adsdk.interfaces.MbSplashListener;
import com.mb.adsdk.networks.ApiClient;
import com.mb.adsdk.networks.response.AdModelResponse;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

public class SplashAd {
    public SplashAD splashAd;
    public String requestId = "";
    public String adNetwork;
    public String adPlatform = "";

    public SplashAd(Activity activity, String adsId, AdModelResponse.AdvsBean advsBean, String userId,
                    FrameLayout container, MbSplashListener mbSplashListener, MbListener mbListener) {
        // Defaults to the advertiser code until exposure supplies a network name.
        adNetwork = advsBean.getCodeNo();
        splashAd = new SplashAD(activity, advsBean.getCodeNo(), new SplashADListener() {
            @Override
            public void onADDismissed() {
                mbSplashListener.onAdDismiss();
            }

            @Override
            public void onNoAD(AdError adError) {
                new ApiClient(activity, adsId, advsBean.getAdvId(),
                        userId, AdTypeEnum.Error.getCode(), String.valueOf(adError.getErrorCode()), adError.getErrorMsg());
                // The network's error code is passed through unchanged, unlike the banner path's
                // fixed 101.
                mbListener.fail(adError.getErrorCode(), adError.getErrorMsg());
            }

            @Override
            public void onADPresent() {
            }

            @Override
            public void onADClicked() {
                // A click reported before exposure sends the advertiser code as the network.
                new ApiClient(activity, adsId, advsBean.getAdvId(), adNetwork, userId, AdTypeEnum.Click.getCode());
            }

            @Override
            public void onADTick(long millisUntilFinished) {
            }

            @Override
            public void onADExposure() {
                // Same splitting as in RewardAd: "abc_xyz" becomes adPlatform "abc" and adNetwork
                // "xyz", and a name without an underscore keeps adPlatform empty.
                if (!TextUtils.isEmpty(splashAd.getAdNetWorkName())) {
                    adNetwork = splashAd.getAdNetWorkName();
                }
                // network names may come as "platform_network"
                if (adNetwork.contains("_")) {
                    adPlatform = adNetwork.split("_")[0];
                    adNetwork = adNetwork.split("_")[1];
                }
                if (splashAd.getExtraInfo().get("request_id") != null && !TextUtils.isEmpty(splashAd.getExtraInfo().get("request_id").toString())) {
                    requestId = splashAd.getExtraInfo().get("request_id").toString();
                }
                // Splash shows always send an empty show id, whereas RewardAd passes the caller's.
                new ApiClient(activity, adsId, advsBean.getAdvId(), userId, "", AdTypeEnum.Show.getCode(),
                        "", String.valueOf(splashAd.getECPM()), adNetwork, requestId, adPlatform);
                mbSplashListener.onAdShow();
            }

            @Override
            public void onADLoaded(long expireTimestamp) {
                // Display happens inside the load callback, so fetchAdOnly and then showAd give
                // fetch-then-show in one pass. The caller's onAdLoad runs only after showAd.
                splashAd.showAd(container);
                mbSplashListener.onAdLoad();
            }
        });
        if (container != null) {
            // Existing children are removed before fetching, so the splash is the container's only
            // content.
            container.removeAllViews();
            splashAd.fetchAdOnly();
        }
    }
}
