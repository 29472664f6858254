// Stand-in for the Baidu Mobads SDK (com.baidu.mobads.sdk.api; not served by the registry): only
// what this project calls, written from those calls. See README, "Ad library stand-ins".
package com.baidu.mobads.sdk.api;

import android.view.View;

import java.util.List;

/**
 * A loaded native ad's content, and the app's views registered for its show and clicks.
 */
public interface NativeResponse {
    String getBrandName();

    String getDesc();

    /** 2: downloads an app. */
    int getAdActionType();

    String getIconUrl();

    String getBaiduLogoUrl();

    void registerViewForInteraction(View container, List<View> clickViews, List<View> creativeViews, AdInteractionListener listener);

    interface AdInteractionListener {
        void onADExposed();

        void onADExposureFailed(int reason);

        void onADStatusChanged();

        void onAdClick();

        void onAdUnionClick();
    }
}
