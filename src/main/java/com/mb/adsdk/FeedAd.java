/*
 * Starts a single configured feed-ad request through KsAdSDK when constructed. FeedLoadListener
 * fills the public feedAd field when the ad arrives and drives rendering from there.
 */
package com.mb.adsdk;

import android.app.Activity;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsScene;
import com.mb.adsdk.interfaces.MbFlowListener;
import com.mb.adsdk.interfaces.MbListener;
import com.mb.adsdk.networks.response.AdModelResponse;

public class FeedAd {
    public KsFeedAd feedAd;

    public FeedAd(Activity activity, String adsId, AdModelResponse.AdvsBean advsBean, String userId, int feedWidth,
                  MbFlowListener flowListener, MbListener listener) {
        // feedWidth is taken in dp and converted to pixels, so 360dp at density 3 requests 1080px.
        // A non-numeric advertiser code throws NumberFormatException before loading.
        KsScene scene = new KsScene.Builder(Long.parseLong(advsBean.getCodeNo())).adNum(1).
                width(AdUtils.dpToPx(activity, feedWidth)).build();
        KsAdSDK.getLoadManager().loadConfigFeedAd(scene,
                new FeedLoadListener(this, activity, adsId, advsBean, userId, listener, flowListener));
    }
}
