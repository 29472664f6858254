/*
 * Shows the user's step statistics in two charts, a daily step goal and a prompt to grant the
 * activity-recognition permission. initView sets up the charts, the step grid, the tab and link
 * click handlers and the permission banner, and initData then starts the hourly and daily
 * requests. Each request's success callback caches its response and rebuilds its chart from it.
 * Tab clicks change hourType or dayType and fetch again. Chart taps go through onValueSelected,
 * which reads the cached responses to place the tooltip views. An EventBus "refreshWalkStat" event
 * re-runs initData with the tabs as they stand.
 */
package com.taltalia.walk.fragment

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.DashPathEffect
import android.graphics.Typeface
import android.net.Uri
import android.provider.Settings
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.gyf.immersionbar.ImmersionBar
import com.taltalia.walk.R
import com.taltalia.walk.activity.WebActivity
import com.taltalia.walk.adapter.StepAdapter
import com.taltalia.walk.databinding.FragmentWalkBinding
import com.taltalia.walk.model.requests.EventRequest
import com.taltalia.walk.model.responses.WalkDayResponse
import com.taltalia.walk.network.ApiCallback
import com.taltalia.walk.network.ApiClient
import com.taltalia.walk.network.ApiService
import com.taltalia.walk.network.RetrofitClient
import com.taltalia.walk.utils.ToolUtils
import com.taltalia.walk.widget.SpaceItemDecoration
import org.greenrobot.eventbus.ThreadMode
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import org.greenrobot.eventbus.EventBus
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.taltalia.walk.widget.LabelAxisFormatter
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import org.greenrobot.eventbus.Subscribe
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import java.time.LocalTime

/**
 * The fragment is the value-selected listener for both charts, so one callback serves the line
 * chart and the bar chart. onValueSelected tells them apart by the entry type.
 */
class WalkFragment : BaseFragment<FragmentWalkBinding>(), OnChartValueSelectedListener {
    /**
     * Assigned once in the init block from the shared Retrofit instance. It builds the walkDay and
     * walkHour calls that apiClient runs.
     */
    private val apiService: ApiService
    private val apiClient: ApiClient = ApiClient()
    private var stepAdapter: StepAdapter? = null
    /**
     * Set by getDayData's success callback and read by onValueSelected. Until the first response
     * arrives it stays null, and bar taps are ignored.
     */
    private var walkDayResponse: WalkDayResponse? = null
    /**
     * Set by getHourData's success callback. onValueSelected reads it to position and fill the
     * line-chart tooltip.
     */
    private var walkHourResponse: WalkDayResponse? = null
    /**
     * Becomes true once ACTIVITY_RECOGNITION is seen as granted and is never reset. After that,
     * onActivityResume skips its permission check.
     */
    private var isOpenKeep = false

    /**
     * Selected tab of each section, 1 or 2, sent unchanged to walkDay and walkHour. Both start at
     * 1, which matches the first tab of each section.
     */
    private var dayType = 1
    private var hourType = 1


    init {
        this.apiService = RetrofitClient.getInstance().create(ApiService::class.java)
    }


    /**
     * Section 1 is the hourly chart and any other value is the daily chart. Tapping the tab that
     * is already selected returns early, so nothing is restyled or fetched again. Otherwise the
     * chosen tab turns black and bold, the other turns grey and normal, and the matching data is
     * requested.
     */
    private fun selectTab(section: Int, index: Int) {
        if (section == 1) {
            if (index == hourType) {
                return
            }
            hourType = index
            if (index == 1) {
                binding.tvHour1.setTextColor(requireContext().getColor(R.color.black))
                binding.tvHour1.setTypeface(null, Typeface.BOLD)
                binding.tvHour2.setTextColor(requireContext().getColor(R.color.color_666))
                binding.tvHour2.setTypeface(null, Typeface.NORMAL)
            } else {
                binding.tvHour1.setTextColor(requireContext().getColor(R.color.color_666))
                binding.tvHour1.setTypeface(null, Typeface.NORMAL)
                binding.tvHour2.setTextColor(requireContext().getColor(R.color.black))
                binding.tvHour2.setTypeface(null, Typeface.BOLD)
            }

            getHourData()
        } else {
            if (index == dayType) {
                return
            }
            dayType = index
            if (index == 1) {
                binding.tvDay1.setTextColor(requireContext().getColor(R.color.black))
                binding.tvDay1.setTypeface(null, Typeface.BOLD)
                binding.tvDay2.setTextColor(requireContext().getColor(R.color.color_666))
                binding.tvDay2.setTypeface(null, Typeface.NORMAL)
            } else {
                binding.tvDay1.setTextColor(requireContext().getColor(R.color.color_666))
                binding.tvDay1.setTypeface(null, Typeface.NORMAL)
                binding.tvDay2.setTextColor(requireContext().getColor(R.color.black))
                binding.tvDay2.setTypeface(null, Typeface.BOLD)
            }
            getDayData()
        }
        // Hides every tooltip and marker, because they were placed against the old data and would
        // point at the wrong spots once the new chart loads.
        onNothingSelected()
    }

