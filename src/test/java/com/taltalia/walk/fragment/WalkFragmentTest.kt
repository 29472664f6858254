/*
 * Checks the walk tab of MainActivity: the hour and day figures with their rates, today's ring
 * against a 6,000-step goal, the seven-day grid, the hour and day toggles, chart tooltips, and the
 * guide and permission links. Each test saves hourly rows with save, then opens the tab with
 * walkTab, which waits until both statistics have loaded. tapAt turns a data index into screen
 * coordinates to tap the charts. ringColor reads a ring's colour from the private paint of
 * CircularProgressView.
 */
package com.taltalia.walk.fragment

import android.graphics.Paint
import android.net.Uri
import android.os.SystemClock
import android.provider.Settings
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.view.View
import com.github.mikephil.charting.charts.BarLineChartBase
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.components.YAxis
import com.taltalia.walk.AppTest
import com.taltalia.walk.R
import com.taltalia.walk.activity.MainActivity
import com.taltalia.walk.activity.WebActivity
import com.taltalia.walk.adapter.StepAdapter
import com.taltalia.walk.model.requests.EventRequest
import com.taltalia.walk.model.requests.WalkRequest
import com.taltalia.walk.network.ApiService
import com.taltalia.walk.network.RetrofitClient
import com.taltalia.walk.utils.PreferenceHelper
import com.taltalia.walk.widget.CircularProgressView
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/**
 * The walk tab of MainActivity against the app-server stand-in, fed hourly rows through the
 * app's own walk/save.
 */
class WalkFragmentTest : AppTest() {
    /**
     * Lazy, so the colour is looked up only once the test's application exists.
     */
    private val green by lazy { app().getColor(R.color.color_00B507) }
    private val red by lazy { app().getColor(R.color.color_FF4500) }

    @Test
    fun walkTabShowsTodayAgainstThePastAndTheWeeksRings() {
        signIn()
        // Today 6,500, yesterday 3,000, two to six days back 1,000 each, and seven days back
        // 10,000, all at hour 0.
        save(0, 0, 6500)
        save(1, 0, 3000)
        (2L..6L).forEach { save(it, 0, 1000) }
        save(7, 0, 10000)
        val walk = walkTab()
        val b = walk.binding

        assertEquals("6,500", b.tvHourAccumulate.text.toString())
        // Hour rate: today's 6,500 against yesterday's 3,000 at the same hour, (6500-3000)/3000 =
        // +116.7%.
        assertEquals("+116.7%", b.tvHourRate.text.toString())
        // Seven-day average: (6500+3000+5*1000)/7 = 14,500/7 = 2,071.
        assertEquals("2,071", b.tvDayAverage.text.toString())
        // Day rate: this week's 14,500 against the 10,000 of the seven days before gives +45.0%.
        assertEquals("+45.0%", b.tvDayRate.text.toString())
        // Today's 6,500 meets the 6,000 goal, so the message and the ring use green.
        assertEquals("6,500/6,000", b.tvStep.text.toString())
        assertEquals("*今日步数已达标\uD83D\uDE04\uD83C\uDF89", b.tvName.text.toString())
        assertEquals(green, ringColor(b.cprogress))
        // Days six to two back are labelled MM-dd, and the last two cells use the yesterday and
        // today labels.
        val days = (6L downTo 2L).map { LocalDate.now().minusDays(it).format(DateTimeFormatter.ofPattern("MM-dd")) }
        assertEquals(days + listOf("昨日", "今日"), (0..6).map { cell(walk, it).tvDay.text.toString() })
        // Yesterday's 3,000 falls short of the goal (red) and today's 6,500 meets it (green).
        assertEquals(listOf(red, green), (5..6).map { ringColor(cell(walk, it).cprogress) })

        // The save replaces today's hour-0 row, since 7,000 is expected rather than 13,500.
        save(0, 0, 7000)
        EventBus.getDefault().post(EventRequest("refreshWalkStat"))
        // The hour and day statistics reload by two requests.
        waitUntil { b.tvHourAccumulate.text.toString() == "7,000" && b.tvStep.text.toString() == "7,000/6,000" }
    }

    @Test
    fun aDayShortOfTheGoalShowsRedAndFallingRatesKeepTheirSign() {
        signIn()
        // Today 2,000, yesterday 4,000, seven days back 12,000.
        save(0, 0, 2000)
        save(1, 0, 4000)
        save(7, 0, 12000)
        val b = walkTab().binding

        assertEquals("2,000/6,000", b.tvStep.text.toString())
        assertEquals("*今日步数未达标\uD83D\uDE45", b.tvName.text.toString())
        assertEquals(red, b.tvName.currentTextColor)
        assertEquals(red, ringColor(b.cprogress))
        // Both rates fall by half: (2000-4000)/4000 for the hour, and (2000+4000) against 12,000
        // for the day.
        assertEquals("-50.0%", b.tvHourRate.text.toString())
        assertEquals("-50.0%", b.tvDayRate.text.toString())
    }

