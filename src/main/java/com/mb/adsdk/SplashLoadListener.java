/*
 * Handles splash load and render results for SplashLoader. Load success only calls onAdLoad; the
 * ad is shown once render succeeds, when it is stored on the loader, given a
 * SplashInteractionListener and shown in the layout. Load and render failures share the loader's
 * loadFailed flag, so only the first failure is logged, reported to the backend and passed to
 * listener.fail.
 */
package com.mb.adsdk;

import android.app.Activity;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.mb.adsdk.enums.AdTypeEnum;
import com.mb.adsdk.interfaces.MbListener;
import com.mb.adsdk.interfaces.MbSplashListener;
import com.mb.adsdk.networks.ApiClient;
import com.mb.adsdk.networks.response.AdModelResponse;

public class SplashLoadListener implements TTAdNative.CSJSplashAdListener {
    public final SplashLoader loader;

    public SplashLoadListener(SplashLoader splashLoader, MbSplashListener splashListener, Activity activity, String adsId, AdModelResponse.AdvsBean advBean, String userId, MbListener listener, FrameLayout layout) {
        this.loader = splashLoader;
        this.splashListener = splashListener;
        this.activity = activity;
        this.adsId = adsId;
        this.advBean = advBean;
        this.userId = userId;
        this.listener = listener;
        this.layout = layout;
    }

    public final MbSplashListener splashListener;
    public final Activity activity;
    public final String adsId;
    public final AdModelResponse.AdvsBean advBean;
    public final String userId;
    public final MbListener listener;
    public final FrameLayout layout;

    @Override
    public void onSplashLoadSuccess(CSJSplashAd ad) {
        splashListener.onAdLoad();
    }

    @Override
    public void onSplashLoadFail(CSJAdError error) {
        // Guards against a second failure report. For example, a load failure followed by a render
        // failure reaches the backend and the listener once.
        if (loader.loadFailed){
            return;
        }
        // The flag is set before reporting so that a failure callback arriving during the report
        // is already suppressed.
        loader.loadFailed = true;
        System.out.println("开屏错误：" + error.getCode() + "," + error.getMsg());
        new ApiClient(activity, adsId, advBean.getAdvId(), userId, AdTypeEnum.Error.getCode(), String.valueOf(error.getCode()), error.getMsg());
        listener.fail(error.getCode(), error.getMsg());
    }

    @Override
    public void onSplashRenderSuccess(CSJSplashAd ad) {
        // The ad is stored and its listener attached before showSplashView, so the show callback
        // that showing can trigger is already handled.
        loader.splashAd = ad;
        loader.splashAd.setSplashAdListener(new SplashInteractionListener(this));
        loader.splashAd.showSplashView(layout);
    }

    @Override
    public void onSplashRenderFail(CSJSplashAd ad, CSJAdError error) {
        // Shares the loadFailed flag with onSplashLoadFail, so whichever failure arrives first is
        // the only one reported.
        if (loader.loadFailed){
            return;
        }
        loader.loadFailed = true;
        System.out.println("开屏渲染错误：" + error.getCode() + "," + error.getMsg());
        new ApiClient(activity, adsId, advBean.getAdvId(), userId, AdTypeEnum.Error.getCode(), String.valueOf(error.getCode()), error.getMsg());
        listener.fail(error.getCode(), error.getMsg());
    }
}
