/*
 * Wraps an already loaded KsDrawAd as an express draw ad for mediation. The constructor maps the
 * interaction type, sets a bidding price under client bidding and forwards the SDK's click, show
 * and video events to the base class callbacks. render builds the view from the stored ad and
 * reports success with the width and height given to the constructor. getExpressView returns that
 * view, which stays null until render runs, and render needs the ad reference that onDestroy
 * clears.
 */
package com.mb.adsdk.gromoreadn;

import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.bridge.custom.draw.MediationCustomDrawAd;
import com.kwad.sdk.api.KsDrawAd;

public class KsDrawExpressAd extends MediationCustomDrawAd {
    private static final String TAG = "KsDrawExpressAd";
    private Context mContext;
    private KsDrawAd mKsDrawAd;
    private View mView;
    private int mWidth;
    private int mHeight;

    public KsDrawExpressAd(Context context, KsDrawAd ksDrawAd, int width, int height) {
        this.mKsDrawAd = ksDrawAd;
        this.mWidth = width;
        this.mHeight = height;

        int interactionType = ksDrawAd.getInteractionType();
        int mediationInteractionType;
        // Maps the SDK interaction type to the mediation value: 1 becomes 4, 2 becomes 3, and any
        // other value becomes -1.
        if (interactionType == 1) {
            mediationInteractionType = 4;
        } else if (interactionType == 2) {
            mediationInteractionType = 3;
        } else {
            mediationInteractionType = -1;
        }
        setInteractionType(mediationInteractionType);
        setExpressAd(true);

        if (context != null) {
            // Keeps the application context. A null context leaves mContext null, and render then
            // passes null to getDrawView.
            mContext = context.getApplicationContext();
        }

        if (isClientBidding()) {
            //客户端竞价ecpm返回方式
            setBiddingPrice(ksDrawAd.getECPM());
        }

        mKsDrawAd.setAdInteractionListener(new KsDrawAd.AdInteractionListener() {

            @Override
            public void onAdClicked() {
                callAdClick();
            }

            @Override
            public void onAdShow() {
                callAdShow();
            }

            @Override
            public void onVideoPlayStart() {
                callVideoStart();
            }

            @Override
            public void onVideoPlayPause() {
                callVideoPause();
            }

            @Override
            public void onVideoPlayResume() {
                callVideoResume();
            }

            @Override
            public void onVideoPlayEnd() {
                callVideoCompleted();
            }

            @Override
            public void onVideoPlayError() {
                // Video errors reach mediation with the fixed code 9999 and no SDK detail.
                callVideoError(9999, "error");
            }
        });
    }

    @Override
    public View getExpressView() {
        return mView;
    }

    @Override
    public void onDestroy() {
        mKsDrawAd = null;
    }

    @Override
    public void render() {
        mView = mKsDrawAd.getDrawView(mContext);
        // Success reports the constructor's width and height, not a measured size of the created
        // view.
        callRenderSuccess(mWidth, mHeight);
    }

}
