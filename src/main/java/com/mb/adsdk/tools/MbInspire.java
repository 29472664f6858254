/*
 * Loads a rewarded video for one ad slot by fetching a configuration list from the server and
 * trying each listed entry in order until one loads, then works out and reports the reward. Every
 * constructor calls initAd, whose success callback stores the response and starts loadInspire at
 * position 0. Each loader's fail callback goes through reloadInspire, which records the error and
 * moves on to the next entry. A loader's reward callback enters rewardInspire, which picks the
 * amount and either reports it to the server first through getReward or passes it straight to the
 * listener. showInspire and isDestroy act on whichever loader fields are set.
 */
package com.mb.adsdk.tools;

import android.app.Activity;
import android.text.TextUtils;

import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.google.gson.Gson;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.mb.adsdk.AdConstants;
import com.mb.adsdk.LogUtil;
import com.mb.adsdk.RewardAd;
import com.mb.adsdk.RewardVideoAdLoader;
import com.mb.adsdk.RewardVideoLoader;
import com.mb.adsdk.KsRewardVideoLoader;
import com.mb.adsdk.AdUtils;
import com.mb.adsdk.ResultCallback;
import com.mb.adsdk.enums.AdEnum;
import com.mb.adsdk.interfaces.MbInitAdListener;
import com.mb.adsdk.interfaces.MbInspireListener;
import com.mb.adsdk.interfaces.MbRewardListener;
import com.mb.adsdk.networks.ApiClient;
import com.mb.adsdk.networks.response.AdModelResponse;
import com.mb.adsdk.networks.response.AdRewardNumberResponse;
import com.qq.e.ads.rewardvideo.RewardVideoAD;

import java.math.BigDecimal;
import java.util.Map;

public class MbInspire {

    private String adsId, userId;
    private AdModelResponse adModelResponse;
    private AdModelResponse.AdvsBean adModel;
    private Activity activity;
    /**
     * Index of the next entry in adModelResponse.getAdvs() to try. loadInspire reads it and then
     * increments it, and nothing resets it, so each instance walks the list only once.
     */
    private int position = 0; // 当前加载到的广告位置
    /**
     * Only the RewardVideoLoader path receives nextShowId; the other three loaders get showId
     * alone.
     */
    private String nextShowId;// 下一个广告展示的唯一ID

    /**
     * Starts empty. The two constructors that take activityId replace an empty value with "1"; the
     * other two constructors leave it empty.
     */
    private String activityId = "";
    private String activityType = "";

    // 错误信息
    private String errorMsg;
    /**
     * errorCode and errorMsg hold the most recent failure recorded by reloadInspire. loadInspire
     * reports them once the list runs out.
     */
    private int errorCode;
    private Map<String, String> extra;//拓展字段
    /**
     * Each of these fields is assigned inside the init callback for its platform code. showInspire
     * and isDestroy test them independently of one another.
     */
    private RewardVideoLoader mbTTInspire;
    private RewardAd gdtInspire;
    private KsRewardVideoLoader ksInspire;
    private RewardVideoAdLoader topOnInspire;

    /**
     * Passed to every loader. It is regenerated together with nextShowId each time initAd's
     * request succeeds.
     */
    private String showId;

    private MbInspireListener mbInspireListener;


    /**
     * Releases loaded ads. The mbTTInspire ad's mediation manager is destroyed, while for the
     * other three loaders only the ad reference and the loader field are cleared. After this call
     * showInspire does nothing.
     */
    public void isDestroy() {
        if (mbTTInspire != null) {
            TTRewardVideoAd ttRewardVideoAd = mbTTInspire.rewardVideoAd;
            if (ttRewardVideoAd != null) {
                ttRewardVideoAd.getMediationManager().destroy();
                mbTTInspire.rewardVideoAd = null;
            }
            mbTTInspire = null;
        }
        if (gdtInspire != null) {
            if (gdtInspire.rewardVideoAd != null) {
                gdtInspire.rewardVideoAd = null;
            }
            gdtInspire = null;
        }
        if (ksInspire != null) {
            if (ksInspire.rewardVideoAd != null) {
                ksInspire.rewardVideoAd = null;
            }
            ksInspire = null;
        }
        if (topOnInspire != null) {
            if (topOnInspire.rewardVideoAd != null) {
                topOnInspire.rewardVideoAd = null;
            }
            topOnInspire = null;
        }
    }