    /**
     * Clears any tooltips first, then fetches both charts with the current tab values. refreshPage
     * calls this again on a refresh event.
     */
    override fun initData() {
        onNothingSelected()
        getHourData()
        getDayData()
    }


    /**
     * The success callback expects series[0] with at least one value, because it reads the last
     * value as today's count and divides by the list size.
     */
    private fun getDayData() {
        apiClient.call<WalkDayResponse?>(apiService.walkDay(dayType), object : ApiCallback<WalkDayResponse?> {
            override fun onSuccess(response: WalkDayResponse?, msg: String) {
                walkDayResponse = response
                val data = response!!.series?.get(0)
                // Only tab 1 updates the goal ring, the text under it and the step grid. Tab 2
                // refreshes just the average, the rate and the bar chart.
                if (dayType == 1) {
                    val todayNumber = data!!.data!!.last()
                    // 6000 matches setMaxProgress in initView. For example, 7200 steps sets the
                    // ring to 6000 and turns it green, while 4500 sets it to 4500 and turns it
                    // orange.
                    if (todayNumber >= 6000) {
                        binding.cprogress.setProgress(6000)
                        binding.cprogress.setProgColor(R.color.color_00B507)
                        binding.tvName.text = "*今日步数已达标\uD83D\uDE04\uD83C\uDF89"
                        binding.tvName.setTextColor(requireContext().getColor(R.color.black))
                    } else {
                        binding.tvName.text = "*今日步数未达标\uD83D\uDE45"
                        binding.tvName.setTextColor(requireContext().getColor(R.color.color_FF4500))
                        binding.cprogress.setProgress(todayNumber)
                        binding.cprogress.setProgColor(R.color.color_FF4500)
                    }
                    binding.tvStep.text = ToolUtils.formatNumber(data.data!!.last()) + "/" + ToolUtils.formatNumber(6000)
                    // stepAdapter is created in initView. The null check only covers a response
                    // that arrives before that.
                    if (stepAdapter != null) {
                        stepAdapter!!.setData(response.xAxis!![0].data!!, response.series!![0].data!!)
                    }
                }
                // Integer average over the whole series. For example, 3000, 5000 and 4000 add up
                // to 12000, and 12000 / 3 gives 4000.
                var all = 0
                for (i in data!!.data!!) {
                    all += i
                }
                binding.tvDayAverage.text = ToolUtils.formatNumber(all / data.data!!.size)
                // Positive and zero rates get a "+" prefix, as in "+0%". A negative rate is
                // rewritten without the prefix, since its own minus sign appears in toString, as
                // in "-5%".
                binding.tvDayRate.text = "+" + response.rate + "%"
                if (response.rate < 0) {
                    binding.tvDayRate.text = response.rate.toString() + "%"
                }
                // Each bar's x is its index in the series. onValueSelected turns that index back
                // into a position in the xAxis labels and the step values.
                val values = ArrayList<BarEntry?>()
                for (i in data.data!!.indices) {
                    values.add(BarEntry(i.toFloat(), data.data!![i].toFloat()))
                }
                val set1 = BarDataSet(values, "近7天")

                // 设置柱的颜色
                set1.color = requireContext().getColor(R.color.color_1CB0F6)
                set1.setDrawValues(false)
                set1.axisDependency = YAxis.AxisDependency.LEFT
                set1.highLightColor = requireContext().getColor(R.color.color_1CB0F6)
                val dataSets = arrayOf<IBarDataSet>(set1)
                val barData = BarData(*dataSets)
                // Width is a fraction of one x unit, so each bar takes up 0.3 of the space between
                // two indices.
                barData.setBarWidth(0.3f) // set custom bar width
                // Passed to LabelAxisFormatter together with the x labels. Its value depends on
                // which day tab is selected.
                val labelStep = if (dayType == 1) 2 else 4
                binding.barchart.setData(barData)
                val xAxis = binding.barchart.xAxis
                xAxis.valueFormatter = LabelAxisFormatter(response.xAxis!![0].data, labelStep)
                // Durations are in milliseconds, so a duration of 1 ms shows the data almost at
                // once.
                binding.barchart.animateXY(1, 1)
                binding.barchart.invalidate()
            }

            // Failures are ignored. The chart and the cached response keep their earlier contents.
            override fun onFailure(code: Int, msg: String) {
            }
        })
    }

