/*
 * Static helpers: one registers an app id, one asks the server whether an ad slot has ads, and the
 * rest open an app-store page for a package. toMarket and toMarketComment build the same ordered
 * list of store package names and move the channel's store to the front. They pick the first store
 * that isPackageExist reports as installed and start an intent aimed at it. If no listed store is
 * installed, they do nothing.
 */
package com.mb.adsdk.tools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.mb.adsdk.ResultCallback;
import com.mb.adsdk.interfaces.MbHasAdsListener;
import com.mb.adsdk.networks.ApiClient;
import com.mb.adsdk.networks.response.AdModelResponse;

import java.util.ArrayList;
import java.util.List;

public class MbOther {


    /**
     * 注册
     */
    public static void MbRegister(Context context, String appId) {
        // An empty appId skips registration. Otherwise constructing the ApiClient is the whole
        // call, and its result is not observed here.
        if (TextUtils.isEmpty(appId)) {
            return;
        }
        new ApiClient(context, appId);
    }


    /**
     * 查询广告位是否有广告
     */
    public static void hasAdv(Context context, String adsId, MbHasAdsListener mbHasAdsListener) {
        // The listener receives true only when the reply's has field equals 1; any request failure
        // yields false.
        new ApiClient(context, adsId, new ResultCallback<AdModelResponse>() {
            @Override
            public void success(AdModelResponse response) {

                mbHasAdsListener.onHasAds(response.getHas() == 1);

            }

            @Override
            public void failed(String code, String message) {
                mbHasAdsListener.onHasAds(false);

            }
        });
    }


    /*---下面方法是跳转应用市场评论相关--*/


    /**
     * 判断手机中是否有商场
     *
     * @param context     上下文
     * @param packageName 要判断应用的包名
     * @return boolean
     */
    public static boolean isPackageExist(Activity context, String packageName) {
        final PackageManager packageManager = context.getPackageManager();
        // The intent names only a package, so the query lists activities in that package. A null
        // or empty result means the store is treated as absent.
        Intent intent = new Intent().setPackage(packageName);
        // 通过getPackageManager()的queryIntentActivities方法遍历
        List<ResolveInfo> resolveInfoList = packageManager
                .queryIntentActivities(intent,
                        PackageManager.GET_INTENT_FILTERS);

        return resolveInfoList != null && resolveInfoList.size() >= 1;

    }

