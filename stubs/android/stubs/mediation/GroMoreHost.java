// Stand-in for the host of the ad library's GroMore custom adapters (com.mb.adsdk.gromoreadn): the
// GroMore mediation SDK, which is not served. It does the host's part and no more, in the order the
// mediation SDK takes: initializeADN, then load with an AdSlot and a service config, then show. What
// the adapters report back is recorded by the Pangle stand-in's mediation bases (calls()).
// See README, "Ad library stand-ins".
package stubs.mediation;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomBaseAd;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomBaseLoader;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomInitLoader;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.banner.MediationCustomBannerLoader;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.fullvideo.MediationCustomFullVideoLoader;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.interstitial.MediationCustomInterstitialLoader;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.reward.MediationCustomRewardVideoLoader;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.splash.MediationCustomSplashLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomInitConfig;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;

import java.util.HashMap;

public final class GroMoreHost {
    private GroMoreHost() {
    }

    /** Starts a custom network with its app id (from the mediation console); isInit() tells when it is up. */
    public static void init(MediationCustomInitLoader adn, Context context, String appId) {
        adn.initializeADN(context, new MediationCustomInitConfig(appId), new HashMap<>());
    }

    /** Asks the adapter for one ad for the network's slot; it answers with callLoadSuccess or callLoadFail. */
    public static void load(MediationCustomBaseLoader adapter, Context context, String slotId) {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(slotId)
                .setAdCount(1)
                .setImageAcceptedSize(1080, 1920)
                .setUserID("user-1")
                .build();
        adapter.load(context, adSlot, new MediationCustomServiceConfig(slotId));
    }

    /** Shows the loaded ad: a full-screen one over the activity, any other one in container. */
    public static void show(MediationCustomBaseLoader adapter, Activity activity, ViewGroup container) {
        if (adapter instanceof MediationCustomSplashLoader) {
            ((MediationCustomSplashLoader) adapter).showAd(container);
        } else if (adapter instanceof MediationCustomRewardVideoLoader) {
            ((MediationCustomRewardVideoLoader) adapter).showAd(activity);
        } else if (adapter instanceof MediationCustomFullVideoLoader) {
            ((MediationCustomFullVideoLoader) adapter).showAd(activity);
        } else if (adapter instanceof MediationCustomInterstitialLoader) {
            ((MediationCustomInterstitialLoader) adapter).showAd(activity);
        } else if (adapter instanceof MediationCustomBannerLoader) {
            container.addView(((MediationCustomBannerLoader) adapter).getAdView());
        } else {
            // Draw and native ads: each is rendered, and its view shown once the render succeeds.
            for (Object ad : adapter.ads()) {
                ((MediationCustomBaseAd) ad).setOnRendered(container::addView);
                ((MediationCustomBaseAd) ad).render();
            }
        }
    }
}
