/*
 * Checks MainActivity's mine tab: copying the user ID before and after an account has loaded, the
 * ID, name and version shown, and the page each row opens. Each test builds one activity
 * controller and destroys it afterwards. Each test calls setup itself, after any sign-in or store
 * setup, so the tab reads that state when it starts.
 */
package com.taltalia.walk.fragment

import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.widget.TextView
import com.taltalia.walk.AppApplication
import com.taltalia.walk.AppTest
import com.taltalia.walk.R
import com.taltalia.walk.activity.AboutActivity
import com.taltalia.walk.activity.FeedbackActivity
import com.taltalia.walk.activity.MainActivity
import com.taltalia.walk.activity.PersonalActivity
import com.taltalia.walk.activity.SettingActivity
import com.taltalia.walk.utils.PreferenceHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The mine tab. */
class MineFragmentTest : AppTest() {
    /**
     * Built but not set up, so a test can prepare its state before the activity is created.
     */
    private val main = Robolectric.buildActivity(MainActivity::class.java)

    @After
    fun destroyMain() {
        // Ends the activity so it does not carry over into the next test.
        main.destroy()
    }

    /** An app store on the device, as MbOther looks for one. */
    private fun installStore(packageName: String) {
        // Adding an activity with an ACTION_MAIN filter under the package makes the package
        // manager report that package as present.
        val packages = shadowOf(RuntimeEnvironment.getApplication().packageManager)
        val activity = ComponentName(packageName, "$packageName.Main")
        packages.addActivityIfNotPresent(activity)
        packages.addIntentFilterForActivity(activity, IntentFilter(Intent.ACTION_MAIN))
    }

    @Test
    fun copyingBeforeAnAccountHasLoadedCopiesNothing() {
        val activity = main.setup().get()
        // Without a sign-in no ID has loaded, so the copy leaves the clipboard empty.
        activity.supportFragmentManager.fragments.filterIsInstance<MineFragment>().single().binding.btCopy.performClick()
        assertNull(activity.getSystemService(ClipboardManager::class.java).primaryClip)
    }

    @Test
    fun theMineTabShowsTheAccountAndOpensItsRows() {
        AppApplication.initSdk()
        signIn()
        // A store must be present before the star and version rows open market links.
        installStore("com.tencent.android.qqdownloader")
        val activity = main.setup().get()
        val mine = activity.supportFragmentManager.fragments.filterIsInstance<MineFragment>().single()
        val id = PreferenceHelper().getString("userId", "")
        // The ID arrives by request, so the test waits for it. The name is built from the same ID.
        waitUntil { mine.binding.tvId.text == "ID:$id" }
        assertEquals("用户$id", mine.binding.tvName.text.toString())
        assertEquals("v1.0.0", mine.binding.tvVersion.text.toString())

        mine.binding.btCopy.performClick()
        val clipboard = activity.getSystemService(ClipboardManager::class.java)
        assertEquals(id, clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals("复制成功", ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.tv_toast).text.toString())

        // Each row is clicked in turn. Its intent is reduced to the data URI for market links, or
        // otherwise to the target class.
        val opened = listOf(mine.binding.clStar, mine.binding.clVersion, mine.binding.clAbout, mine.binding.clFeedback, mine.binding.ivSetting, mine.binding.clPersonal).map {
            it.performClick()
            // nextStartedActivity removes the intent it returns, so each click's intent is read on
            // its own.
            shadowOf(activity).nextStartedActivity.let { intent -> intent.dataString ?: intent.component!!.className }
        }
        assertEquals(
            listOf(
                "market://details?id=com.taltalia.walk&th_name=need_comment", "market://details?id=com.taltalia.walk",
                AboutActivity::class.java.name, FeedbackActivity::class.java.name, SettingActivity::class.java.name, PersonalActivity::class.java.name
            ), opened
        )
    }
}
