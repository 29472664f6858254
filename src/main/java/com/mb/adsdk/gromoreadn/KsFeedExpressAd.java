/*
 * Wraps a loaded KsFeedAd as a template-rendered native ad for mediation. The constructor stores
 * the ad, sets a clamped bidding price under client bidding, and forwards click, show and dislike
 * events. render asks the SDK to render the ad asynchronously. On success it stores the view that
 * getExpressView returns and reports render success; otherwise it reports failure code 111.
 */
package com.mb.adsdk.gromoreadn;

import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.ad.IMediationDislikeCallback;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad.MediationCustomNativeAd;
import com.kwad.sdk.api.KsFeedAd;

public class KsFeedExpressAd extends MediationCustomNativeAd {

    private static final String TAG = "KsFeedExpressAd";
    private KsFeedAd mKsFeedAd;
    private Context mContext;
    private View mExpressView;
    /**
     * Set from outside the class. While it is null, dislike clicks are dropped.
     */
    public IMediationDislikeCallback mDislikeCallback;

    public KsFeedExpressAd(Context context, KsFeedAd ksFeedAd) {
        mKsFeedAd = ksFeedAd;
        mContext = context;

        if (isClientBidding()) {
            //客户端竞价ecpm返回方式
            double ecpm = ksFeedAd.getECPM();
            // Negative eCPM values are reported as a bidding price of 0, for example -5 becomes 0.
            if (ecpm < 0) {
                ecpm = 0;
            }
            setBiddingPrice(ecpm);
        }

        // 设置广告是否为模板渲染类型
        setExpressAd(true);
        // 注册交互事件
        mKsFeedAd.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
            @Override
            public void onDownloadTipsDialogDismiss() {
            }

            @Override
            public void onDownloadTipsDialogShow() {

            }

            @Override
            public void onDislikeClicked() {
                // The SDK's dislike event carries no reason, so the callback gets id -1 and a
                // fixed message.
                if (mDislikeCallback != null)
                    mDislikeCallback.onSelected(-1, "ks信息流模板dislike接口无关闭原因");
            }

            @Override
            public void onAdClicked() {
                callAdClick();
            }

            @Override
            public void onAdShow() {
                callAdShow();
            }

        });
    }



    @Override
    public View getExpressView() {
        return mExpressView;
    }

    @Override
    public void render() {
        // The base class render runs before the SDK render request.
        super.render();
        if (mKsFeedAd != null) {
            mKsFeedAd.render(new KsFeedAd.AdRenderListener() {

                @Override
                public void onAdRenderSuccess(View view) {
                    // getExpressView returns null until this callback has stored the rendered
                    // view.
                    mExpressView = view;
                    System.out.println("快手信息流渲染成功：");
                    // The size passed here is the fixed pair -1 and -2, not a size measured from
                    // the rendered view.
                    callRenderSuccess(-1, -2);
                }

                @Override
                public void onAdRenderFailed(int code, String msg) {
                    System.out.println("快手信息流渲染失败：" + code + "," + msg);
                    callRenderFail(null, 111, "render fail");
                }
            });
        } else {
            // A missing ad fails with the same code 111 as an SDK render failure, so the two cases
            // look the same to mediation.
            callRenderFail(null, 111, "render fail");
        }
    }

}
