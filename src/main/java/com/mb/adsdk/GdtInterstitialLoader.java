/*
 * Loads a standard interstitial with loadAD and relays its callbacks, much like the full-screen
 * loader, but maps events differently. Render success, not video caching, signals onAdCache.
 * Exposure sends the show report and then onAdShow. Both a click and a close call onAdDismiss. A
 * failed load is reported to the backend and passed to MbListener.fail. Exposure rewrites codeId,
 * sdkName and requestId before the show report, and the click report reads codeId as exposure left
 * it.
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

public class GdtInterstitialLoader {
    public UnifiedInterstitialAD interstitialAd;
    public String codeId;
    public String requestId = "";
    public String sdkName = "";

    public GdtInterstitialLoader(Activity activity, String adsId, AdModelResponse.AdvsBean advBean, String userId, MbInsertListener insertListener, MbListener listener) {
        // Stays the configured code number unless exposure replaces it with a non-empty network
        // name.
        codeId = advBean.getCodeNo();
        interstitialAd = new UnifiedInterstitialAD(activity, advBean.getCodeNo(), new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {

            }

            @Override
            public void onVideoCached() {

            }

            @Override
            public void onNoAD(AdError adError) {
                new ApiClient(activity, adsId, advBean.getAdvId(), userId, AdTypeEnum.Error.getCode(), String.valueOf(adError.getErrorCode()), adError.getErrorMsg());
                listener.fail(adError.getErrorCode(), adError.getErrorMsg());
            }

            @Override
            public void onADOpened() {

            }

            @Override
            public void onADExposure() {
                if (!TextUtils.isEmpty(interstitialAd.getAdNetWorkName())) {
                    codeId = interstitialAd.getAdNetWorkName();
                }
                // Network names of the form "sdk_code" carry the SDK name and the code id.
                if (codeId.contains("_")) {
                    // "a_b" gives sdkName "a" and codeId "b"; any pieces after the second are
                    // dropped, and a name with no underscore leaves sdkName "".
                    sdkName = codeId.split("_")[0];
                    codeId = codeId.split("_")[1];
                }
                // requestId is only overwritten by a non-empty "request_id" from the extra info;
                // otherwise it keeps its previous value, initially "".
                if (interstitialAd.getExtraInfo().get("request_id") != null && !TextUtils.isEmpty(interstitialAd.getExtraInfo().get("request_id").toString())) {
                    requestId = interstitialAd.getExtraInfo().get("request_id").toString();
                }
                new ApiClient(activity, adsId, advBean.getAdvId(), userId, "", AdTypeEnum.Show.getCode(), "", String.valueOf(interstitialAd.getECPM()), codeId, requestId, sdkName);
                // The caller learns of the show only after the show report has been issued with
                // the updated codeId and sdkName.
                insertListener.onAdShow();
            }

            @Override
            public void onADClicked() {
                new ApiClient(activity, adsId, advBean.getAdvId(), codeId, userId, AdTypeEnum.Click.getCode());
                // A click is reported and also signalled as a dismiss, so a click followed by a
                // close calls onAdDismiss twice.
                insertListener.onAdDismiss();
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
                // The cache signal waits for render success, so the caller sees onAdCache only
                // once the ad can be shown.
                insertListener.onAdCache();
            }

            @Override
            public void onRenderFail() {

            }
        });
        // The load only starts here; every listener call arrives later, possibly after the
        // constructor returns.
        interstitialAd.loadAD();
    }
}
