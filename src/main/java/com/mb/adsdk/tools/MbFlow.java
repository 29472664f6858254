/*
 * Picks a feed ad for a slot by walking a server list of network entries until one loads. The
 * constructor checks the id and asks ApiClient for the list, and a non-empty result starts
 * showFlow. showFlow maps the next entry's plat code to one of four networks and runs that
 * network's init via MbAdSdk. It then builds the network's loader with the caller's listener and
 * an MbListener whose fail calls reloadFlow, which saves the error and calls showFlow again.
 * isDestroy releases whichever loaders were created.
 */
package com.mb.adsdk.tools;

import android.app.Activity;
import android.text.TextUtils;

import com.mb.adsdk.FeedAdLoader;
import com.mb.adsdk.enums.AdEnum;
import com.mb.adsdk.interfaces.MbFlowListener;
import com.mb.adsdk.interfaces.MbInitAdListener;
import com.mb.adsdk.interfaces.MbListener;
import com.mb.adsdk.ExpressAdLoader;
import com.mb.adsdk.ResultCallback;
import com.mb.adsdk.networks.ApiClient;
import com.mb.adsdk.networks.response.AdModelResponse;
import com.mb.adsdk.FeedAd;
import com.mb.adsdk.NativeAdLoader;

import java.util.List;

public class MbFlow {

    private MbFlowListener mbFlowListener;
    private FeedAdLoader mbTTFlow; //穿山甲广告

    private ExpressAdLoader gdtFlow;//优量汇广告

    private FeedAd ksFlow;   //快手广告

    private NativeAdLoader topOnFlow;  //TopOn 广告

    private List<AdModelResponse.AdvsBean> advsBeans;
    /**
     * Entry under attempt; the init callbacks read it when they fire, and it is replaced only
     * after a failure.
     */
    private AdModelResponse.AdvsBean adModel;
    private String errorMsg;

    /**
     * position is the index of the next entry to try. It is never reset, so the list is walked once
     * per instance. errorCode and errorMsg are overwritten by each failure, and only the latest is
     * reported.
     */
    private int errorCode, position = 0;

    private Activity activity;
    private int width;
    private String adsId, userId;


