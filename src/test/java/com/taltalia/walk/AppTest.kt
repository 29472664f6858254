package com.taltalia.walk

import android.os.Looper
import com.taltalia.walk.model.requests.SmsRequest
import com.taltalia.walk.network.ApiService
import com.taltalia.walk.network.RetrofitClient
import com.taltalia.walk.utils.PreferenceHelper
import org.greenrobot.eventbus.EventBus
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import stubs.server.AppServer
import java.time.Duration
import java.util.Random

/**
 * Runs the app under Robolectric against the app-server stand-in on the app's base URL.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    companion object {
        val server: AppServer by lazy { AppServer(8089, Random(7)).start() }
    }

    /**
     * Each test starts with an empty stand-in and a new default event bus, so screens left by an
     * earlier test hear none of its events.
     */
    @Before
    fun resetServer() {
        server.reset()
        ReflectionHelpers.setStaticField(EventBus::class.java, "defaultInstance", null)
    }

    /**
     * Runs the main looper, advancing its clock, until [done] holds: the app's requests answer on
     * their own threads and post back to it.
     */
    fun waitUntil(timeoutMs: Long = 15_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
    }

    /**
     * Signs [mobile] in through the app's own API, as the phone login does, and stores the session.
     */
    fun signIn(mobile: String = "13800000000") {
        val api = RetrofitClient.getInstance().create(ApiService::class.java)
        api.accountSms(SmsRequest().apply { this.mobile = mobile }).blockingFirst()
        val code = server.lastSmsCode(mobile)
        val token = api.mobileLogin(SmsRequest().apply { this.mobile = mobile; this.code = code }).blockingFirst().data!!
        PreferenceHelper().putString("token", token.accessToken!!)
        PreferenceHelper().putString("clientId", token.clientId!!)
        PreferenceHelper().putString("userId", token.userInfo!!.id!!)
        PreferenceHelper().putInt("userStatus", token.userInfo!!.status)
    }
}
