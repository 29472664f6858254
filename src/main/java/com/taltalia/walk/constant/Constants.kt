package com.taltalia.walk.constant

/**
 * These are const values, so each one is inlined wherever it is used.
 */
object Constants {
    // 微信开放平台id
    const val wechatId="YOUR_WECHAT_APP_ID"
    const val umengKey="YOUR_UMENG_APP_KEY"
    const val umengSecret="YOUR_UMENG_SECRET"

    // 首页
    const val mainPage="mainPage"

    // 启动页
    const val flashPage="flashPage"

    const val settingPage="settingPage"

    // 接口地址: the app server (the stand-in in stubs/server on this machine)
    const val baseUrl="http://127.0.0.1:8089/"
}
