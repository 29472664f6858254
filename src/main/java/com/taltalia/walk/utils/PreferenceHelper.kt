/*
 * Typed wrapper over the SharedPreferences file walk; writes go through apply, so they reach disk
 * asynchronously.
 */
package com.taltalia.walk.utils

import android.content.Context
import com.taltalia.walk.AppApplication

/**
 * The app's key/value settings (keys in constant/SpKey.kt), kept in one SharedPreferences file.
 */
class PreferenceHelper {
    /**
     * Each new instance looks up the file through AppApplication.context, which must already be
     * set or the !! throws.
     */
    private val prefs = AppApplication.context!!.getSharedPreferences("walk", Context.MODE_PRIVATE)

    fun putString(key: String, value: String) = prefs.edit().putString(key, value).apply()

    fun getString(key: String, defValue: String): String = prefs.getString(key, defValue) ?: defValue

    fun putInt(key: String, value: Int) = prefs.edit().putInt(key, value).apply()

    fun getInt(key: String, defValue: Int): Int = prefs.getInt(key, defValue)

    fun putBoolean(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()

    fun getBoolean(key: String, defValue: Boolean): Boolean = prefs.getBoolean(key, defValue)
}
