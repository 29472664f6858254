/*
 * Drives MainActivity's home tab under Robolectric, checking the step counter, the strip of boxes,
 * drawing a box, the skin animation and the step-permission flow. Each test signs in or logs in by
 * device, stores hourly steps through walk, and marks the permission as granted when it should
 * skip the prompt. It then launches the activity and waits for HomeFragment's view before reading
 * its binding. The views fill in only after the data loads, so every check waits with waitUntil.
 * Posted listens on the default EventBus to record which events a tap sends.
 */
package com.taltalia.walk.fragment

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.taltalia.walk.AppTest
import com.taltalia.walk.R
import com.taltalia.walk.activity.LoginWechatActivity
import com.taltalia.walk.activity.MainActivity
import com.taltalia.walk.activity.OpenCarActivity
import com.taltalia.walk.model.requests.DeviceRequest
import com.taltalia.walk.model.requests.DrawRequest
import com.taltalia.walk.model.requests.EventRequest
import com.taltalia.walk.model.requests.WalkRequest
import com.taltalia.walk.model.responses.TaskDrawResponse
import com.taltalia.walk.model.responses.TaskResponse
import com.taltalia.walk.network.ApiService
import com.taltalia.walk.network.RetrofitClient
import com.taltalia.walk.service.StepCounterService
import com.taltalia.walk.utils.PreferenceHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.time.LocalDateTime

class HomeFragmentTest : AppTest() {
    /**
     * Built from the app's own Retrofit client, so the steps and tasks a test saves reach the
     * server the fragment later reads from.
     */
    private val api = RetrofitClient.getInstance().create(ApiService::class.java)
    /**
     * A getter rather than a stored value, so each use reads the application of the test that is
     * running.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * The tab asks for these three permissions together. The tests compare the request against
     * this order and answer it with IntArray(3).
     */
    private val stepPermissions = arrayOf(
        Manifest.permission.ACTIVITY_RECOGNITION, Manifest.permission.FOREGROUND_SERVICE, Manifest.permission.POST_NOTIFICATIONS
    )

    /** Records the event types posted on the app's bus. */
    class Posted {
        // With the default thread mode, each type is added on whatever thread posts the event.
        val types = ArrayList<String>()

        // EventBus finds this method by the annotation and calls it for every EventRequest posted
        // while the instance is registered.
        @Subscribe
        fun on(event: EventRequest) {
            types.add(event.type)
        }
    }

    /** Saves [steps] for the current hour, as the step service uploads them. */
    private fun walk(steps: Int) {
        // Reading the clock once keeps date and hour from the same instant. Near midnight, two
        // reads could pair one day's date with the next day's hour.
        val now = LocalDateTime.now()
        // blockingFirst waits for the save, so the steps are on the server before the fragment
        // loads.
        api.walkSave(listOf(WalkRequest().apply { this.steps = steps; date = now.toLocalDate().toString(); hour = now.hour }))
            .blockingFirst()
    }

    /** A later run: the step permission was asked for already and granted. */
    private fun stepsGranted() {
        // With all three permissions granted and applyStep set, launch starts the step service
        // without asking, as the last test shows for a later run.
        shadowOf(app).grantPermissions(*stepPermissions)
        PreferenceHelper().putBoolean("applyStep", true)
    }

    /**
     * setup() runs create, start, postCreate, resume and visible, so the fragments are attached
     * before the caller looks for them.
     */
    private fun launch(): ActivityController<MainActivity> = Robolectric.buildActivity(MainActivity::class.java).setup()

    private fun home(activity: MainActivity): HomeFragment {
        // A fragment can exist before its view does, so the wait also needs view != null before
        // anything reads binding.
        waitUntil { activity.supportFragmentManager.fragments.any { it is HomeFragment && it.view != null } }
        return activity.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().first()
    }

    /**
     * A view holder is found only once it is bound and laid out. The !! fails the test if that
     * position is not on screen.
     */
    private fun box(home: HomeFragment, position: Int): View =
        home.binding.recyclerCard.findViewHolderForAdapterPosition(position)!!.itemView

