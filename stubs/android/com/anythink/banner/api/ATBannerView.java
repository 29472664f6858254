// Stand-in for the TopOn (AnyThink) ad SDK (com.anythink; not served by the registry): only what this
// project calls, written from those calls. See README, "Ad library stand-ins".
package com.anythink.banner.api;

import android.content.Context;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;

import java.util.Map;

import stubs.ads.Placeholder;

/**
 * A banner that is its own view: loadAd answers with onBannerLoaded; it shows when attached to a
 * window, a tap is a click, its close button closes it.
 */
public class ATBannerView extends FrameLayout {
    private ATBannerListener listener;
    private ATAdInfo info;

    public ATBannerView(Context context) {
        super(context);
        Placeholder.fill(this, () -> listener.onBannerShow(info), () -> listener.onBannerClicked(info), () -> listener.onBannerClose(info));
    }

    public void setBannerAdListener(ATBannerListener listener) {
        this.listener = listener;
    }

    public void setPlacementId(String placementId) {
        info = new ATAdInfo(placementId);
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
    }

    public void loadAd() {
        Placeholder.post(() -> listener.onBannerLoaded());
    }

    public void destroy() {
        removeAllViews();
    }
}
