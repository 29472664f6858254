package com.mb.adsdk;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.mb.adsdk.enums.AdTypeEnum;
import com.mb.adsdk.interfaces.MbListener;
import com.mb.adsdk.interfaces.MbSplashListener;
import com.mb.adsdk.networks.ApiClient;
import com.mb.adsdk.networks.response.AdModelResponse;

/**
 * 开屏加载器
 */
public class KsSplashLoader {

    /**
     * 广告位ID
     */
    public String adsId;

    /**
     * 广告编码
     */
    public String advId;

    /**
     * 用户ID
     */
    public String userId;

    /**
     * 广告编号
     */
    public String codeNo;


    /**
     * 开屏加载器构造器
     * @param activity 屏幕
     * @param adsId 广告位ID
     * @param adv 广告
     * @param userId 用户ID
     * @param container 容器
     * @param splashListener 开屏监听器
     * @param listener 监听器
     */
    public KsSplashLoader(final Activity activity,
                         final String adsId,
                         AdModelResponse.AdvsBean adv,
                         final String userId,
                         final FrameLayout container,
                         final MbSplashListener splashListener,
                         final MbListener listener){
        // These are stored on the loader so KsSplashInteractionListener reports with the same ids.
        this.adsId       = adsId;
        this.advId       = adv.getAdvId();
        this.userId      = userId;
        this.codeNo      = adv.getCodeNo();

        // The code number must parse as a long, or the constructor throws.
        KsScene scene = new KsScene.Builder(Long.parseLong(adv.getCodeNo()))
                .build();

        KsAdSDK.getLoadManager().loadSplashScreenAd(scene, new KsLoadManager.SplashScreenAdListener() {

            @Override
            public void onError(int errorCode, String errorMsg) {
                // The error is reported to the server, then the caller's fail callback runs.
                new ApiClient(activity, adsId, advId, userId, AdTypeEnum.Error.getCode(), String.valueOf(errorCode), errorMsg);
                listener.fail(errorCode, errorMsg);
            }

            @Override
            public void onRequestResult(int adNumber) {

            }

            @Override
            public void onSplashScreenAdLoad(@Nullable KsSplashScreenAd splashScreenAd) {
                // No ad fails the load with code 0.
                if (splashScreenAd == null) {
                    listener.fail(0, "快手无开屏广告");
                    return;
                }
                // getView binds KsSplashInteractionListener to this ad, so its show and click
                // reports refer to this loader's ids.
                View splashView = splashScreenAd.getView(activity, new KsSplashInteractionListener(KsSplashLoader.this,
                        activity,
                        splashListener,
                        splashScreenAd));

                // With a null container the view is never attached, but onAdLoad is still called.
                if (container != null) {
                    // Clears earlier content so the container holds only this splash view.
                    container.removeAllViews();
                    container.addView(splashView);
                }
                // Called after the view is attached, when a container was given.
                splashListener.onAdLoad();

            }
        });


    }

}
