/*
 * Shows the user's step progress, a row of openable boxes fetched from the step task endpoint, and
 * an animated Rive character. initView sets up the card list, the scroll arrows and the touch
 * toggling, and then loads the animation. initData asks once for step and notification
 * permissions, starts the step counting service when allowed, and then calls getStep. getStep
 * rebuilds every step-related view from the server response. It runs again when the step count is
 * tapped, after a box is opened, when the midnight countdown ends, and on a "refreshWalk" bus
 * event. The scope, timer and bus registration are released in onDestroyView.
 */
package com.taltalia.walk.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Build
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import androidx.annotation.MainThread
import androidx.annotation.RequiresApi
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.rive.runtime.kotlin.core.File
import com.taltalia.walk.activity.MainActivity
import com.taltalia.walk.activity.OpenCarActivity
import com.taltalia.walk.adapter.HomeCardAdapter
import com.taltalia.walk.dao.WalkDao
import com.taltalia.walk.databinding.FragmentHomeBinding
import com.taltalia.walk.dialog.PermissionPopup
import com.taltalia.walk.interfaces.AdapterClickListener
import com.taltalia.walk.model.requests.DrawRequest
import com.taltalia.walk.model.requests.EventRequest
import com.taltalia.walk.model.responses.TaskDrawResponse
import com.taltalia.walk.model.responses.TaskResponse
import com.taltalia.walk.network.ApiCallback
import com.taltalia.walk.network.ApiClient
import com.taltalia.walk.network.ApiService
import com.taltalia.walk.network.RetrofitClient
import com.taltalia.walk.service.StepCounterService
import com.taltalia.walk.utils.FileDownloader
import com.taltalia.walk.utils.ToastUtils
import com.taltalia.walk.utils.ToolUtils
import com.taltalia.walk.widget.HorizontalSpaceItemDecoration
import java.io.IOException
import java.nio.file.Files
import java.nio.file.Paths
import java.time.Duration
import java.time.LocalDateTime
import java.time.temporal.ChronoUnit
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import com.tbruyelle.rxpermissions3.RxPermissions
import com.taltalia.walk.utils.PreferenceHelper

class HomeFragment : BaseFragment<FragmentHomeBinding>() {
    /**
     * Used by playRive to hand the loaded file back to the main thread from the coroutine.
     */
    val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Built in initView from a bare Job, so launched coroutines run on the default dispatcher
     * rather than the main thread; cancelled in onDestroyView.
     */
    private lateinit var lifecycleScope: CoroutineScope
    /**
     * Set in initView; initData dereferences it with !!, so initView must have run first.
     */
    private var rxPermissions: RxPermissions? = null
    private lateinit var walkDao: WalkDao
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()
    private val apiService: ApiService = RetrofitClient.getInstance().create(ApiService::class.java)
    private val apiClient: ApiClient = ApiClient()
    /**
     * Filled by playRive after the download; the touch handler checks isInitialized because a tap
     * can arrive before the download finishes.
     */
    lateinit var dataFile: File
    private var cardAdapter: HomeCardAdapter? = null
    /**
     * Adapter positions at the visible edges of the card row, read by the arrow buttons to scroll
     * one card further.
     */
    private var lastVisibleItem = 0
    private var firstVisibleItem = 0
    /**
     * Latest getStep response; the scroll listener reads its options to decide whether arrows
     * apply.
     */
    private var taskResponse: TaskResponse? = null
    /**
     * At most one countdown is kept: getStep cancels it before it may start a new one, and
     * onDestroyView cancels it too.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Becomes true once the step service has been started, which stops the resume callbacks from
     * re-running initData.
     */
    private var isOpenKeep: Boolean = false
    private val permissionPopup: PermissionPopup = PermissionPopup()

