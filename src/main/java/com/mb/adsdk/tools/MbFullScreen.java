/*
 * Loads a full-screen ad as a waterfall. The constructor fetches the ad list through ApiClient,
 * and loadFullScreen takes the entry at position, initialises that platform through MbAdSdk and
 * builds its loader. Each loader's fail callback goes through reloadFullScreen, which records the
 * error and tries the next entry. Every loader is also handed the MbInsertListener, while this
 * class itself only ever calls onAdError on it. showFullScreen plays whatever ad objects the four
 * loader fields hold, and isDestroy nulls them.
 */
package com.mb.adsdk.tools;

import android.app.Activity;
import android.text.TextUtils;

import com.mb.adsdk.AdConstants;
import com.mb.adsdk.GdtFullScreenLoader;
import com.mb.adsdk.InsertAdLoader;
import com.mb.adsdk.InterstitialAdLoader;
import com.mb.adsdk.KsFullScreenAdLoader;
import com.mb.adsdk.ResultCallback;
import com.mb.adsdk.enums.AdEnum;
import com.mb.adsdk.interfaces.MbInitAdListener;
import com.mb.adsdk.interfaces.MbInsertListener;
import com.mb.adsdk.interfaces.MbListener;
import com.mb.adsdk.networks.ApiClient;
import com.mb.adsdk.networks.response.AdModelResponse;

import java.util.List;

/**
 * Loads one full-screen ad by trying the configured entries of adsId in order and keeping the
 * loader of whichever platform ends up serving it. Use one instance per load: position is never
 * reset.
 */
public  class MbFullScreen {

    /**
     * Kept from the ApiClient success so that, once every entry has failed, its getCountdown()
     * value can go out with the final error.
     */
    private AdModelResponse adModelResponse;
    //广告返回数据实体类
    private AdModelResponse.AdvsBean adModel;
    //广告返回数据实体类
    private List<AdModelResponse.AdvsBean> advsBeans;
    //广告id
    private String adsId;
    //用户ID
    private String userId;
    //穿山甲广告加载器
    private InsertAdLoader mbTTFullScreen;
    //优量汇广告加载器
    private GdtFullScreenLoader gdtFullScreen;
    //快手广告加载器
    private KsFullScreenAdLoader ksFullScreen;
    //Topon广告加载器
    private InterstitialAdLoader topOnFullScreen;
    //当前活动页
    private Activity activity;

    /**
     * Error of the most recent failed entry. Each reloadFullScreen call overwrites it, so only the
     * last failure reaches the listener. loadFullScreen first runs with a non-empty list, so at
     * least one failure has set these before they are reported.
     */
    private int errorCode;
    private String errorMsg;
    /**
     * Index of the next advsBeans entry to try. loadFullScreen advances it before the platform
     * load starts, so a fail callback always moves on to the following entry.
     */
    private int position=0;
    //事件监听
    private MbInsertListener mbInsertListener;

    /**
     * 释放
     */
    public void isDestroy(){
        // Only the GDT loader gets destroy() called on its ad. The others just
        // drop their references, and showFullScreen does nothing after this.
        if (mbTTFullScreen!=null){
            if (mbTTFullScreen.fullScreenAd!=null){
                mbTTFullScreen.fullScreenAd=null;
            }
            mbTTFullScreen=null;
        }
        if (gdtFullScreen!=null){
            if (gdtFullScreen.interstitialAD!=null){
                gdtFullScreen.interstitialAD.destroy();
            }
            gdtFullScreen=null;
        }
        if (ksFullScreen!=null){
            if (ksFullScreen.fullScreenVideoAd!=null){
                ksFullScreen.fullScreenVideoAd=null;
            }
            ksFullScreen=null;
        }
        if (topOnFullScreen!=null){
            if (topOnFullScreen.interstitialAd!=null){
                topOnFullScreen.interstitialAd=null;
            }
            topOnFullScreen=null;
        }
    }

    /**
     * Each of the four loader fields is checked on its own, and any that holds a loaded ad object
     * is shown on the stored activity. With no loader set, or a null activity, nothing happens.
     */
    public void showFullScreen(){
        if (mbTTFullScreen!=null&&activity!=null){
            if (mbTTFullScreen.fullScreenAd!=null){
                mbTTFullScreen.fullScreenAd.showFullScreenVideoAd(activity);
            }
        }
        if (gdtFullScreen!=null&&activity!=null){
            if (gdtFullScreen.interstitialAD!=null){
                gdtFullScreen.interstitialAD.showFullScreenAD(activity);
            }
        }
        if (ksFullScreen!=null&&activity!=null){
            if (ksFullScreen.fullScreenVideoAd!=null){
                // The KuaiS ad is shown with the loader's playConfig as well as the activity.
                ksFullScreen.fullScreenVideoAd.showFullScreenVideoAd(activity, ksFullScreen.playConfig);
            }
        }
        if (topOnFullScreen!=null&&activity!=null){
            if (topOnFullScreen.interstitialAd!=null){
                topOnFullScreen.interstitialAd.show(activity);
            }
        }
    }

