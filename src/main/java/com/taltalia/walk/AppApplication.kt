/*
 * Keeps process-wide references to the application and its context, pre-initializes the analytics
 * SDK at startup, and defers the full setup of the animation runtime, analytics, activity tracking
 * and the WeChat API to initSdk. initSdk reads the fields that onCreate stores, so it may only run
 * after onCreate.
 */
package com.taltalia.walk

import android.app.Application
import android.content.Context
import app.rive.runtime.kotlin.core.Rive
import com.taltalia.walk.dao.AppDatabase
import com.taltalia.walk.utils.ActivityManager
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.umeng.commonsdk.UMConfigure

class AppApplication : Application() {
    companion object {
        var mWXApi: IWXAPI? = null
        var application: Application? = null
        var context: Context? = null

        /**
         * Throws NullPointerException if called before onCreate has set context and application,
         * because both are dereferenced with !!.
         */
        fun initSdk() {
            Rive.init(context!!)
            UMConfigure.init(
                context,
                "YOUR_UMENG_APP_KEY", "1906953532414758912",
                UMConfigure.DEVICE_TYPE_PHONE, ""
            )
            ActivityManager.getInstance().init(application!!)
            mWXApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true)
            mWXApi!!.registerApp("YOUR_WECHAT_APP_ID")
        }
    }

    /**
     * Built on first access rather than during onCreate.
     */
    val database by lazy { AppDatabase.getDatabase(this) }
    override fun onCreate() {
        super.onCreate()
        context = applicationContext
        application = this
        UMConfigure.preInit(
            context,
            "YOUR_UMENG_APP_KEY", "1906953532414758912"
        )
    }

}
