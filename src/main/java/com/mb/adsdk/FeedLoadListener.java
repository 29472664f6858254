/*
 * Receives the result of the feed-ad request started by FeedAd and keeps its context in public
 * final fields for FeedInteractionListener and KsFeedRenderListener. A successful load does not
 * yet give the caller a view. It stores the first ad in the FeedAd, sets video playback options,
 * attaches the interaction listener and starts rendering. KsFeedRenderListener then delivers the
 * rendered view or the render error.
 */
package com.mb.adsdk;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdVideoPlayConfig;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.mb.adsdk.enums.AdTypeEnum;
import com.mb.adsdk.interfaces.MbFlowListener;
import com.mb.adsdk.interfaces.MbListener;
import com.mb.adsdk.networks.ApiClient;
import com.mb.adsdk.networks.response.AdModelResponse;

import java.util.List;

public class FeedLoadListener implements KsLoadManager.FeedAdListener {
    public final FeedAd feedAd;
    public final Activity activity;
    public final String adsId;
    public final AdModelResponse.AdvsBean adv;
    public final String userId;
    public final MbListener listener;
    public final MbFlowListener flowListener;

    public FeedLoadListener(FeedAd feedAd, Activity activity, String adsId, AdModelResponse.AdvsBean advsBean, String userId,
                     MbListener listener, MbFlowListener flowListener) {
        this.feedAd = feedAd;
        this.activity = activity;
        this.adsId = adsId;
        this.adv = advsBean;
        this.userId = userId;
        this.listener = listener;
        this.flowListener = flowListener;
    }

    @Override
    public void onError(int error, String msg) {
        // The error code is sent to ApiClient as text and then passed unchanged to listener.fail.
        new ApiClient(activity, adsId, adv.getAdvId(),
                userId, AdTypeEnum.Error.getCode(), String.valueOf(error), msg);
        listener.fail(error, msg);
    }

    @Override
    public void onFeedAdLoad(@Nullable List<KsFeedAd> list) {
        // A null or empty list ends in listener.fail(0, ...) without an ApiClient report.
        if (list == null || list.isEmpty()) {
            listener.fail(0, "无数据");
        } else {
            // Set before the interaction listener is attached, because its onAdShow reads the eCPM
            // through this field.
            feedAd.feedAd = list.get(0);
            // Video sound is disabled and dataFlowAutoStart is turned on; both are applied before
            // render is called.
            KsAdVideoPlayConfig videoConfig = new KsAdVideoPlayConfig.Builder()
                    .videoSoundEnable(false).dataFlowAutoStart(true).build();
            feedAd.feedAd.setVideoPlayConfig(videoConfig);
            feedAd.feedAd.setAdInteractionListener(new FeedInteractionListener(this));
            // Rendering reports back asynchronously. The caller hears of success or failure only
            // through KsFeedRenderListener, not from this method.
            feedAd.feedAd.render(new KsFeedRenderListener(this));
        }
    }
}