    /**
     * Builds two lines: series[0] for today and series[1] for yesterday. The x labels come from
     * xAxis[0].
     */
    private fun getHourData() {
        apiClient.call<WalkDayResponse?>(apiService.walkHour(hourType), object : ApiCallback<WalkDayResponse?> {
            override fun onSuccess(response: WalkDayResponse?, msg: String) {
                walkHourResponse = response
                val todayData = response!!.series?.get(0)
                binding.tvHourAccumulate.text = ToolUtils.formatNumber(response.todayTotal)
                binding.tvHourRate.text = "+" + response.rate + "%"
                if (response.rate < 0) {
                    binding.tvHourRate.text = response.rate.toString() + "%"
                }

                // Today's line stops at the current hour, including that hour. At 14:xx the loop
                // adds x = 0 to 14, which is 15 points, so series[0] must hold at least hour + 1
                // values.
                val now = LocalTime.now()
                val hour = now.hour
                val values = ArrayList<Entry?>()
                var i = 0
                while (i <= hour) {
                    values.add(Entry(i.toFloat(), todayData!!.data!![i].toFloat()))
                    i++
                }
                val set1 = LineDataSet(values, "今日")
                set1.mode = LineDataSet.Mode.CUBIC_BEZIER
                set1.color = requireContext().getColor(R.color.color_1CB0F6)
                set1.enableDashedLine(10f, 5f, 0f)
                // The library's own highlight is made invisible here and turned off below.
                // onValueSelected instead draws the fragment's own dot, line and tooltip views.
                set1.highLightColor = requireContext().getColor(R.color.transparent)
                set1.lineWidth = 2f
                set1.setDrawCircles(false)
                set1.setDrawFilled(true)
                set1.setDrawHighlightIndicators(false)
                set1.fillColor = requireContext().getColor(R.color.transparent)
                set1.setDrawValues(false)
                set1.axisDependency = YAxis.AxisDependency.LEFT
                // The walk_fade drawable fills the area under today's line in place of the
                // transparent fillColor set above.
                set1.fillDrawable = requireContext().getDrawable(R.drawable.walk_fade)

                // Yesterday's line is plotted across its full length. onValueSelected uses that
                // length as the bound for taps.
                val values2 = ArrayList<Entry?>()
                for (ii in response.series!![1].data!!.indices) values2.add(Entry(ii.toFloat(), response.series!![1].data!![ii].toFloat()))
                val set2 = LineDataSet(values2, "昨日")
                set2.mode = LineDataSet.Mode.CUBIC_BEZIER
                set2.color = requireContext().getColor(R.color.color_89CDED)
                set2.lineWidth = 2f
                set2.highLightColor = requireContext().getColor(R.color.transparent)
                set2.setDrawCircles(false)
                set2.setDrawHighlightIndicators(false)
                set2.fillColor = requireContext().getColor(R.color.transparent)
                set2.setDrawValues(false)
                set2.axisDependency = YAxis.AxisDependency.LEFT


                val dataSets = arrayOf<ILineDataSet>(set1, set2)
                val lineData = LineData(*dataSets)
                binding.linechart.setData(lineData)
                val xAxis = binding.linechart.xAxis
                // Label step 7 is used for the hourly chart.
                xAxis.valueFormatter = LabelAxisFormatter(response.xAxis!![0].data, 7)
                binding.linechart.animateXY(1, 1)
                binding.linechart.invalidate()
            }

            override fun onFailure(code: Int, msg: String) {
            }
        })
    }


