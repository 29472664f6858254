/*
 * Initializes the Baidu ad SDK as a custom network for the mediation layer, and does nothing when
 * the Baidu SDK class is not on the classpath. When the base loader does not report it as
 * initialized, it builds a BDAdConfig from the mediation app id on a new thread. Only the init
 * listener's success callback notifies the mediation layer. The other overrides return fixed
 * strings.
 */
package com.mb.adsdk.gromoreadn;

import android.content.Context;

import com.baidu.mobads.sdk.api.BDAdConfig;
import com.baidu.mobads.sdk.api.BDDialogParams;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomInitLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomInitConfig;
import com.mb.adsdk.AdConstants;
import com.mb.adsdk.AdUtils;

import java.util.Map;

public class BdCustomInit extends MediationCustomInitLoader {


    @Override
    public void initializeADN(Context context, MediationCustomInitConfig customInitConfig, Map<String, Object> map) {
        // This guard lets the host app run without the Baidu SDK, because the Baidu config classes
        // below are only touched after the check passes.
        if(!AdUtils.isClassAvailable(AdConstants.baiduSdkClassName)){
            return;
        }
        // isInit comes from the base loader, and when it reports true, no thread or config is
        // created.
        if (!isInit()) {
            // Building the config and initializing run on a fresh thread, so initializeADN returns
            // before the SDK is ready and completion arrives later through the listener.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    BDAdConfig bdAdConfig = new BDAdConfig.Builder()
                            .setAppsid(customInitConfig.getAppId())
                            .setDialogParams(new BDDialogParams.Builder()
                                    .setDlDialogType(0)
                                    .setDlDialogAnimStyle(0)
                                    .build())
                            .setDebug(false)
                            .setBDAdInitListener(new BDAdConfig.BDAdInitListener() {
                                @Override
                                public void success() {
                                    // This is the only path in this class that reports
                                    // initialization to the mediation layer.
                                    callInitSuccess();
                                }

                                @Override
                                public void fail() {

                                }
                            })
                            .build(context);
                    bdAdConfig.init();
                }
            }).start();
        }
    }

    @Override
    public String getSdkInfo(Context context, Map<String, Object> extra) {
        return "sdk info";
    }

    @Override
    public String getBiddingToken(Context context, Map<String, Object> extra) {
        return "bidding token";
    }

    @Override
    public String getNetworkSdkVersion() {
        return "9.34";
    }
}
