/*
 * Loads a full-screen interstitial through the unified interstitial API when the constructor runs,
 * then relays its callbacks to the caller. Only the constructor runs code directly; everything
 * after loadFullScreenAD happens in the anonymous listener. A failed load is reported to the
 * backend through ApiClient and passed to MbListener.fail. Video caching, opening and closing go
 * to MbInsertListener. The exposure callback rewrites the codeId, sdkName and requestId fields
 * before it sends the show report, and the later click report reads codeId as exposure left it.
 */
package com.mb.adsdk;

import android.app.Activity;
import android.text.TextUtils;

import com.mb.adsdk.enums.AdTypeEnum;
import com.mb.adsdk.interfaces.MbInsertListener;
import com.mb.adsdk.interfaces.MbListener;
import com.mb.adsdk.networks.ApiClient;
import com.mb.adsdk.networks.response.AdModelResponse;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

public class GdtFullScreenLoader {
    public UnifiedInterstitialAD interstitialAD;
    public String codeId;
    public String requestId = "";
    public String sdkName = "";

    public GdtFullScreenLoader(Activity activity, String adsId, AdModelResponse.AdvsBean advBean, String userId, MbInsertListener insertListener, MbListener listener) {
        // codeId starts as the configured code number and stays that way unless exposure replaces
        // it with the network name.
        codeId = advBean.getCodeNo();
        interstitialAD = new UnifiedInterstitialAD(activity, advBean.getCodeNo(), new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {

            }

            @Override
            public void onVideoCached() {
                insertListener.onAdCache();
            }

            @Override
            public void onNoAD(AdError adError) {
                new ApiClient(activity, adsId, advBean.getAdvId(), userId, AdTypeEnum.Error.getCode(), String.valueOf(adError.getErrorCode()), adError.getErrorMsg());
                listener.fail(adError.getErrorCode(), adError.getErrorMsg());
            }

            @Override
            public void onADOpened() {
                insertListener.onAdShow();
            }

            @Override
            public void onADExposure() {
                // The network name replaces codeId only when it is non-empty; otherwise the
                // configured code number is kept and may still be split below.
                if (!TextUtils.isEmpty(interstitialAD.getAdNetWorkName())){
                    codeId = interstitialAD.getAdNetWorkName();
                }
                // Network names of the form "sdk_code" carry the SDK name and the code id.
                if (codeId.contains("_")){
                    // Only the first two pieces are used: "a_b" gives sdkName "a" and codeId "b",
                    // and "a_b_c" also gives codeId "b". A codeId with no underscore leaves
                    // sdkName as "".
                    sdkName = codeId.split("_")[0];
                    codeId = codeId.split("_")[1];
                }
                // requestId changes only when the extra info holds a non-empty "request_id";
                // otherwise it keeps its earlier value, which is "" on first exposure.
                if (interstitialAD.getExtraInfo().get("request_id") != null && !TextUtils.isEmpty(interstitialAD.getExtraInfo().get("request_id").toString())){
                    requestId = interstitialAD.getExtraInfo().get("request_id").toString();
                }
                new ApiClient(activity, adsId, advBean.getAdvId(), userId, "", AdTypeEnum.Show.getCode(), "", String.valueOf(interstitialAD.getECPM()), codeId, requestId, sdkName);
            }

            @Override
            public void onADClicked() {
                // The click report uses codeId as it stands at click time: the split value after
                // an exposure, or the configured code number if none has happened.
                new ApiClient(activity, adsId, advBean.getAdvId(), codeId, userId, AdTypeEnum.Click.getCode());
            }

            @Override
            public void onADLeftApplication() {

            }

            @Override
            public void onADClosed() {
                insertListener.onAdDismiss();
            }

            @Override
            public void onRenderSuccess() {

            }

            @Override
            public void onRenderFail() {

            }
        });
        // The load is only started here, so the callbacks above can arrive after the constructor
        // has returned.
        interstitialAD.loadFullScreenAD();
    }
}
