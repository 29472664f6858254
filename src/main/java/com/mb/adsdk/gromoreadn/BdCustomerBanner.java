/*
 * Loads one Baidu native feed ad and presents it as a banner for the mediation layer. load
 * inflates the banner layout on the calling thread. It then requests feed ads on a shared executor
 * with the slot id from the service config, failing with a fixed code when the context is not an
 * Activity. On load, the first response fills the inflated view through setBanner, which binds
 * text, images and click views and forwards click, exposure and close events to the mediation
 * callbacks. getAdView hands back that same view.
 */
package com.mb.adsdk.gromoreadn;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.banner.MediationCustomBannerLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.mb.adsdk.AdConstants;
import com.mb.adsdk.AdUtils;
import com.mb.adsdk.R;
import com.mb.adsdk.ThreadUtils;

import java.util.ArrayList;
import java.util.List;

public class BdCustomerBanner extends MediationCustomBannerLoader {
    private static final String TAG = "BdCustomerBanner";
    /**
     * The view is inflated anew on each load that passes the SDK guard, and is shared by
     * setBanner, the close listener and getAdView; it stays null until such a load.
     */
    private View bannerView;
    private Context mContext;

    @Override
    public void load(Context context, AdSlot adSlot, MediationCustomServiceConfig mediationCustomServiceConfig) {
        // Without the Baidu SDK, load returns without calling callLoadSuccess or callLoadFail, and
        // bannerView keeps its previous value.
        if(!AdUtils.isClassAvailable(AdConstants.baiduSdkClassName)){
            return;
        }
        mContext = context;
        // The view is inflated before the request is queued, so it already exists when
        // onNativeLoad calls setBanner.
        bannerView = ViewGroup.inflate(context, R.layout.ks_custom_banner, null);
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // The native manager is only created for an Activity context; any other context
                // ends the load through callLoadFail with code 40000.
                if (context instanceof Activity) {
                    BaiduNativeManager baiduNativeManager = new BaiduNativeManager(context
                            , mediationCustomServiceConfig.getADNNetworkSlotId());
                    RequestParameters requestParameters = new RequestParameters.Builder()
                            .downloadAppConfirmPolicy(1)
                            .build();
                    baiduNativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
                        @Override
                        public void onNativeLoad(List<NativeResponse> list) {
                            // Only the first response in the list is shown. setBanner runs before
                            // callLoadSuccess so the view is already filled when the mediation
                            // layer is told.
                            setBanner(list.get(0));
                            callLoadSuccess();
                        }

                        @Override
                        public void onNativeFail(int code, String msg, NativeResponse nativeResponse) {
                            // Both the failure and no-fill callbacks pass the SDK's code and
                            // message straight to callLoadFail.
                            callLoadFail(code, msg);
                        }

                        @Override
                        public void onNoAd(int code, String msg, NativeResponse nativeResponse) {
                            callLoadFail(code, msg);
                        }

                        @Override
                        public void onVideoDownloadSuccess() {
                        }

                        @Override
                        public void onVideoDownloadFailed() {
                        }

                        @Override
                        public void onLpClosed() {
                        }
                    });
                } else {
                    callLoadFail(40000, "context is not Activity");
                }

            }
        };
        // The request runs on ThreadUtils.executor, so load returns before any load callback
        // fires.
        ThreadUtils.executor.execute(runnable);
    }

    /**
     * This needs load to have run first, since it reads bannerView and uses mContext for Glide.
     */
    private void setBanner(NativeResponse nativeResponse) {
        TextView tv_name = bannerView.findViewById(R.id.tv_name);
        TextView tv_des = bannerView.findViewById(R.id.tv_desc);
        Button bt_download = bannerView.findViewById(R.id.bt_download);
        ImageView iv_close = bannerView.findViewById(R.id.iv_close);
        ImageView iv_logo = bannerView.findViewById(R.id.iv_logo);
        ImageView iv_icon = bannerView.findViewById(R.id.iv_icon);

        tv_name.setText(nativeResponse.getBrandName());
        tv_des.setText(nativeResponse.getDesc());
        // Action type 2 gets the download label, and every other type gets the view-details label.
        int type = nativeResponse.getAdActionType();
        if (type == 2) {
            //立即下载
            bt_download.setText("立即下载");
        } else {
            bt_download.setText("查看详情");
        }
        // Tapping close hides the view locally and then reports the close to the mediation layer.
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bannerView.setVisibility(View.GONE);
                callBannerAdClosed();
            }
        });
        Glide.with(mContext)
                .load(nativeResponse.getIconUrl())
                .into(iv_icon);
        Glide.with(mContext)
                .load(nativeResponse.getBaiduLogoUrl())
                .into(iv_logo);

        // Five views are registered as clickable, and the close icon is not among them, so it only
        // reaches its own listener.
        List<View> clickViews = new ArrayList<>();
        clickViews.add(bt_download);
        clickViews.add(iv_logo);
        clickViews.add(iv_icon);
        clickViews.add(tv_name);
        clickViews.add(tv_des);
        // The whole bannerView is tied to this response, and exposure and clicks are forwarded as
        // callBannerAdShow and callBannerAdClick.
        nativeResponse.registerViewForInteraction(bannerView, clickViews, new ArrayList<>(), new NativeResponse.AdInteractionListener() {
            @Override
            public void onAdClick() {
                callBannerAdClick();
            }

            @Override
            public void onAdUnionClick() {
            }

            @Override
            public void onADExposed() {
                callBannerAdShow();
            }

            @Override
            public void onADExposureFailed(int i) {

            }

            @Override
            public void onADStatusChanged() {

            }
        });

    }

    @Override
    public View getAdView() {
        // Returns the view from the latest load, which stays unfilled until onNativeLoad has run
        // setBanner.
        return bannerView;
    }

    @Override
    public boolean isClientBidding() {
        // Client bidding is reported only when the bidding type from the base loader equals 1.
        return getBiddingType() == 1;
    }
}
