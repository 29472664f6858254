// Stand-in for the Kuaishou ad SDK (com.kwad.sdk; not served by the registry): only what this
// project calls, written from those calls. See README, "Ad library stand-ins".
package com.kwad.sdk.api;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * A self-rendered ad: its content, and the views the app made for it, registered for show and click.
 */
public interface KsNativeAd {
    int getECPM();

    /** 1: downloads an app, 2: opens a page. */
    int getInteractionType();

    /** 1: video, 2: one image, 3: a group of images. */
    int getMaterialType();

    String getProductName();

    String getAppName();

    String getAdDescription();

    String getActionDescription();

    String getAdSource();

    float getAppScore();

    String getAppIconUrl();

    List<KsImage> getImageList();

    KsImage getVideoCoverImage();

    String getAdSourceLogoUrl(int type);

    String getVideoUrl();

    View getVideoView(Context context, KsAdVideoPlayConfig config);

    void registerViewForInteraction(ViewGroup container, List<View> clickViews, AdInteractionListener listener);

    void setVideoPlayListener(VideoPlayListener listener);

    interface AdInteractionListener {
        void onAdClicked(View view, KsNativeAd ad);

        void onAdShow(KsNativeAd ad);

        boolean handleDownloadDialog(DialogInterface.OnClickListener listener);

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();
    }

    interface VideoPlayListener {
        void onVideoPlayReady();

        void onVideoPlayStart();

        void onVideoPlayPause();

        void onVideoPlayResume();

        void onVideoPlayComplete();

        void onVideoPlayError(int code, int extra);
    }
}