    /**
     * Requests the stepSetting task and redraws the step section from the reply; options decide
     * between the card row and the tip area.
     */
    @SuppressLint("SetTextI18n")
    fun getStep() {
        val map = mapOf("code" to "stepSetting", "min" to "4")
        apiClient.call(apiService.taskSingle(map), object : ApiCallback<TaskResponse> {
            override fun onSuccess(data: TaskResponse?, msg: String) {
                taskResponse = data
                // Everything optional is hidden and the old timer stopped first, so each reply
                // starts from a blank state and only one branch's views end up shown.
                binding.ivLeft.visibility = View.GONE
                binding.ivRight.visibility = View.GONE
                binding.ivStep.visibility = View.GONE
                binding.tvTip.visibility = View.GONE
                binding.clKeep.visibility = View.GONE
                binding.llStep.visibility = View.GONE
                countDownTimer?.cancel()
                if (ContextCompat.checkSelfPermission(
                        requireContext(), Manifest.permission.ACTIVITY_RECOGNITION
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    binding.llStep.visibility = View.VISIBLE
                    if (data!!.options != null && data.options!!.isNotEmpty()) {
                        binding.recyclerCard.visibility = View.VISIBLE
                        // For example, nextStep 8000 and todayStep 5200 asks for 2800 more steps;
                        // once todayStep reaches nextStep, the box-opening hint is shown instead.
                        if (data.nextStep > data.todayStep) {
                            binding.tvStepNext.text =
                                "再走" + ToolUtils.formatNumber(data.nextStep - data.todayStep) + "步即可获得新盒子"
                        } else {
                            binding.tvStepNext.text = "打开盒子可获得卡牌碎片奖励～"
                        }
                        cardAdapter?.setData(data.options!!)
                        // Cards are sized so four fit (see initView), so a longer list jumps to
                        // its end and shows the left arrow; with 7 options it scrolls to position
                        // 6 and stores 2.
                        if (data.options!!.size > 4) {
                            binding.ivLeft.visibility = View.VISIBLE
                            binding.recyclerCard.scrollToPosition(data.options!!.size - 1)
                            firstVisibleItem = data.options!!.size - 5
                        }
                    } else {
                        binding.ivStep.visibility = View.VISIBLE
                        binding.tvTip.visibility = View.VISIBLE
                        binding.recyclerCard.visibility = View.GONE
                        // With no options, status 1 shows the all-collected text; any other status
                        // counts down to the next midnight.
                        if (data.status == 1) {
                            binding.tvStepNext.text = "更多卡牌即将更新，敬请期待"
                            binding.tvTip.text = "您已收集完所有卡牌碎片"
                        } else {
                            binding.tvStepNext.text = "太棒啦！明天还有更丰厚奖励，等你哈～"
                            // Time left until the start of tomorrow in local time; at 22:30:15
                            // this is 1h29m45s, so 5,385,000 ms.
                            val now = LocalDateTime.now()
                            val diff = Duration.between(
                                now,
                                now.truncatedTo(ChronoUnit.DAYS).plusDays(1)
                            )
                            binding.tvTip.text =
                                ToolUtils.convertMillisToHms(diff.seconds * 1000)
                            // Ticks every second to update the tip; when it ends at midnight,
                            // getStep reloads the new day's data.
                            countDownTimer =
                                object : CountDownTimer(diff.seconds * 1000, 1000) {
                                    override fun onTick(millisUntilFinished: Long) {
                                        binding.tvTip.text =
                                            ToolUtils.convertMillisToHms(millisUntilFinished)
                                    }

                                    override fun onFinish() {
                                        getStep()
                                    }
                                }
                            countDownTimer?.start()
                        }
                    }
                } else {
                    // Without the activity permission, only this prompt and the settings button
                    // clKeep are shown.
                    binding.tvStepNext.text = "需开启“运动与健身”可统计步数"
                    binding.clKeep.visibility = View.VISIBLE
                }
                // Runs in every branch, showing today's steps over the next target, such as
                // 5200/8000 after formatting.
                binding.tvStep.text =
                    ToolUtils.formatNumber(data!!.todayStep) + "/" + ToolUtils.formatNumber(data.nextStep)
            }

            override fun onFailure(code: Int, msg: String) {

            }
        })
    }

    /**
     * Paints a top-to-bottom gradient from the stored sky color (default #C6FDFF) to white, then
     * downloads the stored Rive file and loads it with the current state machine.
     */
    @MainThread
    private fun playRive() {
        val gd = GradientDrawable()
        val skiColor = PreferenceHelper().getString("skiColor", "#C6FDFF")
        gd.colors = intArrayOf(Color.parseColor(skiColor), Color.parseColor("#FFFFFF"))
        gd.orientation = GradientDrawable.Orientation.TOP_BOTTOM
        binding.clBg.background = gd
        val skiFile = PreferenceHelper().getString("skiFile", "")
        var downloader = FileDownloader(requireActivity())
        // The download and file read run in the background scope; only IOException is caught and
        // printed, which leaves the previous animation in place.
        lifecycleScope.launch {
            try {
                val filePath = downloader.downloadFile(skiFile)
                dataFile = File(Files.readAllBytes(Paths.get(filePath)))
                // View calls must be made on the main thread, so loading the file into the view is
                // posted to the main looper.
                mainHandler.post {
                    binding.rivView.setRiveFile(dataFile, null, currentStateMachine)
                }
            } catch (e: IOException) {
                System.out.println("首页异常:$e")
            }
        }
    }

    /**
     * Starts StepCounterService; from Android O an app must start it as a foreground service, and
     * the service then has to call startForeground promptly.
     */
    private fun startStepService() {
        val serviceIntent = Intent(context, StepCounterService::class.java)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            requireActivity().startForegroundService(serviceIntent)
        } else {
            requireActivity().startService(serviceIntent)
        }
    }