    /**
     * The step text reads steps/goal with grouped digits. Waiting for the exact string shows that
     * the step data has arrived.
     */
    private fun shownHome(steps: String): HomeFragment {
        val home = home(launch().get())
        waitUntil { home.binding.tvStep.text.toString() == steps }
        return home
    }

    @Test
    fun stepsAndBoxesShowAndAnOpenBoxIsDrawn() {
        signIn()
        walk(2500)
        stepsGranted()
        // 2,500 steps against a 3,000 goal: the hint names the 500 still needed, and the keep
        // banner stays hidden because permission is granted.
        val home = shownHome("2,500/3,000")
        assertEquals("再走500步即可获得新盒子", home.binding.tvStepNext.text.toString())
        assertEquals(View.GONE, home.binding.clKeep.visibility)
        // Four boxes fit, so the left arrow stays hidden.
        assertEquals(4, home.binding.recyclerCard.adapter!!.itemCount)
        assertEquals(View.GONE, home.binding.ivLeft.visibility)
        // Position 2 still shows its 3,000-step mark, while position 0, the one tapped below,
        // hides its step text.
        assertEquals("3,000\n步数", box(home, 2).findViewById<TextView>(R.id.tv_step).text.toString())
        assertEquals(View.GONE, box(home, 0).findViewById<TextView>(R.id.tv_step).visibility)

        // Registered only around the tap, so the recorded types come from the draw alone.
        val posted = Posted().also { EventBus.getDefault().register(it) }
        // Seeding the server's random makes the draw give the same result on every run.
        server.random.setSeed(1)
        box(home, 0).performClick()
        // The draw answers asynchronously, so the test waits until an activity has been started
        // before taking its intent.
        val started = shadowOf(app).let { shadow -> waitUntil { shadow.peekNextStartedActivity() != null }; shadow.nextStartedActivity }
        EventBus.getDefault().unregister(posted)
        assertEquals(OpenCarActivity::class.java.name, started.component!!.className)
        // The tapped box's option travels as clickOptionData, and the draw result travels as
        // taskDrawResponseData.
        assertEquals(1, started.getParcelableExtra<TaskResponse.TaskOptions>("clickOptionData")!!.optionId)
        assertTrue(started.getParcelableExtra<TaskDrawResponse>("taskDrawResponseData")!!.options!!.isNotEmpty())
        assertTrue("refreshCard" in posted.types)
        // The strip reloads without the opened box.
        waitUntil { home.binding.recyclerCard.findViewHolderForAdapterPosition(1)?.itemView?.findViewById<TextView>(R.id.tv_step)?.text.toString() == "3,000\n步数" }
    }

    @Test
    fun aGuestTappingABoxIsSentToLogin() {
        // Logging in by device instead of signIn gives the guest session. Its token and user
        // status are stored under the keys the app reads.
        val token = api.deviceLogin(DeviceRequest().apply { mac = "02:00:00:00:00:00"; model = "test" }).blockingFirst().data!!
        PreferenceHelper().putString("token", token.accessToken!!)
        PreferenceHelper().putInt("userStatus", token.userInfo!!.status)
        walk(1000)
        stepsGranted()
        // 1,000 steps against a 2,000 goal.
        val home = shownHome("1,000/2,000")
        box(home, 0).performClick()
        // Read without waiting: the guest is sent to login on the click itself.
        val started = shadowOf(app).nextStartedActivity
        assertEquals(LoginWechatActivity::class.java.name, started.component!!.className)
        assertEquals("mainPage", started.getStringExtra("pageName"))
    }

