/*
 * Forwards the outcome of rendering a loaded feed ad to the MbFlowListener held by
 * FeedLoadListener: the view on success, or the code and message on failure. Render failures are
 * not reported through ApiClient.
 */
package com.mb.adsdk;

import android.view.View;

import com.kwad.sdk.api.KsFeedAd;

public class KsFeedRenderListener implements KsFeedAd.AdRenderListener {
    public final FeedLoadListener loadListener;

    public KsFeedRenderListener(FeedLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    @Override
    public void onAdRenderSuccess(View view) {
        loadListener.flowListener.onAdLoad(view);
    }

    @Override
    public void onAdRenderFailed(int code, String message) {
        loadListener.flowListener.onAdError(code, message);
    }
}
