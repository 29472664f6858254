/*
 * Runs the interstitial counterpart of the full-screen waterfall. The constructor requests the ad
 * list through ApiClient, and loadInsert takes the entry at position, initialises its platform
 * through MbAdSdk and builds an interstitial loader. reloadInsert records each failure and calls
 * loadInsert again. The same MbInsertListener is passed to every loader, while this class only
 * calls onAdError itself. showInsert plays any ad the loader fields hold, and isDestroy releases
 * them. Pangolin and GroMore entries share one path, as do the two GDT codes.
 */
package com.mb.adsdk.tools;

import android.app.Activity;
import android.text.TextUtils;

import com.mb.adsdk.AdConstants;
import com.mb.adsdk.GdtInterstitialLoader;
import com.mb.adsdk.InsertAdLoader;
import com.mb.adsdk.InterstitialAdLoader;
import com.mb.adsdk.KsInterstitialAdLoader;
import com.mb.adsdk.ResultCallback;
import com.mb.adsdk.enums.AdEnum;
import com.mb.adsdk.interfaces.MbInitAdListener;
import com.mb.adsdk.interfaces.MbInsertListener;
import com.mb.adsdk.interfaces.MbListener;
import com.mb.adsdk.networks.ApiClient;
import com.mb.adsdk.networks.response.AdModelResponse;

import java.util.List;

/**
 * 插屏使用工具类
 */
public class MbInsert{

    /**
     * Interstitial version of the same waterfall: entries are tried in order until one loads or
     * the list runs out. The instance is single-use because position only increases.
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
    private InsertAdLoader mbTTInsert;
    //优量汇广告加载器
    private GdtInterstitialLoader gdtInsert;
    //快手广告加载器
    private KsInterstitialAdLoader ksInsert;
    //Topon广告加载器
    private InterstitialAdLoader topOnInsert;
    //当前活动页
    private Activity activity;

    /**
     * Code and message of the latest failed entry. They are reported only after the list is
     * exhausted, and by then at least one failure has set them because the list was non-empty.
     */
    private int errorCode;
    private String errorMsg;
    /**
     * Next index into advsBeans. It is incremented before the platform load begins, so any later
     * fail callback advances past the current entry.
     */
    private int position=0;
    //事件监听
    private MbInsertListener mbInsertListener;
    /**
     * 释放
     */
    public void isDestroy(){
        // Only the GDT ad gets destroy(). The others only lose their references, and
        // showInsert becomes a no-op afterwards.
        if (mbTTInsert!=null){
            if (mbTTInsert.fullScreenAd!=null){
                mbTTInsert.fullScreenAd=null;
            }
            mbTTInsert=null;
        }
        if (gdtInsert!=null){
            if (gdtInsert.interstitialAd!=null){
                gdtInsert.interstitialAd.destroy();
            }
            gdtInsert=null;
        }
        if (ksInsert!=null){
            if (ksInsert.interstitialAd!=null){
                ksInsert.interstitialAd=null;
            }
            ksInsert=null;
        }
        if (topOnInsert!=null){
            if (topOnInsert.interstitialAd!=null){
                topOnInsert.interstitialAd=null;
            }
            topOnInsert=null;
        }
    }

    /**
     * Each loader field is tested separately, and every one holding a loaded ad is shown on the
     * stored activity. A null activity or no loader means no call at all.
     */
    public void showInsert(){
        if (mbTTInsert!=null&&activity!=null){
            if (mbTTInsert.fullScreenAd!=null){
                mbTTInsert.fullScreenAd.showFullScreenVideoAd(activity);
            }
        }
        if (gdtInsert!=null&&activity!=null){
            if (gdtInsert.interstitialAd!=null){
                // The GDT interstitial is shown only while isValid() holds. Otherwise the
                // call only logs and shows nothing.
                if(gdtInsert.interstitialAd.isValid()){
                    gdtInsert.interstitialAd.show(activity);
                    System.out.println("插屏有效");
                }else{
                    System.out.println("插屏无效");
                }
            }
        }
        if (ksInsert!=null&&activity!=null){
            if (ksInsert.interstitialAd!=null){
                // The KuaiS interstitial takes the loader's playConfig along with the activity.
                ksInsert.interstitialAd.showInterstitialAd(activity, ksInsert.playConfig);
            }
        }
        if (topOnInsert!=null&&activity!=null){
            if (topOnInsert.interstitialAd!=null){
                topOnInsert.interstitialAd.show(activity);
            }
        }
    }


    /**
     * An empty adsId gets code 1 with AdConstants.timeoutSeconds and no request is made, leaving
     * every loader null. Otherwise the ad list request starts here and its outcome comes back
     * through the callback.
     */
    public MbInsert(Activity activity, String adsId, String userId, MbInsertListener mbInsertListener){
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
                // The string code from ApiClient is dropped, and the listener always sees code 1
                // for a failed request.
                mbInsertListener.onAdError(1,message,AdConstants.timeoutSeconds);
            }

