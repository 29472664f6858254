/*
 * Loads the ad list for one ad slot and user, then walks it in order to find an entry it can show.
 * A TuiA entry is resolved through a UrlFetcher, whose failure moves on to the next entry; a CAT
 * entry succeeds at once with its material and URL; any other platform is skipped. clickApi later
 * reports a show and a click for the chosen entry, and for TuiA also calls the fetched exposure
 * and click URLs.
 */
package com.mb.adsdk.tools;

import android.content.Context;
import android.text.TextUtils;

import com.mb.adsdk.ClickReportCallback;
import com.mb.adsdk.ExposureReportCallback;
import com.mb.adsdk.ResultCallback;
import com.mb.adsdk.UrlFetcher;
import com.mb.adsdk.enums.AdEnum;
import com.mb.adsdk.enums.AdTypeEnum;
import com.mb.adsdk.interfaces.MbApiListener;
import com.mb.adsdk.networks.ApiClient;
import com.mb.adsdk.networks.response.AdModelResponse;

import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public class MbApiAd {
    private String adsId;
    private String userId;
    private Context context;
    private AdModelResponse.AdvsBean adModel;
    private MbApiListener mbApiListener;
    private List<AdModelResponse.AdvsBean> advsBeans;
    /**
     * Index of the next entry to try; it is advanced before the entry is handled and never reset.
     */
    private int position = 0;
    /**
     * Last UrlFetcher created for a TuiA entry; clickApi reads the report URLs from its response.
     */
    private UrlFetcher tuiApi;

    public MbApiAd(Context context, String adsId, String userId) {
        this.adsId = adsId;
        this.userId = userId;
        this.context = context;
    }

    /**
     * Picks the entry at position and handles it according to its plat code, calling itself again
     * to try the next entry.
     */
    private void showApi() {
        // A missing, empty or exhausted list ends with code "0".
        if (advsBeans == null || advsBeans.size() <= position) {
            mbApiListener.fail("0", "无广告");
            return;
        }
        adModel = advsBeans.get(position);
        position++;
        if (adModel.getPlat() == AdEnum.TuiA.getCode()) {
            tuiApi = new UrlFetcher(adModel, new MbApiListener() {
                @Override
                public void fail(String code, String message) {
                    // Because position was already advanced, position equal to size means the
                    // failed entry was the last one, so the fetcher's code goes to the caller.
                    if (advsBeans.size() == position) {
                        mbApiListener.fail(code, message);
                    } else {
                        showApi();
                    }
                }

                @Override
                public void success(String defaultMaterial, String showTime) {
                    // The entry's own material wins; the fetcher's default material is used only
                    // when the entry has none.
                    if (TextUtils.isEmpty(adModel.getMaterial())) {
                        mbApiListener.success(defaultMaterial, showTime);
                    } else {
                        mbApiListener.success(adModel.getMaterial(), showTime);
                    }
                }
            });
        } else if (adModel.getPlat() == AdEnum.CAT.getCode()) {
            // For CAT entries the second argument is the entry's URL rather than a show time.
            mbApiListener.success(adModel.getMaterial(), adModel.getUrl());
        } else {
            // An entry of another platform is passed over for the next one.
            showApi();
        }
    }

    /**
     * Fetches the ad list for adsId and starts at the current position. position is not reset, so a
     * second call on the same instance continues past entries already tried.
     */
    public void showApi(MbApiListener listener) {
        mbApiListener = listener;
        //获取广告配置
        if (TextUtils.isEmpty(adsId)) {
            listener.fail("1", "广告id为空");
            return;
        }
        // On success the list replaces any earlier one, but position is kept.
        new ApiClient(context, adsId, userId, new ResultCallback<AdModelResponse>() {
            @Override
            public void failed(String code, String message) {
                listener.fail(code, message);
            }

            @Override
            public void success(AdModelResponse response) {
                advsBeans = response.getAdvs();
                showApi();
            }
        });
    }

    /**
     * Does nothing until showApi has chosen an entry; the show report is sent before the click
     * report.
     */
    public void clickApi() {
        if (adModel != null) {
            if (!TextUtils.isEmpty(adModel.getAdvId())) {
                // Creating the ApiClient with these arguments sends a Show report for the entry;
                // the instance is not kept.
                new ApiClient(context, adsId, adModel.getAdvId(),
                        adModel.getCodeNo(),
                        userId, AdTypeEnum.Show.getCode());
            }
        }

        // The exposure URL is requested asynchronously through OkHttp only when the fetched
        // response carries one.
        if (tuiApi != null) {
            if (tuiApi.response != null && tuiApi.response.getData() != null) {
                if (!TextUtils.isEmpty(tuiApi.response.getData().getReportExposureUrl())) {
                    OkHttpClient okHttpClient = new OkHttpClient();
                    final Request request = new Request.Builder()
                            .url(tuiApi.response.getData().getReportExposureUrl())
                            .get()
                            .build();
                    okHttpClient.newCall(request).enqueue(new ExposureReportCallback(tuiApi));
                }
            }
        }


        if (adModel != null) {
            if (!TextUtils.isEmpty(adModel.getAdvId())) {
                // Same report as above, with the Click type code.
                new ApiClient(context, adsId, adModel.getAdvId(),
                        adModel.getCodeNo(),
                        userId, AdTypeEnum.Click.getCode());
            }
        }
        if (tuiApi != null) {
            if (tuiApi.response != null && tuiApi.response.getData() != null) {
                // The click URL is sent the same way, with ClickReportCallback handling the reply.
                if (!TextUtils.isEmpty(tuiApi.response.getData().getReportClickUrl())) {
                    OkHttpClient okHttpClient = new OkHttpClient();
                    final Request request = new Request.Builder()
                            .url(tuiApi.response.getData().getReportClickUrl())
                            .get()
                            .build();
                    okHttpClient.newCall(request).enqueue(new ClickReportCallback(tuiApi));
                }
            }
        }
    }
}