    /**
     * Destroys the Pangolin feed ad and the GDT express view, and clears the Kuaishou and TopOn ad
     * references without further calls. Each holder field is then set to null, so repeated calls
     * do nothing.
     */
    public void isDestroy() {
        if (mbTTFlow != null) {
            if (mbTTFlow.feedAd != null) {
                mbTTFlow.feedAd.destroy();
                mbTTFlow.feedAd = null;
            }
            mbTTFlow = null;
        }
        if (gdtFlow != null) {
            if (gdtFlow.expressAdView != null) {
                gdtFlow.expressAdView.destroy();
            }
            if (gdtFlow.expressAd != null) {
                gdtFlow.expressAd = null;
            }
            gdtFlow = null;
        }
        if (ksFlow != null) {
            if (ksFlow.feedAd != null) {
                ksFlow.feedAd = null;
            }
            ksFlow = null;
        }
        if (topOnFlow != null) {
            if (topOnFlow.atNative != null) {
                topOnFlow.atNative = null;
            }
            topOnFlow = null;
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
    public MbFlow(Activity activity, String adsId, String userId, int width, MbFlowListener mbFlowListener) {
        this.activity = activity;
        this.width = width;
        this.mbFlowListener = mbFlowListener;
        this.adsId = adsId;
        this.userId = userId;
        // A null or empty id gives code 1 and no request; advsBeans stays null, so showFlow is
        // never entered.
        if (TextUtils.isEmpty(adsId)) {
            mbFlowListener.onAdError(1, "广告id为空");
            return;
        }
        new ApiClient(activity, adsId, userId, new ResultCallback<AdModelResponse>() {
            @Override
            public void success(AdModelResponse data) {
                advsBeans = data.getAdvs();
                // An empty or missing list is reported as code 401 here rather than through
                // showFlow's end-of-list branch.
                if (advsBeans == null || advsBeans.isEmpty()) {
                    mbFlowListener.onAdError(401, "无数据");
                    return;
                }
                showFlow();
            }

            @Override
            public void failed(String errorCode, String errorMsg) {
                // The server's string code is dropped; the caller always sees code 1 with the
                // message on this path.
                mbFlowListener.onAdError(1, errorMsg);
            }
        });
    }

    /**
     * Stores the failure first, so it is the one reported if no later entry loads, then advances
     * to the next entry.
     */
    private void reloadFlow(int errCode, String errMsg) {
        this.errorCode = errCode;
        this.errorMsg = errMsg;
        showFlow();
    }

    private void showFlow() {
        // Example: entries with TopOn init failing (code 0) and then a feed load failing with code
        // 7 leave position at 2 of 2, so the listener receives code 7.
        if (position>= advsBeans.size()){
            mbFlowListener.onAdError(errorCode, errorMsg);
            return;
        }
        adModel = advsBeans.get(position);
        // Advanced before the attempt, so a failure continues with the following entry rather than
        // retrying this one.
        position++;
        // Pangolin and GroMore share TtInit and FeedAdLoader.
        if (adModel.getPlat() == AdEnum.Pangolin.getCode() || adModel.getPlat() == AdEnum.GroMore.getCode()) {
            MbAdSdk.TtInit(new MbInitAdListener() {
                @Override
                public void success(boolean isSuccess) {
                    if (isSuccess) {
                        mbTTFlow = new FeedAdLoader(activity, adsId, adModel, userId, width, mbFlowListener, new MbListener() {
                            @Override
                            public void fail(int code, String msg) {
                                reloadFlow(code, msg);
                            }
                        });
                    } else {
                        // An init that returns false is treated like a load failure with code 0.
                        reloadFlow(0, "没有穿山甲集成广告或者初始化失败");
                    }
                }
            });

        } else if (adModel.getPlat() == AdEnum.Translate.getCode()||adModel.getPlat() == AdEnum.TranslateG.getCode()) {
            //加载广点通广告
            MbAdSdk.GdtInit(new MbInitAdListener() {
                @Override
                public void success(boolean isSuccess) {
                    if (isSuccess) {
                        // Both GDT codes, Translate and TranslateG, load through ExpressAdLoader.
                        gdtFlow = new ExpressAdLoader(activity, adsId, adModel, userId, width, mbFlowListener, new MbListener() {
                            @Override
                            public void fail(int code, String msg) {
                                reloadFlow(code, msg);
                            }
                        });
                    } else {
                        reloadFlow(0, "没有优量汇集成广告或者初始化失败");
                    }
                }
            });
        } else if (adModel.getPlat() == AdEnum.KuaiS.getCode()) {
            //加载快手广告
            MbAdSdk.KsInit(new MbInitAdListener() {
                @Override
                public void success(boolean isSuccess) {
                    if (isSuccess) {
                        // Kuaishou entries load through FeedAd with the same width.
                        ksFlow = new FeedAd(activity, adsId, adModel, userId, width, mbFlowListener, new MbListener() {
                            @Override
                            public void fail(int code, String msg) {
                                reloadFlow(code, msg);
                            }
                        });
                    } else {
                        reloadFlow(0, "没有快手集成广告或者初始化失败");
                    }
                }
            });
        } else if (adModel.getPlat() == AdEnum.TopOn.getCode()) {
            //加载TopOn广告
            MbAdSdk.topOnInit(new MbInitAdListener() {
                @Override
                public void success(boolean isSuccess) {
                    if (isSuccess) {
                        // TopOn entries load through NativeAdLoader; its atNative is what
                        // isDestroy clears.
                        topOnFlow = new NativeAdLoader(activity, adsId, adModel, userId, width, mbFlowListener, new MbListener() {
                            @Override
                            public void fail(int code, String msg) {
                                reloadFlow(code, msg);
                            }
                        });
                    } else {
                        reloadFlow(0, "没有TopOn集成广告或者初始化失败");
                    }
                }
            });
        } else {
            // Any other plat code is skipped as code 0; if it is the last entry, that code and
            // message are what the listener gets.
            reloadFlow(0, "不支持广告");
        }
    }

}
