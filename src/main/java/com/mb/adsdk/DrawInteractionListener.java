/*
 * Handles interaction events for a loaded draw ad, reading the activity, ids, advertiser entry and
 * listeners from the DrawLoadListener that created it. Clicks and shows are each passed to a new
 * ApiClient. Shows and playback errors also reach the caller's listeners, and the remaining
 * playback events are ignored.
 */
package com.mb.adsdk;

import com.kwad.sdk.api.KsDrawAd;
import com.mb.adsdk.enums.AdTypeEnum;
import com.mb.adsdk.networks.ApiClient;

public class DrawInteractionListener implements KsDrawAd.AdInteractionListener {
    public final DrawLoadListener loadListener;

    public DrawInteractionListener(DrawLoadListener drawLoadListener) {
        loadListener = drawLoadListener;
    }

    @Override
    public void onAdClicked() {
        new ApiClient(loadListener.activity, loadListener.adsId, loadListener.adv.getAdvId(),
                loadListener.adv.getCodeNo(), loadListener.userId, AdTypeEnum.Click.getCode());
    }

    @Override
    public void onAdShow() {
        // The eCPM comes from the DrawAd's drawAd field, which DrawLoadListener sets before
        // registering this listener. It is sent unscaled, unlike the banner path, which multiplies
        // it by 100.
        new ApiClient(loadListener.activity, loadListener.adsId, loadListener.adv.getAdvId(),
                loadListener.userId, "", AdTypeEnum.Show.getCode(), "",
                String.valueOf(loadListener.drawAd.drawAd.getECPM()), loadListener.adv.getCodeNo(), "", "");
        loadListener.drawListener.onAdShow();
    }

    @Override
    public void onVideoPlayStart() {

    }

    @Override
    public void onVideoPlayEnd() {

    }

    @Override
    public void onVideoPlayError() {
        // A playback error reaches the MbListener with code 0 and a fixed message; no ApiClient
        // error report is built.
        loadListener.listener.fail(0, "视频播放错误");
    }

    @Override
    public void onVideoPlayPause() {

    }

    @Override
    public void onVideoPlayResume() {

    }
}
