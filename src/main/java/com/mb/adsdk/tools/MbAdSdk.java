/*
 * Reads the host app's ids and device details, fetches the SDK's platform config, and then starts
 * each optional ad network SDK on request. MbInit validates its arguments, stores everything in
 * static fields and calls getInitAid, which may look up an aid via ZXManager before getInitInfo
 * fetches an AdPlatResponse. adInit copies the per-network app ids from that response into static
 * fields and reports code 200 to the MbInitListener. GdtInit, KsInit, TtInit and topOnInit read
 * those ids and mbContext, so they only get real ids after MbInit's chain has reached adInit. All
 * state is static and shared by the whole process.
 */
package com.mb.adsdk.tools;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.anythink.core.api.ATSDK;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.bytedance.sdk.openadsdk.mediation.init.IMediationPrivacyConfig;
import com.bytedance.sdk.openadsdk.mediation.init.MediationConfig;
import com.bytedance.sdk.openadsdk.mediation.init.MediationConfigUserInfoForSegment;
import com.bytedance.sdk.openadsdk.mediation.init.MediationPrivacyConfig;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsCustomController;
import com.kwad.sdk.api.KsInitCallback;
import com.kwad.sdk.api.SdkConfig;
import com.mb.adsdk.AdConstants;
import com.mb.adsdk.AdUtils;
import com.mb.adsdk.ResultCallback;
import com.mb.adsdk.TextBuilders;
import com.mb.adsdk.UrlBuilder;
import com.mb.adsdk.enums.AdEnum;
import com.mb.adsdk.interfaces.MbInitAdListener;
import com.mb.adsdk.interfaces.MbInitListener;
import com.mb.adsdk.interfaces.MbOaidListener;
import com.mb.adsdk.networks.ApiClient;
import com.mb.adsdk.networks.response.AdPlatResponse;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.zx.sdk.api.ZXID;
import com.zx.sdk.api.ZXIDListener;
import com.zx.sdk.api.ZXManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MbAdSdk {


    /**
     * Filled from the platform config in adInit and passed as the app name to KsAdSDK; it stays
     * empty until that response arrives.
     */
    private static String mbAppName = "";
    /**
     * Each network has two flags. The *Init flag turns true only once that network's start
     * succeeds. isKsAd and isGromore mark that a start was already issued, so a repeat call reports
     * the current *Init value instead of starting again; isGdtAd is never set, and isTopOn is set
     * only together with topOnInit.
     */
    private static Boolean gromoreInit = false;
    private static Boolean gdtInit = false;
    private static Boolean kuaisInit = false;
    private static Boolean topOnInit = false;
    private static Boolean isGdtAd = false;
    private static Boolean isKsAd = false;
    private static Boolean isTopOn = false;
    private static Boolean isGromore = false;
    public static String uuid = "";
    public static String mbAppId = "";
    public static String mAid = "";

    public static String mbVersionId = "";
    public static Boolean mbIsLog = false;

    public static Boolean mbDebug = false;
    private static String mbTtid = "";
    public static String mbKuaiSId = "";
    private static String mbGdtId = "";
    private static String mbTopOnId = "";

    private static String mbGroId = "";

    /**
     * Set only by MbInit and used by every network start and by getInitAid, so none of them can
     * run before MbInit has stored it.
     */
    private static Context mbContext;

    /**
     * Kept so the asynchronous callbacks in getInitInfo can report the outcome of the call to
     * MbInit that started them.
     */
    private static MbInitListener mbInitListener;
    public static String mImei = "";
    public static String androidId = "";
    public static String macAddress = "";
    public static String netType = "";
    public static String operatorName = "";//运营商
    public static String mAppVersion = "";
    public static String mChannelId = "";
    public static String mOaid = "";
    /**
     * Raw map from the platform config; only its "adgroup_channel" entry is read, as the channel
     * for TopOn and the TTAdSdk mediation segment.
     */
    private static Map adGroup;

    /**
     * Entry point: validates input, records device and app details, then starts the aid lookup and
     * config fetch whose result arrives later through initListener.
     */
    public static void MbInit(Context context, String appId, String versionId, String channelId, String AID, String OAID, Boolean debug, Boolean adLog, MbInitListener initListener) {
        // Missing ids are reported through success() with code 0 and the AID argument, and nothing
        // is stored, so the network start methods would later run with empty ids.
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(versionId) || TextUtils.isEmpty(channelId)) {
            initListener.success(AID, 0, "appid,versionId,changelId,为空");
            return;
        }
        mbContext = context;
        mbDebug = debug;
        // Debug points every endpoint at the test base URL, except loadAdUrl, which keeps the value
        // it took from advUrl when AdConstants loaded. These assignments replace the AdConstants
        // values for the rest of the process; with debug false they keep whatever they held.
        if (debug) {
            AdConstants.baseUrl = "http://203.0.113.10:3203/api";
            AdConstants.appUrl = UrlBuilder.buildUrl(new StringBuilder(), AdConstants.baseUrl, "/ad/app");
            AdConstants.advUrl = UrlBuilder.buildUrl(new StringBuilder(), AdConstants.baseUrl, "/ad/adv");
            AdConstants.adsUrl = UrlBuilder.buildUrl(new StringBuilder(), AdConstants.baseUrl, "/ad/ads");
            AdConstants.advActionUrl = UrlBuilder.buildUrl(new StringBuilder(), AdConstants.baseUrl, "/ad/adv_action");
            AdConstants.advRewardUrl = UrlBuilder.buildUrl(new StringBuilder(), AdConstants.baseUrl, "/ad/adv_reward");
            AdConstants.edunRequestUrl = UrlBuilder.buildUrl(new StringBuilder(), AdConstants.baseUrl, "/edun/reqt");
            AdConstants.deviceRegisterUrl = UrlBuilder.buildUrl(new StringBuilder(), AdConstants.baseUrl, "/device/register");
            AdConstants.relieveJoinUrl = UrlBuilder.buildUrl(new StringBuilder(), AdConstants.baseUrl, "/ad/relieveJoin");
            AdConstants.advShowUrl = UrlBuilder.buildUrl(new StringBuilder(), AdConstants.baseUrl, "/ad/adv_show");
            AdConstants.hasAdvUrl = UrlBuilder.buildUrl(new StringBuilder(), AdConstants.baseUrl, "/ad/hasadv");
        }
        mbAppId = appId;
        mbIsLog = adLog;
        mbVersionId = versionId;
        mChannelId = channelId;
        mImei = DeviceUtils.getImei(context);
        // An IMEI that begins with "00000" is stored as empty, just as if none had been read.
        if (!TextUtils.isEmpty(mImei) && mImei.startsWith("00000")) {
            mImei = "";
        }
        androidId = DeviceUtils.getAndroidID(context);
        macAddress = DeviceUtils.getMac(context);
        netType = DeviceUtils.getMobileConnectedType(context);
        operatorName = DeviceUtils.getSimOperatorName(context);
        mAppVersion = DeviceUtils.getAppVersion(context);
        // An empty AID or OAID keeps whatever value an earlier MbInit call stored, rather than
        // clearing it.
        if (!TextUtils.isEmpty(AID)) {
            mAid = AID;
        }
        if (!TextUtils.isEmpty(OAID)) {
            mOaid = OAID;
        }
        // Stored before getInitAid because every path from there ends in a callback that reads
        // this field.
        mbInitListener = initListener;
        context.getSharedPreferences("config_mb_sdk", Context.MODE_PRIVATE);
        // Starts the chain getInitAid -> getInitInfo -> adInit, which fills the network ids the
        // start methods need.
        getInitAid();

    }

    /**
     * Starts GDTAdSdk with the id taken from the platform config; reports false if that SDK's
     * class is absent or its start fails.
     */
    public static void GdtInit(MbInitAdListener mbInitAdListener) {
        if (!AdUtils.isClassAvailable(AdConstants.gdtSdkClassName)) {
            mbInitAdListener.success(false);
            return;
        }
        if (gdtInit) {
            mbInitAdListener.success(true);
            return;
        }
        if (isGdtAd) {
            mbInitAdListener.success(gdtInit);
            return;
        }
        // These GlobalSetting calls have to come before initWithoutStart so they are in place when
        // the SDK starts.
        Map<String, Boolean> settings = new HashMap<>();
        settings.put("soate", false);
        GlobalSetting.setConvOptimizeInfo(settings);
        GlobalSetting.setEnableCollectAppInstallStatus(false);
        // The SDK is set up first without starting and is started separately, so success is
        // reported only from onStartSuccess.
        GDTAdSdk.initWithoutStart(mbContext, mbGdtId);
        GDTAdSdk.start(new GDTAdSdk.OnStartListener() {
            @Override
            public void onStartFailed(Exception e) {
                mbInitAdListener.success(false);
            }

            @Override
            public void onStartSuccess() {
                gdtInit = true;
                mbInitAdListener.success(true);
            }
        });


    }

    /**
     * Starts KsAdSDK with the id, app name and debug flag from the config; when its class is
     * absent it reports true rather than false.
     */
    public static void KsInit(MbInitAdListener mbInitAdListener) {
        if (!AdUtils.isClassAvailable(AdConstants.ksSdkClassName)) {
            mbInitAdListener.success(true);
            return;
        }
        if (kuaisInit) {
            mbInitAdListener.success(true);
            return;
        }
        if (isKsAd) {
            mbInitAdListener.success(kuaisInit);
            return;
        }
        KsAdSDK.init(mbContext, new SdkConfig.Builder()
                .appId(mbKuaiSId)
                .appName(mbAppName)
                .showNotification(true)
                .debug(mbDebug)
                .customController(new KsCustomController() {
                    @Override
                    public boolean canUseNetworkState() {
                        return false;
                    }

                    @Override
                    public boolean canUsePhoneState() {
                        return false;
                    }

                    @Override
                    public String getImei() {
                        return DeviceUtils.getImei(mbContext);
                    }
                })
                .setStartCallback(new KsInitCallback() {
                    @Override
                    public void onFail(int i, String s) {
                        mbInitAdListener.success(false);
                    }

                    @Override
                    public void onSuccess() {
                        kuaisInit = true;
                        mbInitAdListener.success(true);
                    }
                })
                .build());
        KsAdSDK.start();
        // Set right after start() returns, so a second call made before onSuccess arrives reports
        // kuaisInit, which is still false.
        isKsAd = true;

    }

    /**
     * Starts TTAdSdk with the config built by ttConfig, which uses the GroMore or Pangolin id from
     * the platform config.
     */
    public static void TtInit(MbInitAdListener mbInitAdListener) {
        if (!AdUtils.isClassAvailable(AdConstants.ttSdkClassName)) {
            mbInitAdListener.success(false);
            return;
        }
        // Checked before the local flags, so an SDK that TTAdSdk already reports as ready counts
        // as started even if this class never started it.
        if (TTAdSdk.isSdkReady()) {
            mbInitAdListener.success(true);
            return;
        }
        if (isGromore) {
            mbInitAdListener.success(gromoreInit);
            return;
        }
        TTAdSdk.init(mbContext,
                ttConfig());
        TTAdSdk.start(new TTAdSdk.Callback() {
            @Override
            public void fail(int i, String s) {
                mbInitAdListener.success(false);
            }

            @Override
            public void success() {
                gromoreInit = true;
                mbInitAdListener.success(true);
            }
        });
        // Set right after start() is called, so a repeat call before the callback reports
        // gromoreInit, which is still false at that point.
        isGromore = true;
    }

    /**
     * Turns the platform config into static state: the app name, the ad group map and one app id
     * per network, keyed by each entry's plat code.
     */
    private static void adInit(AdPlatResponse response, MbInitListener initListener) {
        mbAppName = response.getName();
        if (response.getAdGroup() != null) {
            adGroup = response.getAdGroup();
        }
        // Entries are applied in list order, so a later entry for the same code overwrites an
        // earlier one; for example, a GroMore entry after a Pangolin entry replaces mbTtid.
        for (AdPlatResponse.PlatsBean bean : response.getPlats()) {
            if (bean.getPlat() == AdEnum.Pangolin.getCode()) {
                mbTtid = bean.getAdAppId();
            } else if (bean.getPlat() == AdEnum.Translate.getCode()) {
                mbGdtId = bean.getAdAppId();
            } else if (bean.getPlat() == AdEnum.KuaiS.getCode()) {
                mbKuaiSId = bean.getAdAppId();
            } else if (bean.getPlat() == AdEnum.TopOn.getCode()) {
                mbTopOnId = bean.getAdAppId();
            } else if (bean.getPlat() == AdEnum.GroMore.getCode()) {
                mbTtid = bean.getAdAppId();
                mbGroId = bean.getAdAppId();
            }
        }
        // Code 200 marks a config that was received; the message appends the plats list as text.
        initListener.success(mAid, 200, TextBuilders.createBuilder("广告数量：").append(response.getPlats()).toString());
    }


    //获取oaid 广告id（卓信）
    public static void getAid(Context context, MbOaidListener listener) {
        // A stored aid is returned at once without touching ZXManager; both failures below use
        // code 101.
        if (!TextUtils.isEmpty(mAid)) {
            listener.success(mAid);
            return;
        }
        if (!AdUtils.isClassAvailable(AdConstants.zxSdkClassName)) {
            listener.fail(101, "未集成卓信");
            return;
        }
        ApplicationInfo applicationInfo = null;
        try {
            applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The ZX_APPID meta-data entry in the manifest is required; a missing package info or
        // missing meta-data bundle counts as not configured.
        String zx_appid = applicationInfo == null || applicationInfo.metaData == null ? null : (String) applicationInfo.metaData.get("ZX_APPID");
        if (TextUtils.isEmpty(zx_appid)) {
            listener.fail(101, "未配置卓信id");
            return;
        }
        ZXManager.init(context);
        ZXManager.allowPermissionDialog(false);
        ZXManager.getZXID(new ZXIDListener() {
            @Override
            public void onSuccess(ZXID zxid) {
                // optString gives null when "appAid" is absent, and the value is passed on without
                // being stored in mAid, so the next call queries again.
                listener.success(zxid.getAids().optString("appAid", null));
            }

            @Override
            public void onFailed(int code, String message) {
                listener.fail(code, message);
            }
        });
    }

    //获取卓信aid
    private static void getInitAid() {
        // Runs the ZXManager lookup only when that SDK is present and no aid was supplied; each
        // branch, including the exception branch, ends in getInitInfo, so the config is fetched
        // whether or not an aid was found.
        if (AdUtils.isClassAvailable(AdConstants.zxSdkClassName) && TextUtils.isEmpty(mAid)) {
            ApplicationInfo applicationInfo = null;
            try {
                applicationInfo = mbContext.getPackageManager().getApplicationInfo(mbContext.getPackageName(), PackageManager.GET_META_DATA);
                String zx_appid = applicationInfo.metaData == null ? null : (String) applicationInfo.metaData.get("ZX_APPID");
                if (!TextUtils.isEmpty(zx_appid)) {
                    ZXManager.init(mbContext);
                    ZXManager.allowPermissionDialog(false);
                    ZXManager.getZXID(new ZXIDListener() {
                        @Override
                        public void onSuccess(ZXID zxid) {
                            // An aid stored while the lookup was running is kept rather than
                            // overwritten.
                            if (!TextUtils.isEmpty(mAid)) {
                                getInitInfo();
                                return;
                            }
                            mAid = zxid.getAids().optString("appAid", null);
                            getInitInfo();
                        }

                        @Override
                        public void onFailed(int code, String message) {
                            System.out.println("桌信获取失败：" + code + message);
                            getInitInfo();

                        }
                    });
                } else {
                    System.out.println("未配置卓信id");
                    getInitInfo();
                }

            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                getInitInfo();
            }
        } else {
            getInitInfo();
        }

    }

    //获取sdk配置信息
    private static void getInitInfo() {
        // The response goes to adInit; a failure is reported as code 101 with the server message
        // and whatever mAid holds.
        new ApiClient(mbContext, new ResultCallback<AdPlatResponse>() {
            @Override
            public void failed(String code, String message) {
                mbInitListener.success(mAid, 101, message);
            }

            @Override
            public void success(AdPlatResponse response) {
                adInit(response, mbInitListener);
            }
        });

    }

    //获取Sdk版本
    public static String getVersion() {
        return AdConstants.versionName;
    }

    /**
     * Starts ATSDK with an app id and key packed into one config value; unlike the other networks,
     * success is reported at once instead of from a start callback.
     */
    public static void topOnInit(MbInitAdListener initAdListener) {
        if (!AdUtils.isClassAvailable(AdConstants.anythinkSdkClassName)) {
            initAdListener.success(false);
            return;
        }
        if (topOnInit) {
            initAdListener.success(true);
            return;
        }
        if (isTopOn) {
            initAdListener.success(topOnInit);
            return;
        }
        // The id must hold at least one "-": "a-b" gives AppId "a" and AppKey "b", "a-b-c" ignores
        // "c", and an empty id splits into one part and reports false.
        if (mbTopOnId.split("-").length < 2) {
            initAdListener.success(false);
            return;
        }
        String AppId = mbTopOnId.split("-")[0];
        String AppKey = mbTopOnId.split("-")[1];
        Map<String, Object> topOnMap = new HashMap<>();
        // The channel is sent only when the ad group map has one; otherwise the custom map goes
        // out empty.
        if (adGroup != null && adGroup.get("adgroup_channel") != null) {
            topOnMap.put("channel", adGroup.get("adgroup_channel").toString());
        }
        ATSDK.initCustomMap(topOnMap);
        ATSDK.setNetworkLogDebug(mbIsLog);
        ATSDK.init(mbContext, AppId, AppKey);
        ATSDK.start();
        // Both flags are set together, so later calls take the topOnInit shortcut and report true.
        isTopOn = true;
        topOnInit = true;
        initAdListener.success(true);
    }

    /**
     * Builds the TTAdSdk config from mbTtid, the log flag and the ad group channel.
     */
    private static TTAdConfig ttConfig() {
        MediationConfigUserInfoForSegment mediationConfigUserInfoForSegment = new MediationConfigUserInfoForSegment();
        if (adGroup != null && adGroup.get("adgroup_channel") != null) {
            mediationConfigUserInfoForSegment.setChannel(adGroup.get("adgroup_channel").toString());
        }
        // Mediation is switched on only when mbGroId is non-empty, that is, only when the config
        // held a GroMore entry.
        return new TTAdConfig.Builder()
                .appId(mbTtid)
                .allowShowNotify(true)
                .debug(mbIsLog)
                .directDownloadNetworkType()
                .useMediation(!TextUtils.isEmpty(mbGroId))
                .setMediationConfig(new MediationConfig.Builder()
                        .setMediationConfigUserInfoForSegment(mediationConfigUserInfoForSegment)
                        .build())
                .customController(new TTCustomController() {
                    // The controller tells the SDK not to read Wi-Fi, phone state or the Android
                    // ID by itself, and supplies the MAC, IMEI and Android ID through DeviceUtils
                    // instead.
                    @Override
                    public boolean isCanUseWifiState() {
                        return false;
                    }

                    @Override
                    public String getMacAddress() {
                        return DeviceUtils.getMac(mbContext);
                    }

                    @Override
                    public boolean isCanUsePhoneState() {
                        return false;
                    }

                    @Override
                    public String getDevImei() {
                        return DeviceUtils.getImei(mbContext);
                    }

                    @Override
                    public String getAndroidId() {
                        return DeviceUtils.getAndroidID(mbContext);
                    }

                    @Override
                    public boolean isCanUseAndroidId() {
                        return false;
                    }

                    @Override
                    public boolean alist() {
                        return false;
                    }

                    @Nullable
                    @Override
                    public IMediationPrivacyConfig getMediationPrivacyConfig() {
                        // Returning null here gives the mediation privacy config no custom app
                        // list.
                        return new MediationPrivacyConfig() {
                            @Nullable
                            @Override
                            public List<String> getCustomAppList() {
                                return null;
                            }
                        };
                    }
                })
                .build();
    }
}