            @Override
            public void success(AdModelResponse response) {
                adModelResponse     = response;
                advsBeans = response.getAdvs();
                // No entries means 401 with countdown 0, and loadInsert is never entered with an
                // empty list.
                if (advsBeans==null||advsBeans.isEmpty()){
                    mbInsertListener.onAdError(401,"无数据",0);
                    return;
                }else{
                    loadInsert();
                }

            }
        });

    }


    /**
     * 加载
     */
    private void loadInsert(){
        // Example: two entries, the first with an unknown plat and the second failing init.
        // position moves 0, 1, 2, and this check then reports code 0 with the second entry's
        // message and the response countdown.
        if (position>=advsBeans.size()){
            mbInsertListener.onAdError(errorCode,errorMsg,adModelResponse.getCountdown());
            return;
        }else{
            // The callbacks below read the adModel field at the time they run. It only changes on
            // the next pass through here.
            adModel = advsBeans.get(position);
            position++;
            if (adModel.getPlat()  ==AdEnum.Pangolin.getCode()||//穿山甲
                    adModel.getPlat()==AdEnum.GroMore.getCode() //聚合
            ){
                // The interstitial loader is created only once MbAdSdk reports the SDK ready. A
                // false result is treated as this entry failing with code 0.
                MbAdSdk.TtInit(new MbInitAdListener() {
                    @Override
                    public void success(boolean ok) {
                        if (ok){
                            // Pangolin uses the same InsertAdLoader type as MbFullScreen, which is
                            // why showInsert plays it with showFullScreenVideoAd.
                            mbTTInsert=new InsertAdLoader(activity,adsId,adModel,userId,mbInsertListener,new MbListener() {
                                @Override
                                public void fail(int aderrorCode, String aderrorMsg) {
                                    reloadInsert(aderrorCode,aderrorMsg);
                                }
                            });
                        }else{
                            reloadInsert(0,"没有穿山甲集成广告或者初始化失败");
                        }
                    }
                });
            }else if(adModel.getPlat()==AdEnum.Translate.getCode()||adModel.getPlat()==AdEnum.TranslateG.getCode()){ //优量汇
                MbAdSdk.GdtInit(new MbInitAdListener() {
                    @Override
                    public void success(boolean ok) {
                        if (ok){
                            // The loader is kept in a field so showInsert and isDestroy can reach
                            // it, and its fail callback moves the waterfall on.
                            gdtInsert = new GdtInterstitialLoader(activity, adsId, adModel,  userId,mbInsertListener, new MbListener() {
                                @Override
                                public void fail(int aderrorCode, String aderrorMsg) {
                                    reloadInsert(aderrorCode,aderrorMsg);
                                }
                            });
                        }else{
                            reloadInsert(0,"没有优量汇集成广告或者初始化失败");
                        }
                    }
                });
            }else if(adModel.getPlat()==AdEnum.KuaiS.getCode()) { //快手
                MbAdSdk.KsInit(new MbInitAdListener() {
                    @Override
                    public void success(boolean ok) {
                        if (ok){
                            ksInsert = new KsInterstitialAdLoader(activity, adsId, adModel, userId,mbInsertListener, new MbListener() {
                                @Override
                                public void fail(int aderrorCode, String aderrorMsg) {
                                    reloadInsert(aderrorCode,aderrorMsg);
                                }
                            });
                        }else{
                            reloadInsert(0,"没有快手集成广告或者初始化失败");
                        }
                    }
                });
            }else if(adModel.getPlat()==AdEnum.TopOn.getCode()){
                MbAdSdk.topOnInit(new MbInitAdListener() {
                    @Override
                    public void success(boolean ok) {
                        if (ok){
                            topOnInsert = new InterstitialAdLoader(activity, adsId, adModel, userId,mbInsertListener, new MbListener() {
                                @Override
                                public void fail(int aderrorCode, String aderrorMsg) {
                                    reloadInsert(aderrorCode,aderrorMsg);
                                }
                            });
                        }else{
                            reloadInsert(0,"没有TopOn集成广告或者初始化失败");
                        }
                    }
                });
            }else{
                // Entries with an unrecognised plat are skipped with code 0 and the next one is
                // tried.
                reloadInsert(0,"不支持广告");
            }
        }
    }

    /**
     * Stores the failure so it can be reported if nothing after it loads, then immediately tries
     * the next entry.
     */
    private void reloadInsert(int errorCode, String errorMsg){
        this.errorCode=errorCode;
        this.errorMsg = errorMsg;
        loadInsert();
    }
}
