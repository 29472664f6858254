/*
 * Receives the result of the draw-ad request started by DrawAd and keeps the request's context in
 * public final fields that DrawInteractionListener reuses. On success it stores the first ad and
 * its view back into the DrawAd, attaches the interaction listener and hands the view to the
 * MbDrawListener. On a load error it reports through ApiClient and the MbListener.
 */
package com.mb.adsdk;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsLoadManager;
import com.mb.adsdk.enums.AdTypeEnum;
import com.mb.adsdk.interfaces.MbDrawListener;
import com.mb.adsdk.interfaces.MbListener;
import com.mb.adsdk.networks.ApiClient;
import com.mb.adsdk.networks.response.AdModelResponse;

import java.util.List;

public class DrawLoadListener implements KsLoadManager.DrawAdListener {
    public final DrawAd drawAd;
    public final Activity activity;
    public final String adsId;
    public final AdModelResponse.AdvsBean adv;
    public final String userId;
    public final MbListener listener;
    public final MbDrawListener drawListener;

    public DrawLoadListener(DrawAd drawAd, Activity activity, String adsId, AdModelResponse.AdvsBean advsBean, String userId,
                     MbListener listener, MbDrawListener drawListener) {
        this.drawAd = drawAd;
        this.activity = activity;
        this.adsId = adsId;
        this.adv = advsBean;
        this.userId = userId;
        this.listener = listener;
        this.drawListener = drawListener;
    }

    @Override
    public void onError(int error, String msg) {
        // The numeric error is turned into text for the ApiClient report but passed unchanged to
        // listener.fail.
        new ApiClient(activity, adsId, adv.getAdvId(),
                userId, AdTypeEnum.Error.getCode(), String.valueOf(error), msg);
        listener.fail(error, msg);
    }

    @Override
    public void onDrawAdLoad(@Nullable List<KsDrawAd> list) {
        // A null or empty list, or a null activity, counts as no result: only listener.fail(0,
        // ...) is called, with no ApiClient report.
        if (list != null && !list.isEmpty() && activity != null) {
            // Must be set before the interaction listener is attached, because its onAdShow reads
            // the eCPM through this field. Only the first ad in the list is used.
            drawAd.drawAd = list.get(0);
            drawAd.drawView = drawAd.drawAd.getDrawView(activity);
            drawAd.drawAd.setAdInteractionListener(new DrawInteractionListener(this));
            // The second argument to onAdLoad is always null here.
            drawListener.onAdLoad(drawAd.drawView, null);
        } else {
            listener.fail(0, "\u2f34告数据为空");
        }
    }
}
