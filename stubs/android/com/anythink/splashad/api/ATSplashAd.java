// Stand-in for the TopOn (AnyThink) ad SDK (com.anythink; not served by the registry): only what this
// project calls, written from those calls. See README, "Ad library stand-ins".
package com.anythink.splashad.api;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;

import java.util.Map;

import stubs.ads.Placeholder;

/**
 * loadAd answers on the main thread; show puts the ad into the container, where it shows when
 * attached to a window; a tap is a click, its close (skip) button dismisses it.
 */
public class ATSplashAd {
    private final ATAdInfo info;
    private final ATSplashAdListener listener;

    public ATSplashAd(android.content.Context context, String placementId, ATSplashAdListener listener, int fetchTimeoutMs, String defaultAdSourceConfig) {
        info = new ATAdInfo(placementId);
        this.listener = listener;
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
    }

    public void loadAd() {
        Placeholder.post(() -> listener.onAdLoaded(false));
    }

    public void show(Activity activity, ViewGroup container) {
        FrameLayout[] view = new FrameLayout[1];
        view[0] = Placeholder.view(activity, () -> listener.onAdShow(info), () -> listener.onAdClick(info), () -> {
            container.removeView(view[0]);
            listener.onAdDismiss(info, new ATSplashAdExtraInfo());
        });
        container.addView(view[0]);
    }
}
