/*
 * Requests one native unified ad for the bean's code number and, once it loads, passes it to the
 * draw listener without a view, so the caller does the rendering. DrawAdLoadListener keeps the
 * request context and stores the loaded ad in the outer nativeAd field. It also attaches
 * DrawAdEventListener, whose exposure and click callbacks send show and click records through
 * ApiClient. A load failure is recorded and also forwarded to MbListener.fail with the SDK's code
 * and message.
 */
package com.mb.adsdk;

import android.app.Activity;

import com.mb.adsdk.enums.AdTypeEnum;
import com.mb.adsdk.interfaces.MbDrawListener;
import com.mb.adsdk.interfaces.MbListener;
import com.mb.adsdk.networks.ApiClient;
import com.mb.adsdk.networks.response.AdModelResponse;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.List;
import java.util.Objects;

public class DrawAdLoader {
    /**
     * Shared by both listeners: the exposure callback reads ECPM and extra info from whatever ad
     * this field holds when it fires.
     */
    public NativeUnifiedADData nativeAd;

    public DrawAdLoader(Activity activity, String adsId, AdModelResponse.AdvsBean bean, String userId, MbDrawListener drawListener, MbListener listener) {
        NativeUnifiedAD nativeAD = new NativeUnifiedAD(activity, bean.getCodeNo(), new DrawAdLoadListener(activity, adsId, bean, userId, drawListener, listener));
        nativeAD.loadData(1);
    }

    public class DrawAdLoadListener implements NativeADUnifiedListener {
        public final AdModelResponse.AdvsBean bean;
        public final Activity activity;
        public final String adsId, userId;
        public final MbDrawListener drawListener;
        public final MbListener listener;

        public DrawAdLoadListener(Activity activity, String adsId, AdModelResponse.AdvsBean bean, String userId, MbDrawListener drawListener, MbListener listener) {
            this.activity = activity;
            this.adsId = adsId;
            this.bean = bean;
            this.userId = userId;
            this.drawListener = drawListener;
            this.listener = listener;
        }

        @Override
        public void onNoAD(AdError adError) {
            new ApiClient(activity, adsId, bean.getAdvId(), userId, AdTypeEnum.Error.getCode(), String.valueOf(adError.getErrorCode()), adError.getErrorMsg());
            listener.fail(adError.getErrorCode(),adError.getErrorMsg());
        }

        @Override
        public void onADLoaded(List<NativeUnifiedADData> list) {
            // Only the first ad is used, which matches the count of 1 requested in loadData.
            nativeAd = list.get(0);
            nativeAd.setNativeAdEventListener(new DrawAdEventListener());
            // The first argument is always null because this path builds no view.
            drawListener.onAdLoad(null, nativeAd);
        }

        public class DrawAdEventListener implements NativeADEventListener {
            @Override
            public void onADExposed() {
                // The network field carries the code number, and the SDK name is always sent
                // empty.
                new ApiClient(activity, adsId, bean.getAdvId(), userId, "", AdTypeEnum.Show.getCode(), "", String.valueOf(nativeAd.getECPM()), bean.getCodeNo(), nativeAd.getExtraInfo() == null ? "" : Objects.toString(nativeAd.getExtraInfo().get("request_id"), ""), "");
                drawListener.onAdShow();
            }

            @Override
            public void onADClicked() {
                // Click records use the code number as the network, the same value the show record
                // sends.
                new ApiClient(activity, adsId, bean.getAdvId(), bean.getCodeNo(), userId, AdTypeEnum.Click.getCode());
            }

            /**
             * Errors and status changes after the load are ignored here.
             */
            @Override
            public void onADError(AdError adError) {

            }

            @Override
            public void onADStatusChanged() {

            }
        }
    }
}
