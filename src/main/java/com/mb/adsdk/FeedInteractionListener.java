/*
 * Handles interaction events for a rendered feed ad, using the context held by the
 * FeedLoadListener that created it. Clicks and shows are each passed to a new ApiClient, and shows
 * and dislike taps are also forwarded to the MbFlowListener.
 */
package com.mb.adsdk;

import com.kwad.sdk.api.KsFeedAd;
import com.mb.adsdk.enums.AdTypeEnum;
import com.mb.adsdk.networks.ApiClient;

public class FeedInteractionListener implements KsFeedAd.AdInteractionListener {
    public final FeedLoadListener loadListener;

    public FeedInteractionListener(FeedLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    @Override
    public void onAdClicked() {
        new ApiClient(loadListener.activity, loadListener.adsId, loadListener.adv.getAdvId(),
                loadListener.adv.getCodeNo(), loadListener.userId, AdTypeEnum.Click.getCode());
    }

    @Override
    public void onAdShow() {
        // The eCPM is read through FeedAd.feedAd, which FeedLoadListener sets before attaching
        // this listener. It is sent unscaled.
        new ApiClient(loadListener.activity, loadListener.adsId, loadListener.adv.getAdvId(),
                loadListener.userId, "", AdTypeEnum.Show.getCode(), "",
                String.valueOf(loadListener.feedAd.feedAd.getECPM()), loadListener.adv.getCodeNo(), "", "");
        // onAdShow always receives a null view and 0 here.
        loadListener.flowListener.onAdShow(null, 0);
    }

    @Override
    public void onDislikeClicked() {
        // A dislike tap is passed to the caller as a dismissal with no view.
        loadListener.flowListener.onAdDismiss(null);
    }

    /**
     * Download tip dialog events are ignored.
     */
    @Override
    public void onDownloadTipsDialogShow() {
    }
    @Override
    public void onDownloadTipsDialogDismiss() {
    }
}
