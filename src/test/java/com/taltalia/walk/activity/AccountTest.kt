/*
 * Drives the account screens (personal info, phone binding, settings, logout, account
 * cancellation, feedback, about) against the app server that AppTest starts. Each test signs in
 * through the app's API when it needs a user, opens activities through open(), and waits on views,
 * toasts or server records until the asynchronous requests have answered. Started intents are read
 * from shadows and, where the flow continues, fed into the next activity. Opened activities are
 * destroyed after each test in reverse order, and the SDKs are initialized before each test.
 */
package com.taltalia.walk.activity

import android.Manifest
import android.app.Activity
import android.app.DatePickerDialog
import android.content.ClipboardManager
import android.content.DialogInterface
import android.content.Intent
import android.provider.Settings
import android.view.View
import android.widget.TextView
import com.taltalia.walk.AppApplication
import com.taltalia.walk.AppTest
import com.taltalia.walk.R
import com.taltalia.walk.dialog.NickDialog
import com.taltalia.walk.dialog.SexDialog
import com.taltalia.walk.fragment.MineFragment
import com.taltalia.walk.network.ApiService
import com.taltalia.walk.network.RetrofitClient
import com.taltalia.walk.utils.PreferenceHelper
import com.taltalia.walk.wxapi.WXEntryActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.util.Calendar

/** The account screens: personal info, bind phone, settings, cancellation, feedback, about. */
class AccountTest : AppTest() {
    /**
     * Getter, so each use reads the current test's application.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Controllers opened by this test, in order, for destroyOpened.
     */
    private val opened = ArrayList<ActivityController<*>>()

    /** Starts an activity as Android does; the test's end destroys it, so no screen stays on the event bus. */
    private fun <T : Activity> open(type: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(type, intent).also { opened.add(it) }.setup().get()

    /**
     * Reverse order destroys the latest screen first, e.g. SettingActivity before MainActivity.
     */
    @After
    fun destroyOpened() = opened.reversed().forEach { it.destroy() }

    /** What the app does once the user has agreed to the privacy terms (FlashActivity.initData). */
    @Before
    fun startSdks() = AppApplication.initSdk()

    /**
     * Text of the latest toast's tv_toast view; null when there is no toast or no such view.
     */
    private fun toast() = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.tv_toast)?.text?.toString()

    /**
     * The user id signIn stored; empty before sign-in.
     */
    private fun userId() = PreferenceHelper().getString("userId", "")

    /** Runs the activity's pending dialog transactions. */
    private fun idle() = shadowOf(app.mainLooper).idle()

    @Test
    fun personalInfoRowsChangeTheAccount() {
        signIn()
        // MainActivity is opened to get its MineFragment, whose name must follow the changes made
        // on the personal screen.
        val mine = open(MainActivity::class.java).supportFragmentManager.fragments.filterIsInstance<MineFragment>().single()
        val personal = open(PersonalActivity::class.java)
        val rows = personal.binding
        // Waits until the personal screen shows the signed-in id and the mine tab shows a name.
        waitUntil { rows.tvId.text == userId() && mine.binding.tvName.text.isNotEmpty() }
        // Defaults for a new account: the signed-in phone, WeChat unbound, and sex and birthday
        // unset.
        assertEquals(listOf("13800000000", "未绑定", "未设置", "未设置"), listOf(rows.tvPhone, rows.tvWx, rows.tvSex, rows.tvBirthday).map { it.text.toString() })

        rows.clNick.performClick()
        // The dialog is added by a pending fragment transaction; idling the looper makes
        // findFragmentByTag see it.
        idle()
        val nick = personal.supportFragmentManager.findFragmentByTag("nick") as NickDialog
        nick.binding.etNick.setText("晨跑者")
        nick.binding.btnAgress.performClick()
        // Both the personal row and the mine tab must show the new nick.
        waitUntil { rows.tvNick.text == "晨跑者" && mine.binding.tvName.text == "晨跑者" }

        rows.clSex.performClick()
        idle()
        (personal.supportFragmentManager.findFragmentByTag("sex") as SexDialog).binding.btnFemale.performClick()
        waitUntil { rows.tvSex.text == "女" }

        rows.clBirthday.performClick()
        // The birthday row shows a platform DatePickerDialog, not a fragment, so it is read
        // through ShadowDialog.
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        picker.updateDate(1990, Calendar.MAY, 3)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Calendar.MAY is month index 4, shown as "05" in the formatted date.
        waitUntil { rows.tvBirthday.text == "1990-05-03" }

        rows.clWx.performClick()
        // The intent the WeChat row started is handed to WXEntryActivity, which completes the
        // binding.
        open(WXEntryActivity::class.java, shadowOf(app).nextStartedActivity)
        waitUntil { rows.tvWx.text == "已绑定" }

        rows.clId.performClick()
        // The ID row copies the user id to the clipboard.
        assertEquals(userId(), app.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString())
    }