    @Test
    fun theTogglesReloadTheirChartAlone() {
        signIn()
        save(0, 0, 600)
        save(1, 0, 1000)
        save(1, 10, 2000)
        save(20, 0, 3000)
        val walk = walkTab()
        val b = walk.binding
        // Index 10 of the hour chart is 10:00, where yesterday's row holds 2,000.
        tapAt(b.linechart, 10f)
        assertEquals("10:00", b.tvTime.text.toString())
        assertEquals("昨天:2000", b.tvYes.text.toString())

        b.tvHour2.performClick()
        assertEquals(listOf(app().getColor(R.color.color_666), app().getColor(R.color.black)), listOf(b.tvHour1, b.tvHour2).map { it.currentTextColor })
        // The tap repeats inside the wait, because the chart reloads asynchronously and a tap on
        // the old data still reads 2,000.
        waitUntil { tapAt(b.linechart, 10f); b.tvYes.text.toString() != "昨天:2000" }
        // 3,000 at 10:00 equals yesterday's 1,000 and 2,000 rows together.
        assertEquals("昨天:3000", b.tvYes.text.toString())

        b.tvDay2.performClick()
        waitUntil { b.tvDayAverage.text.toString() != "514" }
        // The thirty-day average is (600+1000+2000+3000)/30 = 220, against 3,600/7 = 514 over
        // seven days.
        assertEquals("220", b.tvDayAverage.text.toString())
        tapAt(b.barchart, 9f)
        // Over thirty days index 0 is 29 days back, so index 9 is 20 days back, the 3,000 row.
        assertEquals(LocalDate.now().minusDays(20).format(DateTimeFormatter.ofPattern("MM-dd")), b.tvDayTime.text.toString())
        assertEquals("步数:3000", b.tvDayToday.text.toString())
        // The ring and the week's grid stay on the 7-day figures.
        assertEquals("600/6,000", b.tvStep.text.toString())
        assertEquals(7, b.recycleStep.adapter!!.itemCount)
    }

    @Test
    fun tappingAPointShowsItsTooltipAndGuideAndTappingItAgainHidesThem() {
        signIn()
        save(0, 0, 500)
        save(1, 0, 800)
        val b = walkTab().binding

        // Index 6 of the seven-day bar chart is today.
        tapAt(b.barchart, 6f)
        assertEquals("步数:500", b.tvDayToday.text.toString())
        assertEquals(listOf(View.VISIBLE, View.VISIBLE), listOf(b.llStepDay.visibility, b.lineDayHigh.visibility))
        // Index 0 of the hour chart is 00:00: 800 yesterday and 500 today at that hour.
        tapAt(b.linechart, 0f)
        assertEquals(listOf("00:00", "昨天:800", "今天:500"), listOf(b.tvTime, b.tvYes, b.tvToday).map { it.text.toString() })
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.VISIBLE), listOf(b.llStep, b.lineDot, b.lineHigh).map { it.visibility })

        // A second tap on the same point clears both tooltips and all guides, the bar chart's
        // included.
        tapAt(b.linechart, 0f)
        assertEquals(listOf(View.GONE, View.GONE, View.GONE, View.GONE, View.GONE),
            listOf(b.llStep, b.lineDot, b.lineHigh, b.llStepDay, b.lineDayHigh).map { it.visibility })
    }

    @Test
    fun theGuideLinkAndThePermissionBannerOpenTheirPages() {
        signIn()
        save(0, 0, 100)
        val walk = walkTab()
        val b = walk.binding
        val activity = walk.requireActivity()

        // The tip text must hold exactly one clickable span, or single() fails.
        val text = b.tvTip.text as Spanned
        // Calling onClick directly saves locating the span on screen.
        text.getSpans(0, text.length, ClickableSpan::class.java).single().onClick(b.tvTip)
        val web = shadowOf(activity).nextStartedActivity
        assertEquals(WebActivity::class.java.name, web.component!!.className)
        assertEquals("中国居民膳食指南", web.getStringExtra("title"))

        // No permission is granted in this test, so the keep banner shows.
        assertEquals(View.VISIBLE, b.llKeep.visibility)
        b.clKeep.performClick()
        val settings = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals(Uri.fromParts("package", activity.packageName, null), settings.data)
    }

    private fun app() = RuntimeEnvironment.getApplication()

    /** Saves [steps] at [hour] of the day [daysAgo] days back, through the app's own walk/save. */
    private fun save(daysAgo: Long, hour: Int, steps: Int) {
        // The date is written as yyyy-MM-dd, the form LocalDate.toString gives.
        val row = WalkRequest().apply { this.steps = steps; this.hour = hour; date = LocalDate.now().minusDays(daysAgo).toString() }
        // blockingFirst waits for the save, so the rows are stored before the tab opens.
        RetrofitClient.getInstance().create(ApiService::class.java).walkSave(listOf(row)).blockingFirst()
    }

    /** Starts the app's main screen, switches it to the walk tab and waits for both statistics. */
    private fun walkTab(): WalkFragment {
        // Marks the permission as already asked, so the start-up does not prompt.
        PreferenceHelper().putBoolean("applyStep", true)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Pager page 1 is the walk tab.
        main.binding.viewPager.currentItem = 1
        val walk = main.supportFragmentManager.fragments.filterIsInstance<WalkFragment>().single()
        // The hour figure leaving 0 and all seven grid cells being laid out together show that
        // both statistics requests have finished.
        waitUntil { walk.binding.tvHourAccumulate.text.toString() != "0" && walk.binding.recycleStep.childCount == 7 }
        return walk
    }

    private fun cell(walk: WalkFragment, position: Int) =
        walk.binding.recycleStep.findViewHolderForAdapterPosition(position) as StepAdapter.StepHold

    private fun ringColor(ring: CircularProgressView) =
        (CircularProgressView::class.java.getDeclaredField("progressPaint").apply { isAccessible = true }.get(ring) as Paint).color

    /** Taps the chart where the value at index [x] stands, half way up the plot. */
    private fun tapAt(chart: BarLineChartBase<*>, x: Float) {
        // getPosition maps a data point to pixels with the chart's transformer. Only its x is
        // used, and y is set to half the chart height.
        val at = chart.getPosition(Entry(x, 0f), YAxis.AxisDependency.LEFT)
        // Both events share one timestamp, so the pair reads as a single tap.
        val now = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            chart.dispatchTouchEvent(MotionEvent.obtain(now, now, it, at.x, chart.height / 2f, 0))
        }
    }
}
