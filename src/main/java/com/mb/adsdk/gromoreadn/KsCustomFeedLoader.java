/*
 * Loads Kwad SDK feed ads for the mediation framework's custom native loader and picks a request
 * path from the slot's render mode. load queues work on a shared executor. On that thread it
 * parses the slot id, builds a KsScene that carries only the ad count, and then requests either
 * self-rendered native ads, wrapped as KsFeedNativeAd, or template feed ads, wrapped as
 * KsFeedExpressAd. Results go to callLoadFail or callLoadSuccess. When neither render mode
 * applies, no request is made and neither callback is called.
 */
package com.mb.adsdk.gromoreadn;

import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad.MediationCustomNativeLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.KsScene;
import com.mb.adsdk.AdConstants;
import com.mb.adsdk.AdUtils;
import com.mb.adsdk.ThreadUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 快手信息流自定义适配器
 */
public class KsCustomFeedLoader extends MediationCustomNativeLoader {

    private static final String TAG = KsCustomFeedLoader.class.getSimpleName();

    /**
     * Set on the executor thread before the request. The native-ad listener reads it when it wraps
     * results.
     */
    private Context mContext;

    @Override
    public void load(Context context, AdSlot adSlot, MediationCustomServiceConfig serviceConfig) {
        // If the Kwad SDK classes are absent, load returns without calling either callback.
        if(!AdUtils.isClassAvailable(AdConstants.ksSdkClassName)) return;
        getAdm();
        getExtraDataNoParse();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                mContext = context;
                if (KsAdSDK.getLoadManager() != null) {
                    long slotId = 0L;
                    try {
                        // A null or non-numeric slot id fails the load with code -1 before any
                        // scene is built.
                        slotId = Long.parseLong(serviceConfig.getADNNetworkSlotId());
                    } catch (Exception e) {
                        callLoadFail(-1, "error");
                        return;
                    }
                    // No width or height is set here, unlike the draw loader, so the scene carries
                    // only the slot id and the requested count.
                    KsScene scene = new KsScene.Builder(slotId).adNum(adSlot.getAdCount()) .build();
                    // isNativeAd is checked first, so the self-rendered path wins whenever it is
                    // true. If both checks are false, the runnable ends with no callback.
                    if (isNativeAd()) {
                        System.out.println("快手自定义信息流自渲染");

                        // The load manager is fetched again after the null check above, and
                        // loadNativeAd is called on that second result.
                        KsAdSDK.getLoadManager().loadNativeAd(scene,new KsLoadManager.NativeAdListener() {
                            @Override
                            public void onError(int code, String msg) {
                                callLoadFail(code, msg);
                            }

                            @Override
                            public void onNativeAdLoad(List<KsNativeAd> list) {
                                // A null or empty list is a failure with code 9999, so
                                // callLoadSuccess never receives an empty list on this path.
                                if (list == null || list.isEmpty()) {
                                    callLoadFail(9999, "没有返回数据");
                                } else {
                                    List mediationNativeDataList = new ArrayList<>();
                                    for (KsNativeAd item : list) {
                                        // One KsFeedNativeAd is created per list entry, using the
                                        // context held in mContext.
                                        mediationNativeDataList.add(new KsFeedNativeAd(mContext,item));
                                    }
                                    callLoadSuccess(mediationNativeDataList);
                                }
                            }
                        });
                    } else if (isExpressRender()) {
                        System.out.println("快手自定义信息流模板");

                        // loadConfigFeedAd returns template feed ads that the SDK renders, and
                        // each one is wrapped rather than built from raw fields.
                        KsAdSDK.getLoadManager().loadConfigFeedAd(scene,new KsLoadManager.FeedAdListener() {
                            @Override
                            public void onError(int code, String msg) {
                                callLoadFail(code, msg);
                            }

                            @Override
                            public void onFeedAdLoad(List<KsFeedAd> list) {
                                if (list == null || list.isEmpty()) {
                                    callLoadFail(9999, "没有返回数据");
                                } else {
                                    List mediationNativeDataList = new ArrayList<>();
                                    for (KsFeedAd item : list) {
                                        // This path wraps with the runnable's captured context
                                        // parameter rather than mContext. For a single load both
                                        // name the same object, but mContext can be overwritten by
                                        // a later load.
                                        mediationNativeDataList.add(new KsFeedExpressAd(context, item));
                                    }
                                    callLoadSuccess(mediationNativeDataList);
                                }
                            }
                        });
                    }
                } else {
                    // Reached when KsAdSDK has no load manager; the load fails with code 9999 and
                    // no request is sent.
                    callLoadFail(9999, "KsLoadManager is null can not load ads");
                }
            }
        };
        ThreadUtils.executor.execute(runnable);
    }

    @Override
    public void receiveBidResult(boolean win, double winnerPrice, int loseReason, Map<String, Object> extra) {
    }
}