    private fun sendCode(bind: BindPhoneActivity, mobile: String): String {
        bind.binding.etPhone.setText(mobile)
        bind.binding.btSms.performClick()
        // The button text ending in "s" is taken as the countdown having started, i.e. the server
        // accepted the send; the code is then read from the server.
        waitUntil { bind.binding.btSms.text.endsWith("s") }
        return server.lastSmsCode(mobile)!!
    }

    @Test
    fun bindingAPhoneShowsItOnThePersonalScreen() {
        signIn()
        val personal = open(PersonalActivity::class.java)
        personal.binding.clPhone.performClick()
        val bind = open(BindPhoneActivity::class.java, shadowOf(personal).nextStartedActivity)
        bind.binding.etSms.setText(sendCode(bind, "13900000000"))
        // The send button stays disabled during the countdown.
        assertFalse(bind.binding.btSms.isEnabled)
        bind.binding.btnLogin.performClick()
        // Done when the bind screen finishes and the personal screen shows the new number.
        waitUntil { bind.isFinishing && personal.binding.tvPhone.text == "13900000000" }
    }

    @Test
    fun aWrongSmsCodeDoesNotBind() {
        signIn()
        val bind = open(BindPhoneActivity::class.java)
        // A real code was sent, so only the "x" prefix makes it wrong.
        bind.binding.etSms.setText("x" + sendCode(bind, "13900000000"))
        bind.binding.btnLogin.performClick()
        waitUntil { toast() == "验证码错误或已过期" }
        // The bind screen stays open after the error toast.
        assertFalse(bind.isFinishing)
    }

