/*
 * Loads a KsAdSDK native ad and draws it into a locally inflated banner layout for the
 * MediationCustomBannerLoader contract. load inflates the layout on the caller's thread, then
 * requests ads on ThreadUtils.executor. The first ad returned fills the layout through setBanner
 * before success or failure is reported. getAdView hands out that same inflated view. Clicks on
 * five child views and ad exposure go through adInteractionListener, and the close icon hides the
 * banner and reports it closed.
 */
package com.mb.adsdk.gromoreadn;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.banner.MediationCustomBannerLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.KsScene;
import com.mb.adsdk.AdConstants;
import com.mb.adsdk.AdUtils;
import com.mb.adsdk.R;
import com.mb.adsdk.ThreadUtils;

import java.util.ArrayList;
import java.util.List;

public class KsCustomerBannerLoader extends MediationCustomBannerLoader {

    private static final String TAG = "KsCustomerBannerLoader";

    /**
     * Inflated anew on each load and filled by setBanner. It is also the view that getAdView
     * returns.
     */
    private View ksBanner;
    private Context mContext;

    @Override
    public void load(final Context context, final AdSlot adSlot, final MediationCustomServiceConfig serviceConfig) {
        if (!AdUtils.isClassAvailable(AdConstants.ksSdkClassName)) {
            return;
        }
        mContext = context;

        // Inflated with a null root, so the view is not attached to any parent until mediation
        // places it.
        ksBanner = ViewGroup.inflate(context, R.layout.ks_custom_banner, null);

        getAdm();
        getExtraDataNoParse();

        Runnable task = new Runnable() {
            @Override
            public void run() {
                mContext = context;
                if (KsAdSDK.getLoadManager() != null) {
                    long id;
                    try {
                        id = Long.parseLong(serviceConfig.getADNNetworkSlotId());
                    } catch (Exception e) {
                        callLoadFail(-1, "error");
                        return;
                    }
                    // Up to adSlot.getAdCount() ads are requested, but onNativeAdLoad only uses
                    // the first one.
                    final KsScene scene = new KsScene.Builder(id).adNum(adSlot.getAdCount()).build();
                    KsAdSDK.getLoadManager().loadNativeAd(scene, new KsLoadManager.NativeAdListener() {
                        @Override
                        public void onError(int code, String msg) {
                            callLoadFail(code, msg);
                        }

                        @Override
                        public void onNativeAdLoad(List<KsNativeAd> list) {
                            // A null or empty result fails the load with code 9999.
                            if (list == null || list.isEmpty()) {
                                callLoadFail(9999, "没有返回数据");
                            } else {
                                KsNativeAd ksNativeAd = list.get(0);
                                // The layout is filled before success is reported, so a view
                                // obtained through getAdView after success already holds the ad's
                                // content.
                                setBanner(ksNativeAd);

                                if (isClientBidding()) {
                                    double ecpm = ksNativeAd.getECPM();
                                    if (ecpm < 0) {
                                        ecpm = 0;
                                    }
                                    callLoadSuccess(ecpm);
                                } else {
                                    callLoadSuccess();
                                }
                            }
                        }
                    });
                } else {
                    callLoadFail(9999, "KsLoadManager is null can not load ads");
                }
            }
        };
        ThreadUtils.executor.execute(task);
    }

    private void setBanner(KsNativeAd data) {
        TextView name = ksBanner.findViewById(R.id.tv_name);
        TextView desc = ksBanner.findViewById(R.id.tv_desc);
        Button downloadStatus = ksBanner.findViewById(R.id.bt_download);
        ImageView closeView = ksBanner.findViewById(R.id.iv_close);
        ImageView logoView = ksBanner.findViewById(R.id.iv_logo);
        ImageView icon = ksBanner.findViewById(R.id.iv_icon);
        // Interaction type 1 gets a "Download now" label. Every other type gets "View details".
        downloadStatus.setText(data.getInteractionType() == 1 ? "立即下载" : "查看详情");
        // Shows the product name, or the app name when the product name is empty.
        name.setText(TextUtils.isEmpty(data.getProductName()) ? data.getAppName() : data.getProductName());
        desc.setText(data.getAdDescription());
        // The icon URL falls back in order: app icon, then the first image in the image list, then
        // the video cover. If all three are empty, the icon view is left unloaded.
        String url = data.getAppIconUrl();
        if (TextUtils.isEmpty(url) && data.getImageList() != null && data.getImageList().size() > 0) {
            url = data.getImageList().get(0).getImageUrl();
        }
        if (TextUtils.isEmpty(url) && data.getVideoCoverImage() != null) {
            url = data.getVideoCoverImage().getImageUrl();
        }
        if (!TextUtils.isEmpty(url)) {
            Glide.with(mContext).load(url).into(icon);
        }
        // The ad-source logo at index 0 is loaded without an emptiness check, unlike the icon.
        Glide.with(mContext).load(data.getAdSourceLogoUrl(0)).into(logoView);
        // These five views become clickable ad areas through registerViewForInteraction. The close
        // icon is kept out so that tapping it only closes the banner.
        ArrayList<View> clickViews = new ArrayList<>();
        clickViews.add(downloadStatus);
        clickViews.add(logoView);
        clickViews.add(icon);
        clickViews.add(name);
        clickViews.add(desc);

        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing hides the banner with GONE rather than removing it from its parent.
                ksBanner.setVisibility(View.GONE);
                callBannerAdClosed();
            }
        });

        // The cast requires the root of ks_custom_banner to be a ViewGroup. Clicks and exposure on
        // the registered views then reach adInteractionListener.
        data.registerViewForInteraction((ViewGroup) ksBanner, clickViews, adInteractionListener);
    }

    @Override
    public View getAdView() {
        return ksBanner;
    }

    public KsNativeAd.AdInteractionListener adInteractionListener = new KsNativeAd.AdInteractionListener() {
        @Override
        public boolean handleDownloadDialog(DialogInterface.OnClickListener onClickListener) {
            return false;
        }

        @Override
        public void onAdClicked(View view, KsNativeAd ksNativeAd) {
            callBannerAdClick();
        }

        @Override
        public void onAdShow(KsNativeAd ksNativeAd) {
            callBannerAdShow();
        }

        @Override
        public void onDownloadTipsDialogShow() {

        }

        @Override
        public void onDownloadTipsDialogDismiss() {

        }
    };

    /**
     * Bidding type 1 makes onNativeAdLoad report the ad's eCPM, clamped at zero, with success.
     */
    public boolean isClientBidding() {
        return getBiddingType() == 1;
    }

}