    /**
     * Shows every loader whose ad is present, using independent ifs rather than an else chain, in
     * the order mbTTInspire, gdtInspire, ksInspire, topOnInspire. The gdtInspire ad must also
     * report isValid. Nothing happens while activity is null or no ad is loaded.
     */
    public void showInspire() {
        if (mbTTInspire != null && activity != null) {
            TTRewardVideoAd ttRewardVideoAd = mbTTInspire.rewardVideoAd;
            if (ttRewardVideoAd != null) {
                ttRewardVideoAd.showRewardVideoAd(activity);
            }
        }
        if (gdtInspire != null && activity != null) {
            RewardVideoAD rewardVideoAD = gdtInspire.rewardVideoAd;
            if (rewardVideoAD != null && rewardVideoAD.isValid()) {
                rewardVideoAD.showAD(activity);
            }
        }
        if (ksInspire != null && activity != null) {
            KsRewardVideoAd ksRewardVideoAd = ksInspire.rewardVideoAd;
            if (ksRewardVideoAd != null) {
                ksRewardVideoAd.showRewardVideoAd(activity, ksInspire.playConfig);
            }
        }
        if (topOnInspire != null && activity != null) {
            ATRewardVideoAd atRewardVideoAd = topOnInspire.rewardVideoAd;
            if (atRewardVideoAd != null) {
                atRewardVideoAd.show(activity);
            }
        }
    }

    /**
     * Each constructor stores its arguments and calls initAd last, so the configuration request
     * starts at once. The listener must therefore already be usable when the constructor runs.
     */
    public MbInspire(Activity activity, String adsId, String userId, MbInspireListener mbInspireListener) {
        this.adsId = adsId;
        this.userId = userId;
        this.activity = activity;
        this.mbInspireListener = mbInspireListener;
        initAd();
    }

    public MbInspire(Activity activity, String adsId, String userId, String activityId, String activityType, MbInspireListener mbInspireListener) {
        this.adsId = adsId;
        this.userId = userId;
        this.activity = activity;
        this.mbInspireListener = mbInspireListener;
        // An empty or null activityId becomes "1"; activityType is stored as given.
        if (TextUtils.isEmpty(activityId)) {
            this.activityId = "1";
        } else {
            this.activityId = activityId;
        }
        this.activityType = activityType;
        initAd();
    }

    public MbInspire(Activity activity, String adsId, String userId, Map<String, String> extra, MbInspireListener mbInspireListener) {
        this.extra = extra;
        this.adsId = adsId;
        this.userId = userId;
        this.activity = activity;
        this.mbInspireListener = mbInspireListener;
        // Only this constructor creates the ids up front; initAd's success callback replaces both
        // of them.
        showId = AdUtils.createUniqueId();
        nextShowId = AdUtils.createUniqueId();
        initAd();
    }

    public MbInspire(Activity activity, String adsId, String userId, Map<String, String> extra, String activityId, String activityType, MbInspireListener mbInspireListener) {
        this.extra = extra;
        this.adsId = adsId;
        this.userId = userId;
        this.activity = activity;
        this.mbInspireListener = mbInspireListener;
        if (TextUtils.isEmpty(activityId)) {
            this.activityId = "1";
        } else {
            this.activityId = activityId;
        }
        this.activityType = activityType;
        initAd();
    }

    /**
     * Interface to get rewards
     */
    private void getReward(String tranCode, String ecpm, String url, int rewardNumber, String showId) {
        // Sends the reward report to url with the current adModel's advId. The listener gets the
        // reward name (empty when unset) and the amount only after that request succeeds; a failed
        // request leaves the listener uncalled.
        String rewardName = TextUtils.isEmpty(adModelResponse.getRewardName()) ? "" : adModelResponse.getRewardName();
        new ApiClient(activity, adsId, adModel.getAdvId(), tranCode, userId, ecpm, extra, showId, url, new ResultCallback() {
            @Override
            public void success(Object response) {
                mbInspireListener.onAdReward(rewardName,rewardNumber);
            }

            @Override
            public void failed(String code, String message) {

            }
        });
    }

    /**
     * Initialize the interface.
     */
    private void initAd() {
        // An empty adsId fails at once with code 1, and no request is made.
        if (TextUtils.isEmpty(adsId)) {
            mbInspireListener.onAdError(1, "广告id为空", AdConstants.timeoutSeconds);
            return;
        }
        // Requests the slot's configuration. On success the response is kept for loadInspire and
        // rewardInspire. A null response or an empty advs list reports 401 instead of loading.
        new ApiClient(activity, adsId, userId, new ResultCallback<AdModelResponse>() {
            @Override
            public void success(AdModelResponse response) {
                adModelResponse = response;
                // Fresh showId and nextShowId are made on each successful fetch, before any loader
                // is built.
                showId = AdUtils.createUniqueId();
                nextShowId = AdUtils.createUniqueId();
                if (adModelResponse == null || adModelResponse.getAdvs() == null || adModelResponse.getAdvs().isEmpty()) {
                    mbInspireListener.onAdError(401, "无数据", 0);
                } else {
                    loadInspire();
                }
            }

            @Override
            public void failed(String code, String message) {
                // A request failure keeps the server's message and reports it with code 1.
                mbInspireListener.onAdError(1, message, AdConstants.timeoutSeconds);
            }
        });
    }


