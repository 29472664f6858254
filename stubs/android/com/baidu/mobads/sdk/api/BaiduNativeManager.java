// Stand-in for the Baidu Mobads SDK (com.baidu.mobads.sdk.api; not served by the registry): only
// what this project calls, written from those calls. See README, "Ad library stand-ins".
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.View;

import java.util.Collections;
import java.util.List;

import stubs.ads.Placeholder;

/**
 * The loader of native ads for one ad place. A feed load answers on the main thread with one
 * placeholder ad, or with no ad for an empty ad place id.
 */
public class BaiduNativeManager {
    private final String adPlaceId;

    public BaiduNativeManager(Context context, String adPlaceId) {
        this.adPlaceId = adPlaceId;
    }

    public void loadFeedAd(RequestParameters parameters, FeedAdListener listener) {
        if (adPlaceId == null || adPlaceId.isEmpty()) {
            Placeholder.post(() -> listener.onNoAd(40001, "no ad for an empty ad place id", null));
        } else {
            Placeholder.post(() -> listener.onNativeLoad(Collections.singletonList(new FeedAd())));
        }
    }

    public interface FeedAdListener {
        void onNativeLoad(List<NativeResponse> ads);

        void onNativeFail(int code, String message, NativeResponse ad);

        void onNoAd(int code, String message, NativeResponse ad);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onLpClosed();
    }

    /** The placeholder ad: its exposure is reported when its view is attached, a click on a tap. */
    private static class FeedAd implements NativeResponse {
        @Override
        public String getBrandName() {
            return "广告";
        }

        @Override
        public String getDesc() {
            return "广告";
        }

        @Override
        public int getAdActionType() {
            return 1;
        }

        @Override
        public String getIconUrl() {
            return "";
        }

        @Override
        public String getBaiduLogoUrl() {
            return "";
        }

        @Override
        public void registerViewForInteraction(View container, List<View> clickViews, List<View> creativeViews, AdInteractionListener listener) {
            Placeholder.whenAttached(container, listener::onADExposed);
            for (View view : clickViews) {
                view.setOnClickListener(v -> listener.onAdClick());
            }
        }
    }
}