    /**
     * Must run before initData. It creates stepAdapter, configures both charts and registers this
     * fragment for EventBus events.
     */
    override fun initView() {
        ImmersionBar.setTitleBar(this, binding.clNav)
        // Paired with unregister in onDestroyView, so refreshPage only receives events while the
        // view exists.
        EventBus.getDefault().register(this)

        binding.cprogress.setMaxProgress(6000)

        val context = requireContext()
        stepAdapter = StepAdapter(context, ArrayList<String>(), ArrayList<Int>())
        binding.recycleStep.setAdapter(stepAdapter)
        // Seven columns, matching the 7 passed to SpaceItemDecoration, so the items sit in one row
        // of seven.
        binding.recycleStep.setLayoutManager(GridLayoutManager(context, 7))
        binding.recycleStep.addItemDecoration(SpaceItemDecoration(7, ToolUtils.dip2px(10f), false))
        // Opens the system details page for this package, where the user can grant the permission.
        // onResume and onActivityResume check again when the user comes back.
        binding.clKeep.setOnClickListener(View.OnClickListener { v: View? ->
            val intent = Intent()
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            val uri = Uri.fromParts("package", requireContext().getPackageName(), null)
            intent.setData(uri)
            startActivity(intent)
        })
        binding.tvHour1.setOnClickListener(View.OnClickListener { v: View? -> selectTab(1, 1) })
        binding.tvHour2.setOnClickListener(View.OnClickListener { v: View? -> selectTab(1, 2) })
        binding.tvDay1.setOnClickListener(View.OnClickListener { v: View? -> selectTab(2, 1) })
        binding.tvDay2.setOnClickListener(View.OnClickListener { v: View? -> selectTab(2, 2) })

        // Opens WebActivity with a page address and a title. The address includes the app version
        // from ToolUtils.
        val clickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val h5 = "https://h5.example/aggreement?appid=YOUR_APP_ID&channelid=YOUR_CHANNEL_ID" +
                        "&versionno=" + ToolUtils.getAppVersion(false) + "&code=guide"

                startActivity(Intent(getContext(), WebActivity::class.java).putExtra("url", h5).putExtra("title", "中国居民膳食指南"))
            }