    @Test
    fun settingsShowThePermissionAndLogOutToTheLoginGate() {
        signIn()
        val setting = open(SettingActivity::class.java)
        // ACTIVITY_RECOGNITION is not granted yet.
        assertEquals("去授权", setting.binding.tvPermission.text.toString())
        setting.binding.clPermission.performClick()
        val details = shadowOf(setting).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.action)
        assertEquals("package:com.taltalia.walk", details.dataString)
        shadowOf(app).grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION)
        // The last opened controller is the settings screen; pausing and resuming it makes it read
        // the permission again.
        opened.last().pause().resume()
        assertEquals("已授权", setting.binding.tvPermission.text.toString())

        assertEquals(View.VISIBLE, setting.binding.btExit.visibility)
        setting.binding.clPersonal.performClick()
        assertEquals(PersonalActivity::class.java.name, shadowOf(setting).nextStartedActivity.component!!.className)

        // Kept to show that logout leaves a different token stored, not the signed-in one.
        val token = PreferenceHelper().getString("token", "")
        setting.binding.btExit.performClick()
        // The gate is started only after the logout request answers.
        waitUntil { shadowOf(setting).peekNextStartedActivity() != null }
        val gate = shadowOf(setting).nextStartedActivity
        assertEquals(LoginWechatActivity::class.java.name, gate.component!!.className)
        assertEquals("settingPage", gate.getStringExtra("pageName"))
        // Logout sets isExit and resets userStatus to 0.
        assertTrue(PreferenceHelper().getBoolean("isExit", false))
        assertEquals(0, PreferenceHelper().getInt("userStatus", -1))
        assertNotEquals(token, PreferenceHelper().getString("token", ""))
    }

    @Test
    fun whenNoDeviceLoginFollowsTheLogoutTheSessionIsCleared() {
        signIn()
        val setting = open(SettingActivity::class.java)
        setting.binding.btExit.performClick()
        // The server ends the session, then cannot be reached for the device login.
        val api = RetrofitClient.getInstance().create(ApiService::class.java)
        // Polls until the server reports the session as ended, then stops the server so the device
        // login that follows cannot succeed.
        while (api.accountInfo().blockingFirst().code != 401) Thread.sleep(10)
        server.stop()
        try {
            waitUntil { setting.binding.btExit.visibility == View.GONE }
        } finally {
            // Restarted in finally so later tests reach it even if the wait fails.
            server.start()
        }
        // Without a device login, the token is cleared to "", not replaced.
        assertEquals("", PreferenceHelper().getString("token", "x"))
        assertEquals(0, PreferenceHelper().getInt("userStatus", -1))
        assertEquals(View.GONE, setting.binding.clLogout.visibility)
    }

    @Test
    fun aGuestIsSentToTheLoginGateForCancellation() {
        // No signIn here, so the settings screen treats the user as a guest.
        val setting = open(SettingActivity::class.java)
        assertEquals(View.GONE, setting.binding.clLogout.visibility)
        assertEquals(View.GONE, setting.binding.btExit.visibility)
        // performClick ignores visibility, so the hidden row's handler still runs and sends the
        // guest to the gate.
        setting.binding.clLogout.performClick()
        val gate = shadowOf(setting).nextStartedActivity
        assertEquals(LoginWechatActivity::class.java.name, gate.component!!.className)
        assertEquals("settingPage", gate.getStringExtra("pageName"))
    }

    @Test
    fun cancellingTheAccountDeletesItAndReturnsAGuestToTheHomeTab() {
        signIn()
        val user = userId()
        val main = open(MainActivity::class.java)
        // Tab 3 is selected so the test can later see the home button return to tab 0.
        main.binding.viewPager.currentItem = 3
        val mine = main.supportFragmentManager.fragments.filterIsInstance<MineFragment>().single()
        val setting = open(SettingActivity::class.java)
        setting.binding.clLogout.performClick()
        val logout = open(LogoutActivity::class.java, shadowOf(setting).nextStartedActivity)
        // The cancellation screen loads the logout agreement page.
        assertTrue(shadowOf(logout.binding.webview).lastLoadedUrl.endsWith("code=logout_greement"))

        // The agreement must be checked before submit; see cancellationNeedsTheAgreement.
        logout.binding.cbLogin.isChecked = true
        logout.binding.btnSubmit.performClick()
        waitUntil { logout.isFinishing }
        val success = open(LogoutSuccessActivity::class.java, shadowOf(logout).nextStartedActivity)
        // After cancellation the mine tab switches to a guest name.
        waitUntil { mine.binding.tvName.text.startsWith("游客") }
        assertEquals(0, PreferenceHelper().getInt("userStatus", -1))

        success.binding.btnHome.performClick()
        // The home button finishes both the success screen and the settings screen.
        assertTrue(success.isFinishing && setting.isFinishing)
        assertEquals(0, main.binding.viewPager.currentItem)
        signIn()
        // Signing in again with the same number yields a new user id, so the old account was
        // deleted.
        assertNotEquals(user, userId())
    }

    @Test
    fun cancellationNeedsTheAgreement() {
        signIn()
        val logout = open(LogoutActivity::class.java)
        logout.binding.btnSubmit.performClick()
        assertEquals("请阅读同意协议", toast())
        assertFalse(logout.isFinishing)
        assertNull(shadowOf(logout).nextStartedActivity)
    }

    @Test
    fun feedbackCountsTheTextAndIsStored() {
        signIn()
        val feedback = open(FeedbackActivity::class.java)
        // Four characters plus 200 makes 204, more than the field keeps.
        val text = "步数不准" + "。".repeat(200)
        feedback.binding.etContext.setText(text)
        // The counter reaches its limit, 200/200.
        assertEquals("200/200", feedback.binding.tvNumber.text.toString())
        feedback.binding.etContact.setText("13800000000")
        feedback.binding.btnSubmit.performClick()
        waitUntil { feedback.isFinishing }
        assertEquals("提交成功", toast())
        // The server received only the first 200 characters, with the contact.
        assertEquals(listOf(text.take(200) to "13800000000"), server.feedbacks.map { it.content to it.contact })
    }

    @Test
    fun emptyFeedbackIsNotSent() {
        signIn()
        val feedback = open(FeedbackActivity::class.java)
        feedback.binding.btnSubmit.performClick()
        // An empty submit only shows the toast and sends nothing.
        assertEquals("请输入需反馈/帮助的内容", toast())
        assertTrue(server.feedbacks.isEmpty())
    }

    @Test
    fun aboutRowsOpenTheLegalPages() {
        val about = open(AboutActivity::class.java)
        val pages = listOf(about.binding.clPrivate, about.binding.clChildren, about.binding.clPrivacy).map {
            it.performClick()
            val intent = shadowOf(about).nextStartedActivity
            assertEquals(WebActivity::class.java.name, intent.component!!.className)
            // Each row opens WebActivity; the title and the page code after "code=" identify the
            // page.
            intent.getStringExtra("title") + " " + intent.getStringExtra("url")!!.substringAfterLast("code=")
        }
        assertEquals(listOf("用户协议 user_greement", "隐私政策 privacy_greement", "儿童隐私保护声明 children_privacy"), pages)
    }
}
