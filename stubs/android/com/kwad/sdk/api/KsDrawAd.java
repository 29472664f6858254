// Stand-in for the Kuaishou ad SDK (com.kwad.sdk; not served by the registry): only what this
// project calls, written from those calls. See README, "Ad library stand-ins".
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

public interface KsDrawAd {
    View getDrawView(Context context);

    void setAdInteractionListener(AdInteractionListener listener);

    int getECPM();

    /** 1: downloads an app, 2: opens a page. */
    int getInteractionType();

    interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onVideoPlayStart();

        void onVideoPlayPause();

        void onVideoPlayResume();

        void onVideoPlayEnd();

        void onVideoPlayError();
    }
}
