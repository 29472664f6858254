/*
 * Callbacks for rewarded video events: show, reward with name and amount, dismissal, caching, and
 * errors tagged with plat.
 */
package com.mb.adsdk.interfaces;

public interface MbInspireListener {

    // 激励视频打开了
    void onAdShow();
    // 奖励结束后
    void onAdReward(String name,int amount);
    // 视频被关闭
    void onAdDismiss( Boolean finished);
    // 激励视频缓存
    void onAdCache();
    // 错误
    void onAdError(int code,String msg,int plat);
}
