/*
 * Fetches a list of ad-network entries for a banner slot and tries them in order until one loads,
 * reporting only errors itself. The constructor checks the slot id and asks ApiClient for the
 * entries, and its success callback stores the list and starts showBanner. showBanner takes the
 * next entry and runs the matching network's init through MbAdSdk. It then builds that network's
 * loader, handing it the caller's listener plus an MbListener whose fail goes through reloadBanner
 * back into showBanner. The fields hold the current entry, the cursor and the live loaders, which
 * isDestroy releases.
 */
package com.mb.adsdk.tools;

import android.app.Activity;
import android.text.TextUtils;

import com.mb.adsdk.enums.AdEnum;
import com.mb.adsdk.BannerAdLoader;
import com.mb.adsdk.interfaces.MbBannerListener;
import com.mb.adsdk.interfaces.MbInitAdListener;
import com.mb.adsdk.interfaces.MbListener;
import com.mb.adsdk.ResultCallback;
import com.mb.adsdk.networks.ApiClient;
import com.mb.adsdk.networks.response.AdModelResponse;
import com.mb.adsdk.BannerAd;
import com.mb.adsdk.BannerLoader;

import java.util.List;

public class MbBanner {

    private MbBannerListener mbBannerListener;
    /**
     * Loader built for Pangolin or GroMore entries; its expressAd is what isDestroy destroys.
     */
    private BannerLoader mbTTBanner;

    /**
     * Loader built for either GDT code (Translate or TranslateG); isDestroy destroys its
     * bannerView.
     */
    private BannerAdLoader gdtBanner;

    private BannerAd topOnBanner;

    private List<AdModelResponse.AdvsBean> adModelList;
    /**
     * Entry under attempt; the init callbacks read this field rather than a local, so it must hold
     * the current entry until that attempt ends, and only a failure moves on to the next one.
     */
    private AdModelResponse.AdvsBean adModel;
    /**
     * position is the index of the next entry to try and is never reset, so an instance walks the
     * list only once. errorCode and errorMsg keep the latest failure, which is what the listener
     * gets when the list runs out.
     */
    private int errorCode,position=0;

    private String errorMsg;


    private Activity activity;
    private String adsId,userId;
    private int width;


    /**
     * Destroys the view of each loader that was created, then clears the holder reference, so a
     * second call finds nulls and does nothing.
     */
    public void isDestroy(){
        if (mbTTBanner != null) {
            if (mbTTBanner.expressAd != null) {
                mbTTBanner.expressAd.destroy();
                mbTTBanner.expressAd=null;
            }
            mbTTBanner=null;
        }
        if(gdtBanner!=null){
            if (gdtBanner.bannerView != null) {
                gdtBanner.bannerView.destroy();
            }
            gdtBanner=null;
        }
        if(topOnBanner!=null){
            if (topOnBanner.bannerView != null) {
                topOnBanner.bannerView.destroy();
                topOnBanner.bannerView=null;
            }
            topOnBanner=null;
        }
    }

    /**
     * 构造函数
     *
     * @param activity 用于展示广告的activity
     * @param adsId    广告位ID
     * @param userId   用户ID
     * @param width    广告展示位置宽度
     */
    public MbBanner(Activity activity, String adsId, String userId, int width, MbBannerListener mbBannerListener) {
        this.activity = activity;
        this.width = width;
        this.adsId = adsId;
        this.userId = userId;
        this.mbBannerListener = mbBannerListener;
        // A null or empty id is reported as code 1 and no request is made; adModelList stays null,
        // so showBanner is never reached.
        if (TextUtils.isEmpty(adsId)) {
            mbBannerListener.onAdError(1, "广告id为空");
            return;
        }

        new ApiClient(activity, adsId, userId, new ResultCallback<AdModelResponse>() {

            @Override
            public void failed(String errorCode, String errorMsg) {
                // The server's string code is not used; this path always reports code 1 with the
                // message.
                mbBannerListener.onAdError(1, errorMsg);
            }

            @Override
            public void success(AdModelResponse data) {
                adModelList = data.getAdvs();
                // A missing or empty list is reported as code 401 here, so showBanner's
                // end-of-list branch is only reached after real attempts have failed.
                if (adModelList == null || adModelList.isEmpty()) {
                    mbBannerListener.onAdError(401, "无数据");
                    return;
                }
                showBanner();

            }
        });
    }

    /**
     * Stores the failure before moving on, so if this was the last entry showBanner reports
     * exactly this code and message.
     */
    private void reloadBanner(int errCode, String errMsg) {
        this.errorCode = errCode;
        this.errorMsg = errMsg;
        showBanner();
    }

    private void showBanner() {
        // Example: with three entries where the first is unsupported (code 0), the second fails to
        // initialise (code 0) and the third fails to load with code 5, position reaches 3 and the
        // listener gets code 5 with that message.
        if (position>= adModelList.size()){
            mbBannerListener.onAdError(errorCode, errorMsg);
            return;
        }
        adModel = adModelList.get(position);
        // The cursor advances before the attempt starts, so a failure from this entry resumes at
        // the following one rather than retrying it.
        position++;
        // Pangolin and GroMore share one init and one loader class.
        if (adModel.getPlat() == AdEnum.Pangolin.getCode() || adModel.getPlat() == AdEnum.GroMore.getCode()) {
            MbAdSdk.TtInit(new MbInitAdListener() {
                @Override
                public void success(boolean isSuccess) {
                    if (isSuccess) {
                        mbTTBanner = new BannerLoader(activity, adsId, adModel, userId, width, mbBannerListener, new MbListener() {
                            @Override
                            public void fail(int code, String msg) {
                                reloadBanner(code, msg);
                            }
                        });
                    } else {
                        // An init that reports false counts as a failure with code 0 and moves to
                        // the next entry.
                        reloadBanner(0, "没有穿山甲集成广告或者初始化失败");
                    }
                }
            });
        } else if (adModel.getPlat() == AdEnum.Translate.getCode()||adModel.getPlat() == AdEnum.TranslateG.getCode()) {
            //加载广点通广告
            MbAdSdk.GdtInit(new MbInitAdListener() {
                @Override
                public void success(boolean isSuccess) {
                    if (isSuccess) {
                        gdtBanner = new BannerAdLoader(activity, adsId, adModel, userId, width, mbBannerListener, new MbListener() {
                            @Override
                            public void fail(int code, String msg) {
                                reloadBanner(code, msg);
                            }
                        });
                    } else {
                        reloadBanner(0, "没有优量汇集成广告或者初始化失败");
                    }
                }
            });
        } else if (adModel.getPlat() == AdEnum.TopOn.getCode()) {
                    //加载TopOn广告
                    MbAdSdk.topOnInit(new MbInitAdListener() {
                        @Override
                        public void success(boolean isSuccess) {
                            if (isSuccess) {
                                topOnBanner = new BannerAd(activity, adsId, adModel, userId, width, mbBannerListener, new MbListener() {
                                    @Override
                                    public void fail(int code, String msg) {
                                        reloadBanner(code, msg);
                                    }
                                });
                            } else {
                                reloadBanner(0, "没有topOn集成广告或者初始化失败");
                            }
                        }
                    });
                }else {
            // Any other plat code is skipped with code 0, which becomes the final report if this
            // is the last entry.
            reloadBanner(0, "不支持类型");
        }
    }
}
