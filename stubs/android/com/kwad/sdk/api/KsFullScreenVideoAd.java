// Stand-in for the Kuaishou ad SDK (com.kwad.sdk; not served by the registry): only what this
// project calls, written from those calls. See README, "Ad library stand-ins".
package com.kwad.sdk.api;

import android.app.Activity;

public interface KsFullScreenVideoAd {
    int getECPM();

    boolean isAdEnable();

    void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener);

    void showFullScreenVideoAd(Activity activity, KsVideoPlayConfig config);

    interface FullScreenVideoAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onSkippedVideo();
    }
}
