/*
 * Adapts Kwad SDK draw ads to the mediation framework's custom draw loader. load hands the work to
 * a shared executor. On that thread it builds a KsScene from the slot id, image size and ad count,
 * requests draw ads, and reports the outcome through callLoadFail or callLoadSuccess. Each
 * returned KsDrawAd is wrapped in a KsDrawExpressAd with the slot's accepted width and height. The
 * context is stored in a field on the executor thread, and the SDK listener reads it when it wraps
 * the ads.
 */
package com.mb.adsdk.gromoreadn;

import android.content.Context;

import androidx.annotation.Nullable;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.draw.MediationCustomDrawLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.mb.adsdk.AdConstants;
import com.mb.adsdk.AdUtils;
import com.mb.adsdk.ThreadUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 快手draw自定义适配器
 */
public class KsCustomDrawLoader extends MediationCustomDrawLoader {

    private static final String TAG = "KsCustomDrawLoader";
    /**
     * Written inside the runnable before the request is sent, so it holds the context of the most
     * recent load that reached the executor.
     */
    private Context mContext;

    @Override
    public void load(Context context, AdSlot adSlot, MediationCustomServiceConfig serviceConfig) {
        // If the Kwad SDK classes are absent, load returns without calling either callback.
        if(!AdUtils.isClassAvailable(AdConstants.ksSdkClassName)) return;
        // Because the request runs on ThreadUtils.executor, load returns at once and results
        // arrive only through the callbacks.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                mContext = context;
                if (KsAdSDK.getLoadManager() != null) {
                    long slotId = 0L;
                    try {
                        // The configured slot id must parse as a decimal long. A null or
                        // non-numeric id fails the load with code -1, and no request is sent.
                        slotId = Long.parseLong(serviceConfig.getADNNetworkSlotId());
                    } catch (Exception e) {
                        callLoadFail(-1, "msg");
                        return;
                    }
                    KsScene.Builder builder = new KsScene.Builder(slotId);
                    // The same accepted width and height are passed again to each KsDrawExpressAd
                    // below.
                    builder.height(adSlot.getImgAcceptedHeight());
                    builder.width(adSlot.getImgAcceptedWidth());
                    builder.adNum(adSlot.getAdCount());
                    KsScene scene = builder.build();

                    KsLoadManager.DrawAdListener drawAdListener = new KsLoadManager.DrawAdListener() {
                        @Override
                        public void onError(int code, String msg) {
                            callLoadFail(code, msg);
                        }

                        @Override
                        public void onDrawAdLoad(@Nullable List<KsDrawAd> list) {
                            // A null or empty result is treated as a failure with code 9999, not
                            // as a success with zero ads.
                            if (list == null || list.size() == 0) {
                                callLoadFail(9999, "no ad");
                            } else {
                                List mediationDrawAdList = new ArrayList<>();
                                for (KsDrawAd item : list) {
                                    // Null entries are skipped, so the list passed to
                                    // callLoadSuccess can be shorter than the SDK's list, and it
                                    // is empty if every entry is null.
                                    if (item != null) {
                                        mediationDrawAdList.add(new KsDrawExpressAd(mContext, item, adSlot.getImgAcceptedWidth(), adSlot.getImgAcceptedHeight()));
                                    }
                                }
                                callLoadSuccess(mediationDrawAdList);
                            }
                        }

                    };
                    // The manager is fetched again here. A null result gets the same 9999 failure
                    // as the outer branch.
                    KsLoadManager ksLoadManager = KsAdSDK.getLoadManager();
                    if (ksLoadManager != null) {
                        ksLoadManager.loadDrawAd(scene, drawAdListener);
                    } else {
                        callLoadFail(9999, "KsLoadManager is null can not load ads");
                    }
                } else {
                    callLoadFail(9999, "KsLoadManager is null can not load ads");
                }
            }
        };
        ThreadUtils.executor.execute(runnable);
    }

    @Override
    public void receiveBidResult(boolean b, double v, int i, Map<String, Object> map) {

    }
}