    /**
     * An empty or null adsId reports code 1 with AdConstants.timeoutSeconds and returns before any
     * request, so every loader stays null and showFullScreen does nothing. Otherwise the ad list
     * is requested at once, and the results arrive through the callback below.
     */
    public MbFullScreen(Activity activity, String adsId, String userId, MbInsertListener  mbInsertListener){
        this.activity     = activity;
        this.adsId        = adsId;
        this.userId       = userId;
        this.mbInsertListener =mbInsertListener;
        if (TextUtils.isEmpty(adsId)){
            mbInsertListener.onAdError(1,"广告id为空",AdConstants.timeoutSeconds);
            return;
        }
        new ApiClient(activity,adsId,userId,new ResultCallback<AdModelResponse>() {
            @Override
            public void failed(String code, String message) {
                // The client's string code is not passed on, so every request failure reaches the
                // listener as code 1.
                mbInsertListener.onAdError(1,message,AdConstants.timeoutSeconds);
            }

            @Override
            public void success(AdModelResponse response) {
                adModelResponse     = response;
                advsBeans = response.getAdvs();
                // A null or empty list is reported as 401 with countdown 0, so loadFullScreen
                // never starts with nothing to index.
                if (advsBeans==null||advsBeans.isEmpty()){
                    mbInsertListener.onAdError(401,"无数据",0);
                    return;
                }else{
                    loadFullScreen();
                }
            }
        });

    }

    /**
     * 加载
     */
    private void loadFullScreen(){
        // With three entries that all fail, position goes 0, 1, 2, 3. The call at 3 stops here and
        // reports the third entry's code and message with the server countdown.
        if (position>=advsBeans.size()){
            mbInsertListener.onAdError(errorCode,errorMsg,adModelResponse.getCountdown());
            return;
        }else{
            // adModel is a field, and the init and loader callbacks below read it when they run
            // rather than capturing a local copy. It is replaced on the next pass through here.
            adModel = advsBeans.get(position);
            position++;
            // Pangolin and GroMore entries share the same init and loader. In the same way, the
            // two GDT codes (Translate and TranslateG) share one below.
            if (adModel.getPlat()  ==AdEnum.Pangolin.getCode()||//穿山甲
                    adModel.getPlat()==AdEnum.GroMore.getCode() //聚合
            ){
                // The loader is built only after MbAdSdk reports the SDK ready. ok == false counts
                // as this entry failing with code 0 and moves on to the next one.
                MbAdSdk.TtInit(new MbInitAdListener() {
                    @Override
                    public void success(boolean ok) {
                        if (ok){
                            // Storing the loader in the field lets showFullScreen and isDestroy
                            // reach it later, and its fail callback continues the waterfall.
                            mbTTFullScreen=new InsertAdLoader(activity,adsId,adModel,userId,mbInsertListener,new MbListener() {
                                @Override
                                public void fail(int aderrorCode, String aderrorMsg) {
                                    reloadFullScreen(aderrorCode,aderrorMsg);
                                }
                            });
                        }else{
                            reloadFullScreen(0,"没有穿山甲集成广告或者初始化失败");
                        }
                    }
                });
            }else if(adModel.getPlat()==AdEnum.Translate.getCode()||adModel.getPlat()==AdEnum.TranslateG.getCode()) { //优量汇
                MbAdSdk.GdtInit(new MbInitAdListener() {
                    @Override
                    public void success(boolean ok) {
                        if (ok){
                            gdtFullScreen = new GdtFullScreenLoader(activity, adsId, adModel,  userId,mbInsertListener, new MbListener() {
                                @Override
                                public void fail(int aderrorCode, String aderrorMsg) {
                                    reloadFullScreen(aderrorCode,aderrorMsg);
                                }
                            });
                        }else{
                            reloadFullScreen(0,"没有优量汇集成广告或者初始化失败");
                        }
                    }
                });
            }else if(adModel.getPlat()==AdEnum.KuaiS.getCode()) { //快手
                MbAdSdk.KsInit(new MbInitAdListener() {
                    @Override
                    public void success(boolean ok) {
                        if (ok){
                            ksFullScreen = new KsFullScreenAdLoader(activity, adsId, adModel, userId,mbInsertListener, new MbListener() {
                                @Override
                                public void fail(int aderrorCode, String aderrorMsg) {
                                    reloadFullScreen(aderrorCode,aderrorMsg);
                                }
                            });
                        }else{
                            reloadFullScreen(0,"没有快手集成广告或者初始化失败");
                        }
                    }
                });
            }else if(adModel.getPlat()==AdEnum.TopOn.getCode()){
                MbAdSdk.topOnInit(new MbInitAdListener() {
                    @Override
                    public void success(boolean ok) {
                        if (ok){
                            topOnFullScreen = new InterstitialAdLoader(activity, adsId, adModel, userId,mbInsertListener, new MbListener() {
                                @Override
                                public void fail(int aderrorCode, String aderrorMsg) {
                                    reloadFullScreen(aderrorCode,aderrorMsg);
                                }
                            });
                        }else{
                            reloadFullScreen(0,"没有Topon集成广告或者初始化失败");
                        }
                    }
                });
            }else{
                // An entry whose plat code matches none of the branches is skipped with code 0,
                // the same way as a failed init.
                reloadFullScreen(0,"不支持广告类型");
            }
        }
    }

    /**
     * Records the failure, then immediately tries the next entry, so each failure leads to one
     * more loadFullScreen call.
     */
    private void reloadFullScreen(int errorCode, String errorMsg){
        this.errorCode=errorCode;
        this.errorMsg = errorMsg;
        loadFullScreen();
    }
}
