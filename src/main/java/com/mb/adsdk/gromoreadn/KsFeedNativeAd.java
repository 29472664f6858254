/*
 * Adapts a KsNativeAd into the mediation SDK's custom native ad. The constructor copies the
 * bidding price, texts, interaction type and image material from the Ks ad into the mediation
 * fields, then attaches a video play listener. When the app later calls registerView, the
 * container's click and creative views are bound to the Ks ad. The Ks ad's interaction listener
 * then forwards clicks and impressions to the mediation layer through callAdClick and callAdShow.
 * registerView also puts the Ks video view into the binder's media view, unless mediation's own
 * video player handles an ad that has a video URL.
 */
package com.mb.adsdk.gromoreadn;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.mediation.ad.IMediationDislikeCallback;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdDislike;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationViewBinder;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad.MediationCustomNativeAd;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomNativeDislikeDialog;
import com.kwad.components.core.internal.api.KSAdVideoPlayConfigImpl;
import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsNativeAd;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 自渲染feed广告
 */

public class KsFeedNativeAd extends MediationCustomNativeAd {

    private static final String TAG = "KsFeedNativeAd";
    private KsNativeAd mKsNativeAd;
    private Context mContext;

    public KsFeedNativeAd(Context context, KsNativeAd ksNativeAd) {
        // A price is passed on only under client bidding, and the eCPM is clamped so that a
        // negative value such as -1 is reported as 0.
        if (isClientBidding()) {
            double ecpm = ksNativeAd.getECPM();
            if (ecpm < 0) {
                ecpm = 0;
            }
            setBiddingPrice(ecpm);
        }
        this.mKsNativeAd = ksNativeAd;
        this.mContext = context;
        setActionText(ksNativeAd.getActionDescription());
        setDescription(ksNativeAd.getAdDescription());
        setIconUrl(ksNativeAd.getAppIconUrl());
        // Source falls back from the app name to the product name to an empty string, so this
        // expression never yields null.
        setSource(!TextUtils.isEmpty(mKsNativeAd.getAppName()) ? ksNativeAd.getAppName()
                : !TextUtils.isEmpty(ksNativeAd.getProductName()) ? ksNativeAd.getProductName()
                : "");
        setTitle(ksNativeAd.getAdSource());
        setExpressAd(false);
        setStarRating(ksNativeAd.getAppScore());
        // Maps the Ks interaction type to the mediation value: 1 becomes 4, 2 becomes 3, and any
        // other value becomes -1.
        if (ksNativeAd.getInteractionType() == 1) {
            // 下载类广告
            setInteractionType(4);
        } else if (ksNativeAd.getInteractionType() == 2) {
            // 落地页类广告
            setInteractionType(3);
        } else {
            // 未知广告状态
            setInteractionType(-1);
        }

        // Material type selects the image mode: 1 gives 5, 3 gives 4, 2 gives 3 and anything else
        // gives -1. For 3 and 2 the mode is set only when a usable image exists; otherwise no mode
        // is set here.
        if (ksNativeAd.getMaterialType() == 1) {
            // 视频素材，优先使用视频封面，没有时使用第一张图片
            setAdImageMode(5);
            List<KsImage> imageInfo = ksNativeAd.getImageList();
            KsImage firstImage = null;
            if (imageInfo != null && !imageInfo.isEmpty() && imageInfo.get(0) != null) {
                firstImage = imageInfo.get(0);
            }
            KsImage videoCoverImage = ksNativeAd.getVideoCoverImage();
            // With no cover and no usable first image, mode 5 is still set but no image URL or
            // size is.
            if (videoCoverImage == null) {
                videoCoverImage = firstImage;
            }
            if (videoCoverImage != null) {
                setImageUrl(videoCoverImage.getImageUrl());
                setImageHeight(videoCoverImage.getHeight());
                setImageWidth(videoCoverImage.getWidth());
            }
        } else if (ksNativeAd.getMaterialType() == 3) {
            // Every image URL is collected in list order for the multi-image mode.
            if ((ksNativeAd.getImageList() != null) && (ksNativeAd.getImageList().size() > 0)) {
                setAdImageMode(4);
                List<String> imageList = new ArrayList<>();
                for (KsImage ksImage : ksNativeAd.getImageList()) {
                    imageList.add(ksImage.getImageUrl());
                }
                setImageList(imageList);
            }
        } else if (ksNativeAd.getMaterialType() == 2) {
            if (ksNativeAd.getImageList() != null && !ksNativeAd.getImageList().isEmpty()
                    && ksNativeAd.getImageList().get(0) != null) {
                setAdImageMode(3);
                KsImage image = ksNativeAd.getImageList().get(0);
                setImageUrl(image.getImageUrl());
                setImageHeight(image.getHeight());
                setImageWidth(image.getWidth());
            }
        } else {
            setAdImageMode(-1);
        }

        setPackageName("");
        // The listener field is already built here, because field initializers run before the
        // constructor body.
        mKsNativeAd.setVideoPlayListener(mVideoPlayListener);
    }

