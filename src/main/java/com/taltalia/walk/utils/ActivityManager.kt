/*
 * One shared instance, hooked up through init, records each activity on creation and drops it on
 * destruction. This lets finishActivity finish every live activity of an exact class.
 */
package com.taltalia.walk.utils

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Keeps the live activities, so a screen can close another by its class.
 */
class ActivityManager private constructor() : Application.ActivityLifecycleCallbacks {
    private val activities = mutableListOf<Activity>()

    companion object {
        private val instance = ActivityManager()

        fun getInstance() = instance
    }

    fun init(application: Application) {
        // Unregistering first makes a repeated init harmless; otherwise each activity would be
        // added twice.
        application.unregisterActivityLifecycleCallbacks(this)
        application.registerActivityLifecycleCallbacks(this)
    }

    fun finishActivity(cls: Class<*>) {
        // Matches the exact runtime class, not subclasses. finish only requests the close, and the
        // entry leaves the list later in onActivityDestroyed.
        activities.filter { it.javaClass == cls }.forEach { it.finish() }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activities.add(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        activities.remove(activity)
    }

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
