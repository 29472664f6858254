/*
 * Handles the express render events of a mediated feed ad and shares state with a FeedAdLoader. It
 * writes the rendered height into the loader's offset, reads the loader's request context for
 * reporting, and checks expressRendered before handing over the view. On render success it
 * detaches the ad view from any parent and passes it to onAdLoad. On show it sends a show record
 * built from the mediation manager's show info and passes the view with the stored offset.
 */
package com.mb.adsdk;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.mb.adsdk.enums.AdTypeEnum;
import com.mb.adsdk.interfaces.MbFlowListener;
import com.mb.adsdk.networks.ApiClient;

public class FeedRenderListener implements MediationExpressRenderListener {
    public final FeedAdLoader adHolder;
    public final MbFlowListener flowListener;
    public final Activity activity;
    public final TTFeedAd feedAd;

    public FeedRenderListener(FeedAdLoader adHolder, MbFlowListener flowListener, Activity activity, TTFeedAd feedAd) {
        this.adHolder = adHolder;
        this.flowListener = flowListener;
        this.activity = activity;
        this.feedAd = feedAd;
    }

    @Override
    public void onAdClick() {
        new ApiClient(activity, adHolder.adsId, adHolder.advId, adHolder.codeNo, adHolder.userId, AdTypeEnum.Click.getCode());
    }

    @Override
    public void onAdShow() {
        System.out.println("信息流显示");
        MediationAdEcpmInfo showEcpm = feedAd.getMediationManager().getShowEcpm();
        new ApiClient(activity, adHolder.adsId, adHolder.advId, adHolder.userId, "", AdTypeEnum.Show.getCode(), String.valueOf(showEcpm.getReqBiddingType()), showEcpm.getEcpm(), showEcpm.getSlotId(), showEcpm.getRequestId(), showEcpm.getSdkName());
        // offset is the height from the last onRenderSuccess, or whatever the loader already held
        // if show fires first.
        flowListener.onAdShow(feedAd.getAdView(), adHolder.offset);
    }

    @Override
    public void onRenderFail(View view, String message, int code) {
        flowListener.onAdError(code, message);
    }

    @Override
    public void onRenderSuccess(View view, float width, float height, boolean isExpress) {
        adHolder.offset = height;
        System.out.println("信息流渲染成功,宽度：" + width + "," + height + "," + isExpress);
        // When expressRendered is set, no view goes to onAdLoad, though offset has still been
        // updated above.
        if (!adHolder.expressRendered) {
            View adView = feedAd.getAdView();
            if (adView != null) {
                ViewParent parent = adView.getParent();
                // The view must be removed from its current parent before the caller can add it to
                // another ViewGroup, because Android rejects adding a view that already has a
                // parent.
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(adView);
                }
            }
            flowListener.onAdLoad(adView);
        }
    }
}
