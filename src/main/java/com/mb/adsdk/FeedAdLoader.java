package com.mb.adsdk;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.mb.adsdk.enums.AdTypeEnum;
import com.mb.adsdk.interfaces.MbFlowListener;
import com.mb.adsdk.interfaces.MbListener;
import com.mb.adsdk.networks.ApiClient;
import com.mb.adsdk.networks.response.AdModelResponse;

import java.util.List;

/**
 * 穿山甲信息流加载器: loads one feed ad and renders it as an express view. FeedRenderListener reads
 * the ids below when it reports shows and clicks.
 */
public class FeedAdLoader {
    public String adsId; //广告位ID
    public String advId; //广告ID
    public String codeNo; //广告编号
    public String userId; //用户ID, reported as the clientId
    public float offset; //渲染高度, passed on with onAdShow
    public boolean expressRendered;
    public TTAdNative adNative;
    public TTFeedAd feedAd;

    public FeedAdLoader(Activity activity, String adsId, AdModelResponse.AdvsBean advsBean, String userId, int width, MbFlowListener flowListener, MbListener listener) {
        this.adsId = adsId;
        this.advId = advsBean.getAdvId();
        this.codeNo = advsBean.getCodeNo();
        this.userId = userId;
        adNative = TTAdSdk.getAdManager().createAdNative(activity);
        // width is in dp, as in BannerLoader; a height of 0 leaves the height to the SDK.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(advsBean.getCodeNo())
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setImageAcceptedSize(AdUtils.dpToPx(activity, width), 0)
                .setExpressViewAcceptedSize(width, 0)
                .build();
        adNative.loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String message) {
                new ApiClient(activity, adsId, advId, userId, AdTypeEnum.Error.getCode(), String.valueOf(code), message);
                listener.fail(code, message);
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> list) {
                if (list == null || list.isEmpty()) {
                    listener.fail(0, "无数据");
                    return;
                }
                feedAd = list.get(0);
                feedAd.setExpressRenderListener(new FeedRenderListener(FeedAdLoader.this, flowListener, activity, feedAd));
                // A chosen dislike option hands the feed view back, as BannerLoader's DislikeCallback does.
                feedAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                    @Override
                    public void onShow() {
                    }

                    @Override
                    public void onSelected(int i, String value, boolean selected) {
                        flowListener.onAdDismiss(feedAd.getAdView());
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                feedAd.render();
            }
        });
    }
}