    @Test
    fun aLockedBoxDoesNothing() {
        signIn()
        walk(1000)
        stepsGranted()
        val home = shownHome("1,000/2,000")
        // Position 1 is beyond the 1,000 steps walked.
        box(home, 1).performClick()
        // Nothing can be awaited when nothing should happen. Five 100 ms sleeps with looper idles
        // give a late response half a second to start an activity or show a toast.
        repeat(5) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idle() }
        assertNull(shadowOf(app).nextStartedActivity)
        assertEquals(0, ShadowToast.shownToastCount())
        // No skin file has loaded (none is stored), so a tap on the character plays nothing.
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { home.binding.rivView.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, 1f, 1f, 0)) }
        assertNull(home.binding.rivView.file)
    }

    @Test
    fun withEveryBoxOpenedTodayACountdownRunsUntilTheTabGoes() {
        signIn()
        walk(10000)
        // Each stepSetting option is claimed through taskReceive, so no box is left to open today.
        api.taskSingle(mapOf("code" to "stepSetting", "min" to "0")).blockingFirst().data!!.options!!.forEach {
            api.taskReceive(DrawRequest().apply { code = "stepSetting"; optionId = it.optionId; isViewAd = 2 }).blockingFirst()
        }
        stepsGranted()
        val controller = launch()
        val home = home(controller.get())
        val tip = home.binding.tvTip
        // The countdown tip shows only once every box is claimed.
        waitUntil { tip.visibility == View.VISIBLE }
        assertEquals("太棒啦！明天还有更丰厚奖励，等你哈～", home.binding.tvStepNext.text.toString())
        val shown = tip.text.toString()
        // Advancing the main looper's clock by two seconds lets the countdown tick, so its text
        // changes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertNotEquals(shown, tip.text.toString())

        // After the activity is destroyed the text stops changing, so the countdown ends with the
        // tab.
        controller.pause().stop().destroy()
        val left = tip.text.toString()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(left, tip.text.toString())
    }

    @Test
    fun anEmptyDrawShowsAToast() {
        signIn()
        walk(1000)
        stepsGranted()
        val home = shownHome("1,000/2,000")
        // A different fixed seed gives a repeatable draw, and this test expects that draw to come
        // back empty.
        server.random.setSeed(7920)
        box(home, 0).performClick()
        // The toast is a custom view, so it is matched by the text in its tv_toast view.
        waitUntil { ShadowToast.showedCustomToast("本次开盒空空如也", R.id.tv_toast) }
        // An empty draw starts no activity.
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun moreThanFourBoxesShowTheArrows() {
        signIn()
        walk(10000)
        stepsGranted()
        // With 10,000 steps against a 10,000 goal, the hint no longer counts steps left, and seven
        // boxes fill the strip.
        val home = shownHome("10,000/10,000")
        assertEquals("打开盒子可获得卡牌碎片奖励～", home.binding.tvStepNext.text.toString())
        assertEquals(7, home.binding.recyclerCard.adapter!!.itemCount)
        // With more than four boxes the strip starts at its end: the left arrow shows and the
        // right arrow is gone.
        waitUntil { home.binding.ivLeft.visibility == View.VISIBLE && home.binding.ivRight.visibility == View.GONE }
        // Scrolling back left brings the right arrow in.
        home.binding.ivLeft.performClick()
        waitUntil { home.binding.ivRight.visibility == View.VISIBLE }
    }

    @Test
    fun theSkinPaintsTheBackgroundPlaysTheFileAndTapsToggleWalking() {
        signIn()
        // walkInfo supplies the skin's file and background colour. The fragment reads them from
        // skiFile and skiColor at start.
        val skin = api.walkInfo().blockingFirst().data!!
        PreferenceHelper().putString("skiFile", skin.file!!)
        PreferenceHelper().putString("skiColor", skin.bgColor!!)
        val home = home(launch().get())
        val rive = home.binding.rivView
        // The skin file loads asynchronously, so rive.file being set shows it has arrived.
        waitUntil { rive.file != null }
        // The background is a two-stop gradient from the skin colour to white.
        assertEquals(listOf(Color.parseColor(skin.bgColor), Color.WHITE), (home.binding.clBg.background as GradientDrawable).colors!!.toList())
        // The server's skin files hold a short header and their own name, so the bytes show which
        // skin loaded.
        assertEquals("RIVE\nskin_default.riv", String(rive.file.bytes))
        assertEquals("走路", rive.stateMachineName)

        // A down and up pair is one tap, and each tap swaps the state machine between walking and
        // standing.
        fun tap() = listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { rive.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, 1f, 1f, 0)) }
        tap()
        assertEquals("站立", rive.stateMachineName)
        tap()
        assertEquals("走路", rive.stateMachineName)

        // Changing the stored file and colour, then posting refreshSkin, reloads both without
        // relaunching the activity.
        PreferenceHelper().putString("skiFile", skin.file!!.replace("skin_default", "card_6_skin"))
        PreferenceHelper().putString("skiColor", "#F6DDFF")
        EventBus.getDefault().post(EventRequest("refreshSkin"))
        waitUntil { String(rive.file.bytes) == "RIVE\ncard_6_skin.riv" }
        assertEquals(Color.parseColor("#F6DDFF"), (home.binding.clBg.background as GradientDrawable).colors!![0])
    }

    @Test
    fun theFirstRunExplainsAndAsksThenAGrantStartsTheStepService() {
        signIn()
        // Nothing is granted and applyStep is unset, so launching asks for all three permissions.
        val activity = launch().get()
        val home = home(activity)
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(stepPermissions.toList(), request.requestedPermissions.toList())
        // An explanatory popup stays up while the system dialog asks.
        val popup = shadowOf(app).latestPopupWindow
        assertTrue(popup.isShowing)
        assertEquals("健身运动访问和通知权限使用说明：", popup.contentView.findViewById<TextView>(R.id.tv_title).text.toString())
        // applyStep is written when the request is made, before any answer arrives.
        assertTrue(PreferenceHelper().getBoolean("applyStep", false))

        shadowOf(app).grantPermissions(*stepPermissions)
        // Robolectric does not answer a permission request by itself, so the test grants in the
        // shadow and then delivers the result by hand.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(3) { PackageManager.PERMISSION_GRANTED })
        // On a grant the popup closes and StepCounterService starts.
        assertFalse(popup.isShowing)
        assertEquals(StepCounterService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
        // 0/1,000: no steps are saved yet, and the first goal is 1,000.
        waitUntil { home.binding.tvStep.text.toString() == "0/1,000" }

        // A later run asks nothing and starts the service at once.
        val again = launch().get()
        // Waiting for the home view lets the new activity's start-up run before the checks below.
        home(again)
        assertNull(shadowOf(again).lastRequestedPermission)
        assertEquals(StepCounterService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
    }

    @Test
    fun aDeniedPermissionShowsTheBannerUntilItIsGrantedInSettings() {
        signIn()
        val controller = launch()
        val activity = controller.get()
        val home = home(activity)
        val request = shadowOf(activity).lastRequestedPermission
        // Also denied in the shadow, so a later permission check agrees with the result delivered
        // below.
        shadowOf(app).denyPermissions(*stepPermissions)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(3) { PackageManager.PERMISSION_DENIED })
        waitUntil { home.binding.tvStepNext.text.toString() == "需开启“运动与健身”可统计步数" }
        // The banner takes the place of the step row.
        assertEquals(View.VISIBLE, home.binding.clKeep.visibility)
        assertEquals(View.GONE, home.binding.llStep.visibility)
        // A denial starts no service.
        assertNull(shadowOf(app).nextStartedService)

        // The banner opens this app's details page in the system settings.
        home.binding.clKeep.performClick()
        val settings = shadowOf(app).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals("package:" + app.packageName, settings.dataString)

        shadowOf(app).grantPermissions(*stepPermissions)
        // Pausing and resuming runs the permission check again. It now finds the grant and starts
        // the service.
        controller.pause().resume()
        assertEquals(StepCounterService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
        waitUntil { home.binding.llStep.visibility == View.VISIBLE }
    }
}
