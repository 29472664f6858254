// Stand-in for the TopOn (AnyThink) ad SDK (com.anythink; not served by the registry): only what this
// project calls, written from those calls. See README, "Ad library stand-ins".
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;

import stubs.ads.Placeholder;

/**
 * load answers on the main thread; show plays the ad over the activity; a tap is a click, its close
 * button closes it.
 */
public class ATInterstitial {
    private final ATAdInfo info;
    private ATInterstitialListener listener;

    public ATInterstitial(Context context, String placementId) {
        info = new ATAdInfo(placementId);
    }

    public void setAdListener(ATInterstitialListener listener) {
        this.listener = listener;
    }

    public void load() {
        Placeholder.post(() -> listener.onInterstitialAdLoaded());
    }

    public void show(Activity activity) {
        Placeholder.showOver(activity, () -> {
            listener.onInterstitialAdShow(info);
            listener.onInterstitialAdVideoStart(info);
        }, () -> listener.onInterstitialAdVideoEnd(info), () -> listener.onInterstitialAdClicked(info), () -> listener.onInterstitialAdClose(info));
    }
}
