/*
 * Shows a splash ad for an ad slot by fetching an ordered list of ad entries from the server and
 * trying them one at a time until one loads. The ApiClient callback stores the list and calls
 * showSplash. showSplash picks a loader by the entry's plat code and starts the matching SDK init.
 * A loader's failure comes back through MbListener into reloadSplash, which records the error and
 * moves on to the next entry. The shared position, advsBeans and last error fields drive this
 * loop, and isDestroy drops whichever loaders were created.
 */
package com.mb.adsdk.tools;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.mb.adsdk.KsSplashLoader;
import com.mb.adsdk.ResultCallback;
import com.mb.adsdk.SplashAd;
import com.mb.adsdk.SplashAdLoader;
import com.mb.adsdk.SplashLoader;
import com.mb.adsdk.TextBuilders;
import com.mb.adsdk.enums.AdEnum;
import com.mb.adsdk.interfaces.MbInitAdListener;
import com.mb.adsdk.interfaces.MbListener;
import com.mb.adsdk.interfaces.MbSplashListener;
import com.mb.adsdk.networks.ApiClient;
import com.mb.adsdk.networks.response.AdModelResponse;

import java.util.List;

public class MbSplash {


    private Activity activity;
    private FrameLayout splashView;
    private int width;
    private int height;

    /**
     * Each of these four loader fields is set only after its init succeeds in showSplash, and is
     * read again only by isDestroy.
     */
    private SplashLoader mbTTSplash;

    private SplashAd gdtSplash;

    private KsSplashLoader ksSplash;

    private SplashAdLoader topOnSplash;

    private String adsId;

    private String userId;

    private MbSplashListener mSplashListener;

    /**
     * Index of the next entry in advsBeans to try; it only grows, so an entry is never tried
     * twice.
     */
    private int position=0;

    /**
     * Releases loaders in a fixed order. Only the mbTTSplash ad gets an explicit destroy through
     * its mediation manager; the others just have their references set to null. Calling it twice
     * is harmless, since every branch checks for null first.
     */
    public void isDestroy() {

        if(mbTTSplash!=null){
            if(mbTTSplash.splashAd!=null){
                mbTTSplash.splashAd.getMediationManager().destroy();
                mbTTSplash.splashAd=null;
            }

            mbTTSplash=null;
        }

        if(gdtSplash!=null){
            if(gdtSplash.splashAd!=null){
                gdtSplash.splashAd=null;
            }

            gdtSplash=null;
        }

        if(ksSplash!=null){
            ksSplash=null;
        }

        if(topOnSplash!=null){
            if(topOnSplash.splashAd!=null){
                topOnSplash.splashAd=null;
            }

            topOnSplash=null;
        }
    }

    /**
     * Stays null until the server responds, so showSplash must not run before the success callback
     * sets it.
     */
    private List<AdModelResponse.AdvsBean> advsBeans;


    /**
     * Starts the network request at once; listener callbacks arrive asynchronously unless adsId is
     * empty.
     */
    public MbSplash(final Activity activity, String adsId, String userId, FrameLayout splashView, int width, int height, final MbSplashListener mSplashListener){
        this.activity= activity;
        this.splashView=splashView;
        this.width=width;
        this.height=height;
        this.adsId= adsId;
        this.userId= userId;
        this.mSplashListener=mSplashListener;
        // A zero size falls back to 1080x1920. Only SplashLoader and SplashAdLoader receive width
        // and height.
        if(width==0){
            this.width=1080;
        }
        if(height==0){
            this.height=1920;
        }
        // An empty id reports code 1 right away and sends no request, so advsBeans stays null.
        if (TextUtils.isEmpty(adsId)) {
            mSplashListener.onAdError(1,"广告id为空");
            return;
        }

        //逻辑处理 advsBeans

        new ApiClient(activity, adsId, userId, new ResultCallback<AdModelResponse>() {
            @Override
            public void failed(String code, String message) {
                mSplashListener.onAdError(1,message);
            }

            @Override
            public void success(AdModelResponse response) {
                advsBeans = response.getAdvs();
                // A null or empty list is reported as 401. This means showSplash is always entered
                // with at least one entry.
                if (advsBeans == null || advsBeans.isEmpty()) {
                    //数据为空
                    mSplashListener.onAdError(401,"无数据");
                    return;
                }

                System.out.println("开屏请求接口成功");

                // The first call runs with position 0, which is below the size here, so it never
                // reports an error with the still-unset errorCode and errorMsg.
                showSplash();
            }
        });

    }

    /**
     * Holds the most recent failure; when the list runs out, it is the one passed to onAdError and
     * earlier failures are lost.
     */
    private int errorCode;
    private String errorMsg;

