/*
 * Loads one native express ad at the given width with automatic height, renders it and reports its
 * lifecycle. The constructor copies the request context into fields, and ExpressAdListener reads
 * them through the outer instance. On load, the listener destroys any earlier view, hands the new
 * view to the caller and then renders it. Exposure resolves the network name, SDK name and request
 * id into shared fields before sending a show record, and later clicks reuse the resolved name.
 */
package com.mb.adsdk;

import android.app.Activity;
import android.text.TextUtils;

import com.mb.adsdk.enums.AdTypeEnum;
import com.mb.adsdk.interfaces.MbFlowListener;
import com.mb.adsdk.interfaces.MbListener;
import com.mb.adsdk.networks.ApiClient;
import com.mb.adsdk.networks.response.AdModelResponse;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.List;

public class ExpressAdLoader {
    public NativeExpressAD expressAd;
    public NativeExpressADView expressAdView;
    /**
     * codeNo begins as the bean's code number and is overwritten on exposure with the network
     * name, so the value used by a click depends on whether an exposure came first.
     */
    public String codeNo, adsId, userId, advId;
    public Activity activity;
    public String requestId = "", sdkName = "";

    public ExpressAdLoader(Activity activity, String adsId, AdModelResponse.AdvsBean bean, String userId, int width, MbFlowListener flowListener, MbListener listener) {
        this.adsId = adsId;
        this.advId = bean.getAdvId();
        this.userId = userId;
        this.codeNo = bean.getCodeNo();
        this.activity = activity;
        ADSize adSize = new ADSize(width, ADSize.AUTO_HEIGHT);
        expressAd = new NativeExpressAD(activity, adSize, bean.getCodeNo(), new ExpressAdListener(flowListener, listener));
        expressAd.setVideoOption(new VideoOption.Builder()
                .setAutoPlayPolicy(2)
                .setAutoPlayMuted(false)
                .build()
        );
        expressAd.loadAD(1);
    }

    public class ExpressAdListener implements NativeExpressAD.NativeExpressADListener {
        public MbFlowListener flowListener;
        public MbListener listener;

        public ExpressAdListener(MbFlowListener flowListener, MbListener listener) {
            this.flowListener = flowListener;
            this.listener = listener;
        }

        @Override
        public void onNoAD(AdError adError) {
            new ApiClient(activity, adsId, advId, userId, AdTypeEnum.Error.getCode(), String.valueOf(adError.getErrorCode()), adError.getErrorMsg());
            // The caller always gets code 1 and a fixed message here, while the SDK's own code and
            // message go only to ApiClient.
            listener.fail(1,"失败");
        }

        @Override
        public void onADLoaded(List<NativeExpressADView> list) {
            // A view from an earlier load is destroyed before it is replaced, so this loader keeps
            // only the latest view.
            if (expressAdView != null) {
                expressAdView.destroy();
            }
            expressAdView = list.get(0);
            // The caller receives the view before render() is called, and onRenderSuccess does
            // nothing, so the caller is not told when rendering finishes.
            flowListener.onAdLoad(expressAdView);
            expressAdView.render();
        }

        @Override
        public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
        }

        @Override
        public void onRenderFail(NativeExpressADView nativeExpressADView) {
            listener.fail(1,"失败");
        }

        @Override
        public void onADExposure(NativeExpressADView nativeExpressADView) {
            // The network name is read from the NativeExpressAD, not from the exposed view.
            if (!TextUtils.isEmpty(expressAd.getAdNetWorkName())) {
                codeNo = expressAd.getAdNetWorkName();
            }
            // Network name may come as "<sdkName>_<name>"
            if (codeNo.contains("_")) {
                sdkName = codeNo.split("_")[0];
                codeNo = codeNo.split("_")[1];
            }
            if (nativeExpressADView.getExtraInfo().get("request_id") != null && !TextUtils.isEmpty(nativeExpressADView.getExtraInfo().get("request_id").toString())) {
                requestId = nativeExpressADView.getExtraInfo().get("request_id").toString();
            }
            new ApiClient(activity, adsId, advId, userId, "", AdTypeEnum.Show.getCode(), "", String.valueOf(nativeExpressADView.getECPM()), codeNo, requestId, sdkName);
            // The offset passed is always 0 for this ad type.
            flowListener.onAdShow(nativeExpressADView, 0);
        }

        @Override
        public void onADClicked(NativeExpressADView nativeExpressADView) {
            new ApiClient(activity, adsId, advId, codeNo, userId, AdTypeEnum.Click.getCode());
        }

        @Override
        public void onADClosed(NativeExpressADView nativeExpressADView) {
            flowListener.onAdDismiss(nativeExpressADView);
        }

        @Override
        public void onADLeftApplication(NativeExpressADView nativeExpressADView) {

        }
    }
}
