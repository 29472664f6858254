// Stand-in for the TopOn (AnyThink) ad SDK (com.anythink; not served by the registry): only what this
// project calls, written from those calls. See README, "Ad library stand-ins".
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;

import java.util.Map;

import stubs.ads.Placeholder;

/**
 * load answers on the main thread; show plays the ad over the activity and grants the reward when it
 * ends; a tap is a click, its close button closes it.
 */
public class ATRewardVideoAd {
    private final ATAdInfo info;
    private ATRewardVideoListener listener;

    public ATRewardVideoAd(Context context, String placementId) {
        info = new ATAdInfo(placementId);
    }

    public void setAdListener(ATRewardVideoListener listener) {
        this.listener = listener;
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
    }

    public void load() {
        Placeholder.post(() -> listener.onRewardedVideoAdLoaded());
    }

    public void show(Activity activity) {
        Placeholder.showOver(activity, () -> listener.onRewardedVideoAdPlayStart(info), () -> {
            listener.onRewardedVideoAdPlayEnd(info);
            listener.onReward(info);
        }, () -> listener.onRewardedVideoAdPlayClicked(info), () -> listener.onRewardedVideoAdClosed(info));
    }
}
