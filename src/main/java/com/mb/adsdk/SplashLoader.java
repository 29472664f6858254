/*
 * Starts a splash ad load as soon as it is constructed. It sizes the slot from the given pixel
 * width and height and passes a 4000 ms timeout. The result goes to a SplashLoadListener that
 * writes splashAd and loadFailed back onto this loader.
 */
package com.mb.adsdk;

import android.app.Activity;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.mb.adsdk.interfaces.MbListener;
import com.mb.adsdk.interfaces.MbSplashListener;
import com.mb.adsdk.networks.response.AdModelResponse;

public class SplashLoader {
    public TTAdNative adNative;
    public CSJSplashAd splashAd;
    /**
     * Set by the first load or render failure so that later failures for this loader are ignored.
     */
    public boolean loadFailed = false;


    public SplashLoader(Activity activity, final String adsId, AdModelResponse.AdvsBean advBean, final String userId, int width, int height, FrameLayout layout, final MbSplashListener splashListener, final MbListener listener) {
        adNative = TTAdSdk.getAdManager().createAdNative(activity);
        // The image size is given in pixels, while the express view size is first converted from
        // pixels with AdUtils.pxToDp.
        AdSlot adSlot = new AdSlot.Builder().setCodeId(advBean.getCodeNo()).setImageAcceptedSize(width, height).setAdCount(1).setExpressViewAcceptedSize(AdUtils.pxToDp(activity,width), AdUtils.pxToDp(activity,height)).build();
        adNative.loadSplashAd(adSlot,new SplashLoadListener(this,splashListener,activity,adsId,advBean,userId,listener,layout),4000);
    }
}