    /**
     * The first ever run requests the permissions and marks applyStep before asking, so the popup
     * appears once; later runs only check the activity permission.
     */
    override fun initData() {
        if (!PreferenceHelper().getBoolean("applyStep", false)) {
            PreferenceHelper().putBoolean("applyStep", true)
            permissionPopup.initVal(requireActivity(),"健身运动访问和通知权限使用说明：","用于步数统计，以便于记录用户步数验证等目的。")
            // The explanatory popup stays on top of the screen while the system permission dialogs
            // are shown, and it is dismissed when the result arrives.
            permissionPopup.showAtLocation(binding.clBg, Gravity.TOP, 0, 0)
            rxPermissions!!.request(
                Manifest.permission.ACTIVITY_RECOGNITION,
                Manifest.permission.FOREGROUND_SERVICE,
                Manifest.permission.POST_NOTIFICATIONS,
            ).subscribe { granted: Boolean ->
                permissionPopup.dismiss()
                // RxPermissions emits true only if all three permissions were granted; getStep
                // runs either way, so the screen fills with the denied-permission layout.
                if (granted) {
                    isOpenKeep = true
                    startStepService()
                }
                getStep()
            }
        } else {
            if (ContextCompat.checkSelfPermission(
                    requireContext(), Manifest.permission.ACTIVITY_RECOGNITION
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                isOpenKeep = true
                startStepService()
            }
            getStep()
        }
    }

    /**
     * Registers with EventBus, which onDestroyView undoes, and creates the coroutine scope before
     * playRive needs it at the end.
     */
    override fun initView() {
        EventBus.getDefault().register(this)
        lifecycleScope = CoroutineScope(Job())
        rxPermissions = RxPermissions(requireActivity())
        // The animation view is made square, with each side as wide as the screen.
        val layoutParams = LinearLayoutCompat.LayoutParams(
            ToolUtils.getScreenWidth(false), ToolUtils.getScreenWidth(false)
        )
        binding.rivView.layoutParams = layoutParams
        val layoutManager = LinearLayoutManager(context)
        // 设置为水平布局
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL)
        binding.recyclerCard.setLayoutManager(layoutManager)
        binding.recyclerCard.addItemDecoration(
            HorizontalSpaceItemDecoration(
                ToolUtils.dip2px(20F),
            )
        )
        // Splits the width left after 82 and three 20 gaps into four cards; a width of 390 gives
        // (390 - 82 - 60) / 4 = 62.
        val width =
            (ToolUtils.getScreenWidth(true) - 82 - 20 * 3) / 4
        cardAdapter = HomeCardAdapter(requireContext(), mutableListOf(), width, adapterClickListener)
        binding.recyclerCard.adapter = cardAdapter
        binding.recyclerCard.addOnScrollListener(@RequiresApi(Build.VERSION_CODES.O)
        @SuppressLint("SuspiciousIndentation")
        object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Arrows only matter when more than four cards exist; this reads taskResponse, so
                // it relies on getStep having stored a reply.
                if (taskResponse!!.options!!.size > 4) {
                    // 获取当前可见的最后一个和第一个项的位置
                    val itemCount = (recyclerView.layoutManager as LinearLayoutManager).itemCount
                    lastVisibleItem =
                        (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                    firstVisibleItem =
                        (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                    // The right arrow shows until the last card is visible, and the left arrow
                    // shows until the first card is visible.
                    if (lastVisibleItem != itemCount - 1) {
                        binding.ivRight.visibility = View.VISIBLE
                    } else {
                        binding.ivRight.visibility = View.GONE
                    }
                    if (firstVisibleItem == 0) {
                        binding.ivLeft.visibility = View.GONE
                    } else {
                        binding.ivLeft.visibility = View.VISIBLE
                    }
                }
            }
        })

        // Scrolls one card past the current left edge; the right arrow does the same past the
        // right edge.
        binding.ivLeft.setOnClickListener {
            binding.recyclerCard.smoothScrollToPosition(firstVisibleItem - 1)
        }

        binding.tvStep.setOnClickListener {
            getStep()
        }

        binding.ivRight.setOnClickListener {
            binding.recyclerCard.smoothScrollToPosition(lastVisibleItem + 1)
        }

        // Opens this app's system settings page so the user can grant the permission; the resume
        // callbacks then notice the grant and run initData.
        binding.clKeep.setOnClickListener {
            val intent = Intent()
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            intent.setData(Uri.fromParts("package", requireContext().packageName, null))
            startActivity(intent)
        }

        // Down and move are consumed so that the view also receives the up event.
        binding.rivView.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                when (event?.action) {
                    MotionEvent.ACTION_DOWN -> {
                        return true
                    }

                    MotionEvent.ACTION_MOVE -> {
                        return true
                    }

                    // On release, the two state machines swap and the loaded file is reloaded with
                    // the new one.
                    MotionEvent.ACTION_UP -> {
                        // Each tap switches between the two state machines and reloads the same
                        // file with the new one, once the file has loaded.
                        currentStateMachine = if (currentStateMachine == "走路") {
                            "站立"
                        } else {
                            "走路"
                        }
                        if (::dataFile.isInitialized) binding.rivView.setRiveFile(dataFile, null, currentStateMachine)
                        return true
                    }

                    else -> {
                        return false
                    }
                }
            }
        })
        playRive()
    }

    /**
     * Name of the Rive state machine to play; playRive and the touch handler both pass it to the
     * view.
     */
    var currentStateMachine = "走路"

    /**
     * Users whose stored userStatus is 0 are sent to login, and options with status 2 are ignored.
     * Other options are claimed through taskReceive with isViewAd 2.
     */
    private val adapterClickListener = object :
        AdapterClickListener<TaskResponse.TaskOptions> {
        override fun setOnItemClickListener(pos: Int, data: TaskResponse.TaskOptions) {
            if(PreferenceHelper().getInt("userStatus", 0) == 0) {
                (activity as MainActivity).setLogin("mainPage")
                return
            }
            if (data.status == 2) {
                return
            }
            var drawRequest = DrawRequest()
            drawRequest.code = "stepSetting"
            drawRequest.optionId = data.optionId
            drawRequest.isViewAd = 2
            apiClient.call(apiService.taskReceive(drawRequest), object : ApiCallback<TaskDrawResponse> {
                override fun onSuccess(drawResponse: TaskDrawResponse?, msg: String) {
                    // Step data is refreshed after both success and failure, so the card row
                    // reflects the claim result.
                    getStep()
                    // An empty reward only shows a toast; otherwise a card refresh is broadcast
                    // and the reward screen opens with the reply and the clicked option.
                    if (drawResponse!!.options == null || drawResponse.options!!.isEmpty()) {
                        ToastUtils.show("本次开盒空空如也")
                        return
                    }
                    EventBus.getDefault().post(EventRequest("refreshCard"))
                    startActivity(Intent(activity, OpenCarActivity::class.java)
                        .putExtra("taskDrawResponseData", drawResponse).putExtra("clickOptionData", data))
                }

                override fun onFailure(code: Int, msg: String) {
                    getStep()
                }

            })
        }

    }

    /**
     * Both resume hooks run the same check, so granting the permission in settings starts the
     * service and reloads the data.
     */
    override fun onActivityResume() {
        super.onActivityResume()
        if(!isOpenKeep && ContextCompat.checkSelfPermission(
                requireContext(), Manifest.permission.ACTIVITY_RECOGNITION
            ) == PackageManager.PERMISSION_GRANTED) {
            initData()
        }
    }

    /**
     * Cancelling the scope stops an in-flight download before its posted view update can run
     * against a destroyed view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        lifecycleScope.cancel()
        countDownTimer?.cancel()
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        if(!isOpenKeep && ContextCompat.checkSelfPermission(
                requireContext(), Manifest.permission.ACTIVITY_RECOGNITION
            ) == PackageManager.PERMISSION_GRANTED) {
            initData()
        }
    }

    /**
     * Delivered on the main thread, so "refreshWalk" reloads steps and "refreshSkin" re-runs
     * playRive with the newly stored color and file.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshPage(eventRequest: EventRequest) {
        if (eventRequest.type == "refreshWalk") {
            getStep()
        } else if(eventRequest.type == "refreshSkin") {
            playRive()
        }
    }

}