    /**
     * @param channelCode 渠道码
     * @param packageName 要在应用市场打开的应用包名
     */
    public static void toMarket(Activity context, String packageName, String channelCode) {

        // Default search order, used as is when the channel code matches none of the cases below.
        List<String> list = new ArrayList<>();

        list.add("com.hihonor.appmarket");//荣耀
        list.add("com.tencent.android.qqdownloader");//应用宝
        list.add("com.xiaomi.market");//小米
        list.add("com.bbk.appstore");//vivo
        list.add("com.oppo.market");//oppo
        list.add("com.heytap.market");//oppo


        // channelCode must be non-null because equals is called on it. A matching code inserts its
        // store at index 0, so that store is tried first. A store already in the defaults then
        // appears twice, which is harmless because the loop stops at the first hit. For "OP" the
        // second insert lands ahead of the first, so the list begins with com.heytap.market and
        // then com.oppo.market.
        if (channelCode.equals("VI")) {//vivo
            list.add(0, "com.bbk.appstore");//vivo
        } else if (channelCode.equals("HO")) {//荣耀
            list.add(0, "com.hihonor.appmarket");//荣耀
        } else if (channelCode.equals("OP")) {//oppo
            list.add(0, "com.oppo.market");//oppo
            list.add(0, "com.heytap.market");//oppo
        } else if (channelCode.equals("MI")) {//小米
            list.add(0, "com.xiaomi.market");//小米
        } else if (channelCode.equals("YYB")) {//应用宝
            list.add(0, "com.tencent.android.qqdownloader");//应用宝
        } else if (channelCode.equals("HW")) {//华为
            list.add(0, "com.huawei.appmarket");//华为
        } else if (channelCode.equals("360")) {//360
            list.add(0, "com.qihoo.appstore");
        } else if (channelCode.equals("MZ")) {//魅族
            list.add(0, "com.meizu.mstore");
        } else if (channelCode.equals("BD")) {//百度
            list.add(0, "com.baidu.appsearc");
        } else if (channelCode.equals("WDJ")) {//豆荚
            list.add(0, "com.wandoujia.phoenix2");
        }


        // Stays empty when no listed store is installed, and then no intent is started.
        String marketPackageName = "";
        for (String s : list) {
            if (isPackageExist(context, s)) {
                marketPackageName = s;
                break;
            }
        }

        if (!TextUtils.isEmpty(marketPackageName)) {
            // Opens the store's details page for packageName. setPackage keeps the intent on the
            // chosen store, and FLAG_ACTIVITY_NEW_TASK lets it start in a new task.
            Uri uri = Uri.parse("market://details?id=" + packageName);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setPackage(marketPackageName);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * @param channelCode 渠道码
     * @param packageName 要在应用市场评论的应用包名
     */
    public static void toMarketComment(Activity context, String packageName, String channelCode) {

        // Uses the same store selection as toMarket; only the intent built afterwards differs.
        List<String> list = new ArrayList<>();

        list.add("com.hihonor.appmarket");//荣耀
        list.add("com.tencent.android.qqdownloader");//应用宝
        list.add("com.xiaomi.market");//小米
        list.add("com.bbk.appstore");//vivo
        list.add("com.oppo.market");//oppo
        list.add("com.heytap.market");//oppo


        if (channelCode.equals("VI")) {//vivo
            list.add(0, "com.bbk.appstore");//vivo
        } else if (channelCode.equals("HO")) {//荣耀
            list.add(0, "com.hihonor.appmarket");//荣耀
        } else if (channelCode.equals("OP")) {//oppo
            list.add(0, "com.oppo.market");//oppo
            list.add(0, "com.heytap.market");//oppo
        } else if (channelCode.equals("MI")) {//小米
            list.add(0, "com.xiaomi.market");//小米
        } else if (channelCode.equals("YYB")) {//应用宝
            list.add(0, "com.tencent.android.qqdownloader");//应用宝
        } else if (channelCode.equals("HW")) {//华为
            list.add(0, "com.huawei.appmarket");//华为
        } else if (channelCode.equals("360")) {//360
            list.add(0, "com.qihoo.appstore");
        } else if (channelCode.equals("MZ")) {//魅族
            list.add(0, "com.meizu.mstore");
        } else if (channelCode.equals("BD")) {//百度
            list.add(0, "com.baidu.appsearc");
        } else if (channelCode.equals("WDJ")) {//豆荚
            list.add(0, "com.wandoujia.phoenix2");
        }


        String marketPackageName = "";
        for (String s : list) {
            if (isPackageExist(context, s)) {
                marketPackageName = s;
                break;
            }
        }


        if (!TextUtils.isEmpty(marketPackageName)) {
            Intent intent;
            // Each store gets its own comment link. com.heytap.market uses an oaps URI,
            // com.huawei.appmarket uses an explicit action with the package passed as an extra,
            // and every other store uses the market details URI with th_name=need_comment
            // appended. Because "OP" puts com.heytap.market first, that channel reaches the oaps
            // branch whenever that store is installed.
            if (marketPackageName.contains("com.heytap.market")) {
                //oppo跳评论跳转链接
                Uri uri = Uri.parse("oaps://mk/developer/comment?pkg=" + packageName);
                intent = new Intent(Intent.ACTION_VIEW, uri);
            } else if (marketPackageName.contains("com.huawei.appmarket")) {
                //华为跳评论跳转链接
                intent = new Intent("com.huawei.appmarket.intent.action.AppDetail");
                intent.putExtra("APP_PACKAGENAME", packageName);
            } else {
                Uri uri = Uri.parse("market://details?id=" + packageName + "&th_name=need_comment");
                intent = new Intent(Intent.ACTION_VIEW, uri);
            }

            // setPackage applies after all three branches, so the intent goes only to the store
            // found above.
            intent.setPackage(marketPackageName);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
