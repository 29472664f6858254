package com.mb.adsdk;

/**
 * Settings of the ad library. The ad server's address is a setting: the system property
 * "mb.adsdk.baseUrl", else this machine. MbInit's debug branch reassigns the URLs, so they are not final.
 */
public class AdConstants {

    public static String versionName = "1.0.0";
    /** The countdown passed with an error that comes before any placement is known. */
    public static int timeoutSeconds = 10;

    public static String baseUrl = System.getProperty("mb.adsdk.baseUrl", "http://127.0.0.1:3203/api");
    public static String appUrl = UrlBuilder.buildUrl(new StringBuilder(), baseUrl, "/ad/app");
    public static String advUrl = UrlBuilder.buildUrl(new StringBuilder(), baseUrl, "/ad/adv");
    /** The placement list of an ad slot: the same endpoint as advUrl. */
    public static String loadAdUrl = advUrl;
    public static String adsUrl = UrlBuilder.buildUrl(new StringBuilder(), baseUrl, "/ad/ads");
    public static String advActionUrl = UrlBuilder.buildUrl(new StringBuilder(), baseUrl, "/ad/adv_action");
    public static String advRewardUrl = UrlBuilder.buildUrl(new StringBuilder(), baseUrl, "/ad/adv_reward");
    public static String edunRequestUrl = UrlBuilder.buildUrl(new StringBuilder(), baseUrl, "/edun/reqt");
    public static String deviceRegisterUrl = UrlBuilder.buildUrl(new StringBuilder(), baseUrl, "/device/register");
    public static String relieveJoinUrl = UrlBuilder.buildUrl(new StringBuilder(), baseUrl, "/ad/relieveJoin");
    public static String advShowUrl = UrlBuilder.buildUrl(new StringBuilder(), baseUrl, "/ad/adv_show");
    public static String hasAdvUrl = UrlBuilder.buildUrl(new StringBuilder(), baseUrl, "/ad/hasadv");

    /**
     * Object storage for MbUpLoadFile: this machine unless "mb.adsdk.ossEndpoint" says otherwise. With
     * an IP endpoint the OSS SDK puts the bucket in the path. It signs each request with the key
     * pair, and an empty secret fails the signing, so the local pair is not empty.
     */
    public static String ossEndpoint = System.getProperty("mb.adsdk.ossEndpoint", "http://127.0.0.1:3204");
    public static String ossBucket = "mb-adsdk";
    public static String ossAccessKeyId = "local";
    public static String ossAccessKeySecret = "local";

    /** One class of each ad SDK: AdUtils.isClassAvailable tells from it whether that SDK is in the app. */
    public static String ttSdkClassName = "com.bytedance.sdk.openadsdk.TTAdSdk";
    public static String gdtSdkClassName = "com.qq.e.comm.managers.GDTAdSdk";
    public static String ksSdkClassName = "com.kwad.sdk.api.KsAdSDK";
    public static String anythinkSdkClassName = "com.anythink.core.api.ATSDK";
    public static String baiduSdkClassName = "com.baidu.mobads.sdk.api.BDAdConfig";
    public static String zxSdkClassName = "com.zx.sdk.api.ZXManager";
    public static String volcengineSdkClassName = "com.volcengine.mobsecBiz.metasec.ml.MSManagerUtils";
}