    /**
     * Incentive video advertising
     */
    private void loadInspire() {
        // The list is exhausted. Because loadInspire only starts on a non-empty list, at least one
        // failure has been recorded by reloadInspire, so this reports the last network's error.
        if (position >= adModelResponse.getAdvs().size()) {
            mbInspireListener.onAdError(errorCode, errorMsg, adModelResponse.getCountdown());
            return;
        }
        // adModel is a field, so the init callbacks below and any later reward reporting read the
        // entry chosen here. position advances before any load starts, so a failure resumes at the
        // following entry. Example: with three entries where the first two fail, the third is read
        // at index 2. If it also fails, position reaches 3 and the exhaustion branch fires.
        adModel = adModelResponse.getAdvs().get(position);
        ++position;
        // The platform code selects which SDK init and loader to use. Two codes share the
        // RewardVideoLoader path, and two share the RewardAd path.
        if (adModel.getPlat() == AdEnum.Pangolin.getCode() || adModel.getPlat() == AdEnum.GroMore.getCode()) {

            // Each branch waits for its SDK init callback. A false result is turned into a failure
            // through reloadInspire, so the next entry is tried, exactly as a loader's fail
            // callback does.
            MbAdSdk.TtInit(new MbInitAdListener() {
                @Override
                public void success(boolean isInit) {
                    if (isInit) {

                        mbTTInspire = new RewardVideoLoader(activity, adsId, adModel, userId, extra, showId, nextShowId, activityId, activityType, mbInspireListener, new MbRewardListener() {
                            @Override
                            public void fail(int code, String message) {
                                reloadInspire(code, message);
                            }

                            @Override
                            public void reward(String tranCode, String ecpm, String rewardExtra, String showId) {
                                rewardInspire(tranCode, ecpm, rewardExtra, showId);
                            }
                        });

                    } else {
                        reloadInspire(0, "没有穿山甲集成广告或者初始化失败");
                    }
                }
            });


        } else if (adModel.getPlat() == AdEnum.Translate.getCode() || adModel.getPlat() == AdEnum.TranslateG.getCode()) {

            MbAdSdk.GdtInit(new MbInitAdListener() {
                @Override
                public void success(boolean isInit) {
                    if (isInit) {
                        gdtInspire = new RewardAd(activity, adsId, adModel, userId, extra, showId, activityId, activityType, mbInspireListener, new MbRewardListener() {
                            @Override
                            public void fail(int code, String message) {
                                reloadInspire(code, message);
                            }

                            @Override
                            public void reward(String tranCode, String ecpm, String rewardExtra, String showId) {
                                rewardInspire(tranCode, ecpm, rewardExtra, showId);
                            }
                        });
                    } else {
                        reloadInspire(0, "没有优量汇集成广告或者初始化失败");
                    }
                }
            });


        } else if (adModel.getPlat() == AdEnum.KuaiS.getCode()) {

            MbAdSdk.KsInit(new MbInitAdListener() {
                @Override
                public void success(boolean isInit) {
                    if (isInit) {
                        ksInspire = new KsRewardVideoLoader(activity, adsId, adModel, userId, extra, showId, activityId, activityType, mbInspireListener, new MbRewardListener() {
                            @Override
                            public void fail(int code, String message) {
                                reloadInspire(code, message);
                            }

                            @Override
                            public void reward(String tranCode, String ecpm, String rewardExtra, String showId) {
                                rewardInspire(tranCode, ecpm, rewardExtra, showId);
                            }
                        });
                    } else {
                        reloadInspire(0, "没有优量汇集成广告或者初始化失败");
                    }
                }
            });


        }else if (adModel.getPlat() == AdEnum.TopOn.getCode()) {

            MbAdSdk.topOnInit(new MbInitAdListener() {
                @Override
                public void success(boolean isInit) {
                    if (isInit) {
                        topOnInspire = new RewardVideoAdLoader(activity, adsId, adModel, userId, extra, showId, activityId, activityType, mbInspireListener, new MbRewardListener() {
                            @Override
                            public void fail(int code, String message) {
                                reloadInspire(code, message);
                            }

                            @Override
                            public void reward(String tranCode, String ecpm, String rewardExtra, String showId) {
                                rewardInspire(tranCode, ecpm, rewardExtra, showId);
                            }
                        });
                    } else {
                        reloadInspire(0, "topOn集成广告或者初始化失败");
                    }
                }
            });


        } else {
            // An unrecognised platform code counts as a failure with code 0 and moves on to the
            // next entry.
            reloadInspire(0, "不支持广告类型");
        }

    }

