/*
 * Finds a draw-style ad for a slot by trying a server-provided list of network entries in order.
 * The constructor checks the slot id and requests the list through ApiClient, and a non-empty list
 * starts showDraw. Each showDraw call takes the next entry and runs that network's init through
 * MbAdSdk. On success it builds the loader with the caller's listener and an MbListener whose
 * failures come back through reloadDraw. When the entries run out, the last recorded failure is
 * reported, and isDestroy drops whichever loaders are held.
 */
package com.mb.adsdk.tools;

import android.app.Activity;
import android.text.TextUtils;

import com.mb.adsdk.DrawFeedAdLoader;
import com.mb.adsdk.enums.AdEnum;
import com.mb.adsdk.DrawAdLoader;
import com.mb.adsdk.interfaces.MbDrawListener;
import com.mb.adsdk.interfaces.MbInitAdListener;
import com.mb.adsdk.interfaces.MbListener;
import com.mb.adsdk.ResultCallback;
import com.mb.adsdk.networks.ApiClient;
import com.mb.adsdk.networks.response.AdModelResponse;
import com.mb.adsdk.DrawAd;

import java.util.List;

public class MbDraw {

    private MbDrawListener mbDrawListener;
    private DrawFeedAdLoader mbTTDraw;//穿山甲广告
    private DrawAd ksDraw;   //快手广告

    private DrawAdLoader gdtDraw; //优量汇


    private List<AdModelResponse.AdvsBean> adModelList;
    /**
     * Entry under attempt, read by the init callbacks when they fire; it is replaced only after a
     * failure.
     */
    private AdModelResponse.AdvsBean advsBean;
    /**
     * position points at the next entry and only grows, so each instance makes a single pass.
     * errorCode and errorMsg hold the most recent failure for the final report.
     */
    private int errorCode, position = 0;

    private String errorMsg;

    private Activity activity;
    private String adsId, userId;
    private int width;
    /**
     * Passed on only to the Pangolin/GroMore loader.
     */
    private int height = 0;


    /**
     * Only the Pangolin/GroMore loader has its ad destroyed; the Kuaishou and GDT holders just
     * have their ad references and themselves cleared, so repeated calls do nothing.
     */
    public void isDestroy() {
        if (mbTTDraw != null) {
            if (mbTTDraw.drawFeedAd != null) {
                mbTTDraw.drawFeedAd.destroy();
                mbTTDraw.drawFeedAd = null;
            }
            mbTTDraw = null;
        }
        if (ksDraw != null) {
            if (ksDraw.drawAd != null) {
                ksDraw.drawAd = null;
            }
            ksDraw = null;
        }
        if (gdtDraw != null) {
            gdtDraw.nativeAd = null;
            gdtDraw = null;
        }
    }

    /**
     * 构造函数
     *
     * @param activity 用于展示广告的activity
     * @param adsId    广告位ID
     * @param userId   用户ID
     * @param width    广告展示位置宽度
     * @param height   广告展示位置高度
     */
    public MbDraw(Activity activity, String adsId, String userId, int width, int height, MbDrawListener mbDrawListener) {
        this.activity = activity;
        this.width = width;
        this.height = height;
        this.adsId = adsId;
        this.userId = userId;
        this.mbDrawListener = mbDrawListener;
        // A null or empty id gives code 1 and no request; adModelList stays null, so showDraw
        // never runs.
        if (TextUtils.isEmpty(adsId)) {
            mbDrawListener.onAdError(1, "广告id为空");
            return;
        }
        new ApiClient(activity, adsId, userId, new ResultCallback<AdModelResponse>() {
            @Override
            public void success(AdModelResponse data) {
                adModelList = data.getAdvs();
                // No entries means code 401 straight away instead of going through showDraw.
                if (adModelList == null || adModelList.isEmpty()) {
                    mbDrawListener.onAdError(401, "无数据");
                    return;
                }
                showDraw();
            }

            @Override
            public void failed(String errorCode, String errorMsg) {
                // Request failures always surface as code 1 with the server message; the string
                // code is ignored.
                mbDrawListener.onAdError(1, errorMsg);
            }
        });
    }

    /**
     * Saves the failure so it becomes the final report if nothing after it loads, then tries the
     * next entry.
     */
    private void reloadDraw(int errCode, String errMsg) {
        this.errorCode = errCode;
        this.errorMsg = errMsg;
        showDraw();
    }

    private void showDraw() {
        // Reached with position equal to the size only after every entry has failed, because an
        // empty list is rejected earlier.
        if (position>= adModelList.size()){
            mbDrawListener.onAdError(errorCode, errorMsg);
            return;
        }
        advsBean = adModelList.get(position);
        // Incremented before the load starts, so the retry after a failure picks the next entry
        // instead of repeating this one.
        position++;
        // Of the two GDT codes only AdEnum.Translate is loaded (by DrawAdLoader); AdEnum.TranslateG,
        // like TopOn and any unknown code, ends in the unsupported case and is skipped.
        if (advsBean.getPlat() == AdEnum.Pangolin.getCode() || advsBean.getPlat() == AdEnum.GroMore.getCode()) {
            // Pangolin and GroMore entries share TtInit and DrawFeedAdLoader.
            MbAdSdk.TtInit(new MbInitAdListener() {
                @Override
                public void success(boolean isSuccess) {
                    if (isSuccess) {
                        mbTTDraw=new DrawFeedAdLoader(activity, adsId, advsBean, userId, width,height, mbDrawListener, new MbListener() {
                            @Override
                            public void fail(int code, String msg) {
                                reloadDraw(code, msg);
                            }
                        });
                    } else {
                        // A false init result counts as an ordinary failure with code 0.
                        reloadDraw(0, "没有穿山甲集成广告或者初始化失败");
                    }
                }
            });
        } else if (advsBean.getPlat() == AdEnum.Translate.getCode()) {
            //加载广点通广告
            MbAdSdk.GdtInit(new MbInitAdListener() {
                @Override
                public void success(boolean isSuccess) {
                    if (isSuccess) {
                        // DrawAdLoader, like the Kuaishou DrawAd, is given neither width nor height;
                        // only DrawFeedAdLoader takes them.
                        gdtDraw = new DrawAdLoader(activity, adsId, advsBean, userId, mbDrawListener, new MbListener() {
                            @Override
                            public void fail(int code, String msg) {
                                reloadDraw(code, msg);
                            }
                        });
                    } else {
                        reloadDraw(0, "没有优量汇集成广告或者初始化失败");
                    }
                }
            });
        } else if (advsBean.getPlat() == AdEnum.KuaiS.getCode()) {
            //加载快手广告
            MbAdSdk.KsInit(new MbInitAdListener() {
                @Override
                public void success(boolean isSuccess) {
                    if (isSuccess) {
                        // Kuaishou entries run KsInit first, then DrawAd; its failures rejoin the
                        // same chain through reloadDraw.
                        ksDraw = new DrawAd(activity, adsId, advsBean, userId, mbDrawListener, new MbListener() {
                            @Override
                            public void fail(int code, String msg) {
                                reloadDraw(code, msg);
                            }
                        });
                    } else {
                        reloadDraw(0, "没有快手集成广告或者初始化失败");
                    }
                }
            });
        } else {
            // Recorded as code 0, so if this is the last entry the caller gets code 0 with this
            // message.
            reloadDraw(0, "不支持广告类型");
        }
    }
}