            // Colors the link text, makes it bold and underlines it. The same style is drawn
            // whether or not the link has been clicked.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = getContext()!!.getResources().getColor(R.color.color_1CB0F6)
                ds.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                ds.setUnderlineText(true)
            }
        }

        val builder = SpannableStringBuilder()
        builder.append("*根据《中国居民膳食指南》\u200C建议成年人每天进行累计相当于6,000步以上的活动")
        // Covers index 3 up to, but not including, index 14: the bracketed title and the
        // zero-width character after it. Only that part of the sentence responds to taps.
        builder.setSpan(clickableSpan, 3, 14, 0)
        // Without LinkMovementMethod the TextView would not pass touches to the ClickableSpan.
        binding.tvTip.setMovementMethod(LinkMovementMethod.getInstance())
        binding.tvTip.setText(builder, TextView.BufferType.SPANNABLE)
        // A transparent highlight stops a colored box from flashing over the link while it is
        // pressed.
        binding.tvTip.setHighlightColor(getResources().getColor(android.R.color.transparent))


        val xAxis = binding.linechart.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        binding.linechart.setNoDataText("暂无数据")
        binding.linechart.setNoDataTextColor(requireContext().getColor(R.color.color_999))
        binding.linechart.legend.isEnabled = false
        binding.linechart.description.isEnabled = false
        binding.linechart.axisLeft.axisMinimum = 0f
        binding.linechart.axisRight.axisMinimum = 0f
        binding.linechart.xAxis.gridColor = requireContext().getColor(R.color.transparent)
        binding.linechart.axisRight.isEnabled = false
        binding.linechart.axisLeft.setGridDashedLine(DashPathEffect(floatArrayOf(10f, 5f), 0f))
        binding.linechart.axisLeft.gridColor = requireContext().getColor(R.color.color_EEEEEE)
        // Grid lines, zero line, labels and axis line are all off, so no left axis is drawn. Its
        // minimum of 0 still keeps lines from dipping below zero.
        binding.linechart.axisLeft.setDrawGridLines(false)
        binding.linechart.axisLeft.setDrawZeroLine(false)
        binding.linechart.axisLeft.setDrawLabels(false)
        binding.linechart.axisLeft.setDrawAxisLine(false)
        // Scaling and vertical drag are off and horizontal drag is on, so the user can only pan
        // along x.
        binding.linechart.setScaleEnabled(false)
        binding.linechart.setDragYEnabled(false)
        binding.linechart.setDragXEnabled(true)
        // 23 labels are requested on the hour axis.
        binding.linechart.xAxis.setLabelCount(23)
        binding.linechart.xAxis.textSize = 12f
        binding.linechart.xAxis.textColor = requireContext().getColor(R.color.black)
        binding.linechart.setExtraOffsets(20f, 10f, 10f, 10f)
        // Both charts send their selections to this fragment's onValueSelected and
        // onNothingSelected.
        binding.linechart.setOnChartValueSelectedListener(this)


        binding.barchart.xAxis.position = XAxis.XAxisPosition.BOTTOM
        binding.barchart.setNoDataText("暂无数据")
        binding.barchart.setNoDataTextColor(requireContext().getColor(R.color.color_999))
        binding.barchart.legend.isEnabled = false
        binding.barchart.description.isEnabled = false
        binding.barchart.axisLeft.axisMinimum = 0f
        binding.barchart.axisRight.axisMinimum = 0f
        binding.barchart.xAxis.gridColor = requireContext().getColor(R.color.transparent)
        binding.barchart.axisRight.isEnabled = false
        binding.barchart.axisLeft.setGridDashedLine(DashPathEffect(floatArrayOf(10f, 5f), 0f))
        binding.barchart.axisLeft.gridColor = requireContext().getColor(R.color.color_EEEEEE)
        binding.barchart.axisLeft.setDrawAxisLine(true)
        binding.barchart.axisLeft.setDrawGridLines(false)
        binding.barchart.axisLeft.setDrawZeroLine(false)
        binding.barchart.axisLeft.setDrawLabels(false)
        binding.barchart.setScaleEnabled(false)
        binding.barchart.setDragYEnabled(false)
        binding.barchart.setDragXEnabled(true)
        binding.barchart.xAxis.textSize = 12f
        binding.barchart.xAxis.textColor = requireContext().getColor(R.color.black)
        binding.barchart.setExtraOffsets(10f, 10f, 10f, 10f)
        binding.barchart.setOnChartValueSelectedListener(this)

        // If the permission is already granted, the banner is hidden and isOpenKeep is set, so
        // onActivityResume stops checking.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACTIVITY_RECOGNITION) == PackageManager.PERMISSION_GRANTED) {
            binding.llKeep.visibility = View.GONE
            isOpenKeep = true
        }
    }

    /**
     * Checks only while the permission was not yet seen as granted. Once granted, it hides the
     * banner and stops checking on later resumes.
     */
    override fun onActivityResume() {
        super.onActivityResume()
        if (!isOpenKeep) {
            if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACTIVITY_RECOGNITION) == PackageManager.PERMISSION_GRANTED) {
                isOpenKeep = true
                binding.llKeep.visibility = View.GONE
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Re-evaluates the permission on every resume, showing or hiding the banner. Unlike
     * onActivityResume, it does not update isOpenKeep.
     */
    override fun onResume() {
        super.onResume()
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACTIVITY_RECOGNITION) == PackageManager.PERMISSION_GRANTED) {
            binding.llKeep.visibility = View.GONE
        } else {
            binding.llKeep.visibility = View.VISIBLE
        }
    }

    /**
     * The bar chart sends BarEntry objects and the line chart sends plain Entry objects, so the
     * type check routes each tap to its own tooltip.
     */
    override fun onValueSelected(e: Entry?, highlight: Highlight?) {
        if (e is BarEntry) {
            if (walkDayResponse == null) {
                return
            }
            val x = e.x.toInt()
            val highlightArr = walkDayResponse!!.series!![0].data!!

            // x comes from the entry index. An x past the cached series is ignored, so the lists
            // below are only read within range.
            if (x >= highlightArr.size) {
                return
            }
            binding.llStepDay.visibility = View.VISIBLE
            binding.tvDayTime.text = walkDayResponse!!.xAxis!![0].data!![x]
            binding.tvDayToday.text = "步数:" + walkDayResponse!!.series!![0].data!![x]
            // getPosition gives pixel coordinates inside the chart. The chart's own y is added
            // below so the tooltip lines up inside the parent. The dp offsets place it above and
            // to the left of the bar.
            val pos = binding.barchart.getPosition(e, YAxis.AxisDependency.LEFT)
            binding.llStepDay.x = pos.x - ToolUtils.dip2px(30f)
            binding.llStepDay.y = pos.y + binding.barchart.y - ToolUtils.dip2px(80f)

            binding.lineDayHigh.visibility = View.VISIBLE
            binding.lineDayHigh.x = pos.x + ToolUtils.dip2px(7.5f)
        } else {
            if (walkHourResponse == null) {
                return
            }
            val x = e!!.x.toInt()
            // The bound is yesterday's series, since today's line may be shorter. Today's value is
            // read with getOrNull further down for that reason.
            val arr = walkHourResponse!!.series!![1].data!!
            if (x >= arr.size) {
                return
            }
            val todayHour = LocalTime.now().hour

            var index = 0
            // Hours after the current hour only exist on yesterday's line, so the dot is placed on
            // series[1]. For example, at 10:xx a tap at x = 15 uses yesterday's dot and value,
            // while x = 8 uses today's.
            if (x > todayHour) {
                binding.lineDot.setBackgroundResource(R.drawable.line_dot_yesterday)
                index = 1
            } else {
                binding.lineDot.setBackgroundResource(R.drawable.line_dot_today)
            }

            // The y position is rebuilt from the chosen series, so the dot sits on the line that
            // actually has a point at that x.
            val result = binding.linechart.getPosition(
                Entry(
                    e.x, walkHourResponse!!.series!![index].data!![x].toFloat()), YAxis.AxisDependency.LEFT
            )
            binding.lineDot.visibility = View.VISIBLE
            binding.lineDot.x = result.x + ToolUtils.dip2px(5f)
            binding.lineDot.y = result.y + binding.linechart.y - ToolUtils.dip2px(5f)

            binding.tvTime.text = walkHourResponse!!.xAxis!![0].data!![x]
            binding.tvYes.text = "昨天:" + walkHourResponse!!.series!![1].data!![x]
            // Hours today has not reached yet show 0 instead of reading past the end of the list.
            binding.tvToday.text = "今天:" + (walkHourResponse!!.series!![0].data!!.getOrNull(x) ?: 0)
            binding.llStep.visibility = View.VISIBLE
            binding.llStep.x = result.x - ToolUtils.dip2px(30f)
            binding.llStep.y = result.y + binding.linechart.y - ToolUtils.dip2px(110f)
            binding.lineHigh.visibility = View.VISIBLE
            binding.lineHigh.x = result.x + ToolUtils.dip2px(9.5f)
        }
    }

    /**
     * Hides every marker and tooltip of both charts. The chart calls it when a selection is
     * cleared, and selectTab and initData call it directly.
     */
    override fun onNothingSelected() {
        binding.lineDot.visibility = View.GONE
        binding.llStep.visibility = View.GONE
        binding.llStepDay.visibility = View.GONE

        binding.lineDayHigh.visibility = View.GONE
        binding.lineHigh.visibility = View.GONE
    }

    /**
     * Delivered on the main thread, so initData can update views. Any other event type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshPage(eventRequest: EventRequest) {
        if ("refreshWalkStat" == eventRequest.type) {
            initData()
        }
    }
}
