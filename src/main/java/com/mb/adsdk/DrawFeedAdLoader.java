/*
 * Loads one draw ad through the 穿山甲 SDK, then renders it, so the caller gets the view only once
 * rendering succeeds. The constructor starts the load; onDrawFeedAdLoad keeps the first ad,
 * attaches the render listener and calls render. Load errors are reported to the server and reach
 * MbListener.fail, while render errors go only to drawListener.onAdError.
 */
package com.mb.adsdk;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.mb.adsdk.enums.AdTypeEnum;
import com.mb.adsdk.interfaces.MbDrawListener;
import com.mb.adsdk.interfaces.MbListener;
import com.mb.adsdk.networks.ApiClient;
import com.mb.adsdk.networks.response.AdModelResponse;

import java.util.List;

/**
 * 穿山甲draw加载器: loads one draw ad, renders it as an express view and reports its show, click and
 * error as the feed loader does.
 */
public class DrawFeedAdLoader {
    public TTAdNative adNative;
    public TTDrawFeedAd drawFeedAd;

    public DrawFeedAdLoader(Activity activity, String adsId, AdModelResponse.AdvsBean advsBean, String userId, int width, int height, MbDrawListener drawListener, MbListener listener) {
        adNative = TTAdSdk.getAdManager().createAdNative(activity);
        // The image size is converted to pixels with dpToPx, but the express view size is passed
        // as the given width and height.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(advsBean.getCodeNo())
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setImageAcceptedSize(AdUtils.dpToPx(activity, width), AdUtils.dpToPx(activity, height))
                .setExpressViewAcceptedSize(width, height)
                .build();
        adNative.loadDrawFeedAd(adSlot, new TTAdNative.DrawFeedAdListener() {
            @Override
            public void onError(int code, String message) {
                // The SDK error code is sent as a string with its message, and the caller's fail
                // callback runs after the report.
                new ApiClient(activity, adsId, advsBean.getAdvId(), userId, AdTypeEnum.Error.getCode(), String.valueOf(code), message);
                listener.fail(code, message);
            }

            @Override
            public void onDrawFeedAdLoad(List<TTDrawFeedAd> list) {
                if (list == null || list.isEmpty()) {
                    // An empty result fails with code 0, stores nothing and sends no server
                    // report.
                    listener.fail(0, "无数据");
                    return;
                }
                // Only the first ad is kept, matching setAdCount(1); the show callback reads it
                // back from this field.
                drawFeedAd = list.get(0);
                // The listener is set before render() so no render or show event is missed.
                drawFeedAd.setExpressRenderListener(new MediationExpressRenderListener() {
                    @Override
                    public void onAdClick() {
                        // The click report carries codeNo but no eCPM, and the caller is not told
                        // of the click.
                        new ApiClient(activity, adsId, advsBean.getAdvId(), advsBean.getCodeNo(), userId, AdTypeEnum.Click.getCode());
                    }

                    @Override
                    public void onAdShow() {
                        // The mediation manager gives the eCPM of the ad actually shown, so the
                        // report can name its bidding type, slot, request id and SDK.
                        MediationAdEcpmInfo showEcpm = drawFeedAd.getMediationManager().getShowEcpm();
                        new ApiClient(activity, adsId, advsBean.getAdvId(), userId, "", AdTypeEnum.Show.getCode(), String.valueOf(showEcpm.getReqBiddingType()), showEcpm.getEcpm(), showEcpm.getSlotId(), showEcpm.getRequestId(), showEcpm.getSdkName());
                        drawListener.onAdShow();
                    }

                    @Override
                    public void onRenderFail(View view, String message, int code) {
                        // A render failure is neither reported to the server nor passed to
                        // MbListener.fail.
                        drawListener.onAdError(code, message);
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height, boolean isExpress) {
                        // Hands over the ad's own view, not the callback's view argument.
                        drawListener.onAdLoad(drawFeedAd.getAdView(), null);
                    }
                });
                drawFeedAd.render();
            }
        });
    }
}
