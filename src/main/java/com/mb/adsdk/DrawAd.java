/*
 * Starts a single-ad draw-video request through KsAdSDK when constructed. DrawLoadListener later
 * fills the public drawAd and drawView fields; both stay null until the ad arrives.
 */
package com.mb.adsdk;

import android.app.Activity;
import android.view.View;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsScene;
import com.mb.adsdk.interfaces.MbDrawListener;
import com.mb.adsdk.interfaces.MbListener;
import com.mb.adsdk.networks.response.AdModelResponse;

public class DrawAd {
    public KsDrawAd drawAd;
    public View drawView;

    public DrawAd(Activity activity, String adsId, AdModelResponse.AdvsBean advsBean, String userId, MbDrawListener mbDrawListener, MbListener mbListener) {
        // The advertiser code must be numeric text; otherwise Long.valueOf throws
        // NumberFormatException before any request is made.
        KsScene scene = new KsScene.Builder(Long.valueOf(advsBean.getCodeNo())).adNum(1).build();
        KsAdSDK.getLoadManager().loadDrawAd(scene,
                new DrawLoadListener(this, activity, adsId, advsBean, userId, mbListener, mbDrawListener));
    }
}