    /**
     * Always reports dislike support; the dislike dialog provider itself is installed in onAdShow.
     */
    public boolean hasDislike() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Returns a new reporter on each call; its report methods take no action and its getVideoUrl
     * returns null, unlike this class's own getVideoUrl.
     */
    public TTFeedAd.CustomizeVideo getNativeCustomVideoReporter() {
        return new TTFeedAd.CustomizeVideo() {
            @Override
            public void reportVideoStartError(int arg1, int arg2) {
            }

            @Override
            public void reportVideoError(long arg1, int arg2, int arg3) {
            }

            @Override
            public void reportVideoFinish() {
            }

            @Override
            public void reportVideoBreak(long arg1) {
            }

            @Override
            public void reportVideoContinue(long arg1) {
            }

            @Override
            public void reportVideoPause(long arg1) {
            }

            @Override
            public void reportVideoStart() {
            }

            @Override
            public void reportVideoAutoStart() {
            }

            @Override
            public String getVideoUrl() {
                return null;
            }
        };
    }

    public String getVideoUrl() {
        return "video url";
    }

    @Override
    public void registerView(Activity activity, ViewGroup container, List<View> clickViews,
                             List<View> creativeViews, List<View> nonClickableView, MediationViewBinder viewBinder) {
        // The superclass registration runs before the Ks ad is bound.
        super.registerView(activity, container, clickViews, creativeViews, nonClickableView, viewBinder);
        // Creative views are appended to the caller's clickViews list, so the Ks ad treats them as
        // clickable as well; the passed list itself is changed.
        if (clickViews != null && creativeViews != null) {
            clickViews.addAll(creativeViews);
        }
        // A container that is not a FrameLayout ends registration here, so the Ks ad is never
        // bound and no click or show callbacks arrive.
        if (!(container instanceof FrameLayout)) {
            return;
        }
        if (mKsNativeAd != null) {
            mKsNativeAd.registerViewForInteraction(container, clickViews, mAdInteractionListener);
        }
        if (isUseCustomVideo()) {
            //  使用聚合sdk视频，且ks广告有视频素材时不再添加ks的视频view
            if (mKsNativeAd != null && !TextUtils.isEmpty(mKsNativeAd.getVideoUrl())) {
                return;
            }
        }
        // The media view is looked up by the binder's mediaViewId; when it is not found, nothing
        // is added.
        FrameLayout mediaView = container.findViewById(viewBinder.mediaViewId);
        if (mKsNativeAd != null && mediaView != null) {
            KSAdVideoPlayConfigImpl videoPlayConfig = new KSAdVideoPlayConfigImpl();
            // Sound is enabled for the Ks video view.
            videoPlayConfig.setVideoSoundEnable(true);
            View videoView = mKsNativeAd.getVideoView(mContext, videoPlayConfig);
            if (videoView == null) {
                return;
            }
            // A view can have only one parent, so it is detached from any earlier parent and the
            // media view is emptied before the view is added to fill it.
            removeSelfFromParent(videoView);
            mediaView.removeAllViews();
            mediaView.addView(videoView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 监听ks广告事件
     */
    public KsNativeAd.AdInteractionListener mAdInteractionListener = new KsNativeAd.AdInteractionListener() {

        // Clicks on any registered view are forwarded to the mediation layer.
        public void onAdClicked(View view, KsNativeAd ad) {
            callAdClick();
        }

        @Override
        public void onAdShow(KsNativeAd ad) {
            // On each impression the show is reported first, then a dislike dialog provider is
            // installed; the dialog it returns and dislikeClick do nothing with their input.
            callAdShow();
            setDislikeDialogCallBack(new MediationCustomNativeDislikeDialog() {
                @Override
                public MediationAdDislike getDislikeDialog(final Activity ownerActivity, final Map<String, Object> extraInfo) {
                    return new MediationAdDislike() {
                        @Override
                        public void setDislikeCallback(IMediationDislikeCallback callback) {

                        }

                        @Override
                        public void showDislikeDialog() {

                        }
                    };
                }

                @Override
                public void dislikeClick(String value, Map<String, Object> extraInfo) {

                }
            });
        }

        public void onDownloadTipsDialogShow() {
        }

        public void onDownloadTipsDialogDismiss() {
        }

        // Returns false for every download dialog request.
        public boolean handleDownloadDialog(DialogInterface.OnClickListener downloadDialogOKListener) {
            return false;
        }

    };


    /**
     * Attached to the Ks ad in the constructor; none of its callbacks pass video events on to the
     * mediation layer.
     */
    public KsNativeAd.VideoPlayListener mVideoPlayListener = new KsNativeAd.VideoPlayListener() {
        @Override
        public void onVideoPlayStart() {
        }

        public void onVideoPlayComplete() {
        }

        public void onVideoPlayError(int errorCode, int extra) {
        }

        public void onVideoPlayReady() {
        }

        @Override
        public void onVideoPlayPause() {
        }

        @Override
        public void onVideoPlayResume() {
        }
    };

    /**
     * Detaches a view from its ViewGroup parent; null views and non-ViewGroup parents are left
     * alone, and any exception is printed and swallowed.
     */
    public void removeSelfFromParent(View v) {
        try {
            if (v != null) {
                ViewParent parent = v.getParent();
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(v);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