    /**
     * Cycle loading
     */
    private void reloadInspire(int code, String message) {
        // The error is overwritten on every failure, so only the last one survives to be reported.
        // The call then goes straight back into loadInspire for the next entry.
        errorCode = code;
        errorMsg = message;
        loadInspire();
    }

    /**
     * Reward operation
     */
    private void rewardInspire(String adcode, String ecpm, String rewardExtra, String mShowId) {

        // ecpm must parse as a decimal string. new BigDecimal throws NumberFormatException on null
        // or non-numeric text.
        if (MbAdSdk.mbIsLog)
            LogUtil.print("激励视频ecpm：", ecpm, System.out);

        // Falls back to an empty name when the configuration has none.
        String rewardName = "";
        if (!TextUtils.isEmpty(adModelResponse.getRewardName())) {
            rewardName = adModelResponse.getRewardName();
        }

        // compareTo ignores scale, so "0.00" also counts as zero eCPM. On the zero path,
        // rewardType 2 asks the server for the amount, and any other rewardType uses the
        // configured rewardNumber.
        if (new BigDecimal(ecpm).compareTo(BigDecimal.ZERO) == 0) {
            if (adModelResponse.getRewardType() == 2) {
                if (MbAdSdk.mbIsLog)
                    System.out.println("激励视频===0处理1");

                String finalRewardName = rewardName;
                new ApiClient(activity, adsId, adModel.getAdvId(), adcode, userId, ecpm, extra, mShowId, AdConstants.advRewardUrl, new ResultCallback() {
                    @Override
                    public void success(Object response) {

                        // The amount is parsed from the reply's text with Gson. When reward is 2
                        // it is passed to getReward, which notifies the listener only after a
                        // second request succeeds; otherwise the listener is told directly.
                        AdRewardNumberResponse rewardNumberResponse = new Gson().fromJson(response.toString(), AdRewardNumberResponse.class);

                        if (adModelResponse.getReward() == 2) {
                            getReward(adcode, ecpm, AdConstants.adsUrl, rewardNumberResponse.getRewardNumber(),mShowId);
                        } else {
                            mbInspireListener.onAdReward(finalRewardName,rewardNumberResponse.getRewardNumber());
                        }
                    }

                    @Override
                    public void failed(String code, String message) {

                    }
                });
            } else {
                if (MbAdSdk.mbIsLog)
                    System.out.println("激励视频===0处理2");
                // reward 2 means the amount is reported to the server first; any other value
                // notifies the listener right away.
                if (adModelResponse.getReward() == 2) {
                    getReward(adcode, ecpm, AdConstants.adsUrl, adModelResponse.getRewardNumber(),mShowId);
                } else {
                    mbInspireListener.onAdReward(rewardName,adModelResponse.getRewardNumber());
                }
            }
        } else {
            int rewardNumber;
            // For a nonzero eCPM, rewardType 1 gives the fixed configured amount, and every other
            // type scales that amount by eCPM.
            if (adModelResponse.getRewardType() == 1) {
                rewardNumber = adModelResponse.getRewardNumber();
            } else {
                // The reward scales with eCPM as rewardNumber / 100 × ecpm / 100. Example: 50 and
                // "200" give 0.5 × 200 / 100 = 1. Both divisions are by 100, so they always
                // terminate.
                BigDecimal numberBig = new BigDecimal(adModelResponse.getRewardNumber()).divide(new BigDecimal(100));


                BigDecimal ecpmBig = new BigDecimal(ecpm);
                // intValue truncates toward zero, so a rewardNumber of 50 with ecpm "150" gives
                // 0.75, which becomes 0.
                rewardNumber = numberBig.multiply(ecpmBig).divide(new BigDecimal(100)).intValue();


                // A scaled result of 0 is raised to 1, so a nonzero eCPM still pays out at least
                // one unit.
                if (rewardNumber == 0) {
                    rewardNumber = 1;
                }

            }
            // The chosen amount goes either through getReward or directly to the listener, using
            // the same reward test as the zero-eCPM branches.
            if (adModelResponse.getReward() == 2) {

                if (MbAdSdk.mbIsLog)
                    System.out.println("激励视频===0处理444");

                getReward(adcode, ecpm, AdConstants.adsUrl, rewardNumber,mShowId);
            } else {


                if (MbAdSdk.mbIsLog)
                    System.out.println("激励视频===0处理55555");
                mbInspireListener.onAdReward(rewardName,rewardNumber);

            }
        }
    }
}
