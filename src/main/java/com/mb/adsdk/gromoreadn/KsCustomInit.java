/*
 * Starts the KsAdSDK for the mediation layer. initializeADN returns early when the SDK class is
 * absent or isInit already reports true. Otherwise it builds an SdkConfig from the mediation app
 * ID and runs init and start on a new thread. The custom controller limits the device data the SDK
 * may read, and the start callback reports success through callInitSuccess. The other methods
 * return the SDK version and fixed strings for the bidding token and SDK info.
 */
package com.mb.adsdk.gromoreadn;

import android.content.Context;

import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomInitLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomInitConfig;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsCustomController;
import com.kwad.sdk.api.KsInitCallback;
import com.kwad.sdk.api.SdkConfig;
import com.mb.adsdk.AdConstants;
import com.mb.adsdk.AdUtils;
import com.mb.adsdk.tools.DeviceUtils;

import java.util.List;
import java.util.Map;

public class KsCustomInit extends MediationCustomInitLoader {
    @Override
    public void initializeADN(Context context, MediationCustomInitConfig initConfig, Map<String, Object> extra) {
        if (!AdUtils.isClassAvailable(AdConstants.ksSdkClassName)) {
            return;
        }
        if (isInit()) {
            // 已初始化则不再重复初始化
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                // init and start run one after the other on the same new thread, so start is
                // called only after init returns, and the caller's thread is not held.
                KsAdSDK.init(context, new SdkConfig.Builder()
                        .appId(initConfig.getAppId())
                        .showNotification(false)  //true表示展示下载通知栏；false表示不展示下载通知栏
                        //限制SDK可读取的设备信息
                        .customController(new KsCustomController() {
                            @Override
                            public List<String> getInstalledPackages() {
                                return null;
                            }

                            @Override
                            public String getImei() {
                                return DeviceUtils.getImei(context);
                            }


                            @Override
                            public boolean canReadInstalledPackages() {
                                return false;
                            }

                            @Override
                            public boolean canUsePhoneState() {
                                return false;
                            }

                            @Override
                            public boolean canUseNetworkState() {
                                return false;
                            }
                        })
                        .setStartCallback(new KsInitCallback() {
                            @Override
                            public void onSuccess() {
                                callInitSuccess();
                            }

                            // A failure calls nothing back, so the mediation layer hears only of a
                            // successful start.
                            @Override
                            public void onFail(int code, String msg) {
                            }
                        })
                        .build());
                KsAdSDK.start();
            }
        }).start();
    }

    @Override
    public String getNetworkSdkVersion() {
        return KsAdSDK.getSDKVersion();
    }


    @Override
    public String getBiddingToken(Context context, Map<String, Object> extra) {
        // Returns the same fixed string whatever context or extra is passed.
        return "bidding token";
    }

    @Override
    public String getSdkInfo(Context context, Map<String, Object> extra) {
        return "sdk info";
    }
}