    /**
     * Entry point for every failure path. It stores the error and retries with whatever entry
     * position now points to.
     */
    private void reloadSplash(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
        showSplash();
    }

    //展示开屏推广
    private void showSplash() {
        // Example with three entries where all fail: position goes 1, 2, 3, and the fourth call
        // sees 3 >= 3, so it reports the third entry's code and message.
        if(position>=advsBeans.size()){
            mSplashListener.onAdError(errorCode,errorMsg);
            return;
        }
        System.out.println(TextBuilders.createBuilder("开屏请求").append(position).toString());
        //获取当前对象
        AdModelResponse.AdvsBean advsBean = advsBeans.get(position);
        //自增
        position++;
        // position has already been advanced, so a failure callback from the loader created below
        // moves on to the following entry.
        MbInitAdListener mbInitAdListener;
        //判断是什么类型的广告
        if(advsBean.getPlat()== AdEnum.Pangolin.getCode()||advsBean.getPlat()==AdEnum.GroMore.getCode()){

            // The callback only does something once init reports back. A false result counts as a
            // failure with code 0, so the loop still advances.
            mbInitAdListener=  new MbInitAdListener() {
                @Override
                public void success(boolean isSuccess) {
                    //检查初始化
                    if(isSuccess){
                        // The loader gets its own MbListener. Its fail routes back into
                        // reloadSplash, while success and display events go straight to
                        // mSplashListener.
                        mbTTSplash = new SplashLoader(activity, adsId,  advsBean,userId,width,height,splashView, mSplashListener,new MbListener() {
                            @Override
                            public void fail(int code, String tip) {
                                reloadSplash(code,tip);
                            }
                        });

                    }else {
                        //没有穿山甲集成广告或者初始化失败
                        reloadSplash(0,"没有穿山甲集成广告或者初始化失败");

                    }

                }
            };

            // Each branch starts a different MbAdSdk init, and the loader is built only inside its
            // callback.
            MbAdSdk.TtInit(mbInitAdListener);
        }else {

            // These checks are a chain of plat code comparisons; the first match decides the
            // loader.
            if(advsBean.getPlat()==AdEnum.Translate.getCode()||advsBean.getPlat()==AdEnum.TranslateG.getCode()){

                mbInitAdListener=  new MbInitAdListener() {
                    @Override
                    public void success(boolean isSuccess) {
                        //检查初始化
                        if(isSuccess){
                            gdtSplash = new SplashAd(activity, adsId, advsBean,userId,splashView, mSplashListener,new MbListener() {
                                @Override
                                public void fail(int code, String tip) {
                                    reloadSplash(code,tip);
                                }
                            });

                        }else {
                            //没有优量汇集成广告或者初始化失败
                            reloadSplash(0,"没有优量汇集成广告或者初始化失败");

                        }

                    }
                };

                MbAdSdk.GdtInit(mbInitAdListener);

            }else {

                // This branch and the next build loaders the same way, and differ only in the init
                // call and loader class.
                if(advsBean.getPlat()==AdEnum.KuaiS.getCode()){
                    mbInitAdListener=  new MbInitAdListener() {
                        @Override
                        public void success(boolean isSuccess) {
                            //检查初始化
                            if(isSuccess){
                               ksSplash = new KsSplashLoader(activity, adsId, advsBean, userId, splashView, mSplashListener,new MbListener() {
                                    @Override
                                    public void fail(int code, String tip) {
                                        reloadSplash(code,tip);
                                    }
                                });

                            }else {
                                //没有快手集成广告或者初始化失败
                                reloadSplash(0,"没有快手集成广告或者初始化失败");

                            }

                        }
                    };

                    MbAdSdk.KsInit(mbInitAdListener);

                }else {
                    if(advsBean.getPlat()==AdEnum.TopOn.getCode()){
                        mbInitAdListener=  new MbInitAdListener() {
                            @Override
                            public void success(boolean isSuccess) {
                                //检查初始化
                                if(isSuccess){

                                    topOnSplash = new SplashAdLoader(activity, adsId,  advsBean,userId,width,height,splashView, mSplashListener,new MbListener() {
                                        @Override
                                        public void fail(int code, String tip) {
                                            reloadSplash(code,tip);
                                        }
                                    });

                                }else {
                                    //没有topOn集成广告或者初始化失败
                                    reloadSplash(0,"没有topOn集成广告或者初始化失败");

                                }

                            }
                        };

                       MbAdSdk.topOnInit(mbInitAdListener);

                    }else {
                        // An unknown plat code is treated like a failed load with code 0. The code
                        // is added to the message, so the next entry is tried.
                        reloadSplash(0,TextBuilders.createBuilder("未找到对应广告实现：").append(advsBean.getPlat()).toString());

                    }

                }


            }

        }

    }

}
