/*
 * Runs a card-opening screen for a drawn set of options: a box animation plays, cards are revealed
 * one per tap, then the merged cards are collected into a list and the screen closes. Every tap
 * source (the root layout, its direct children, a touch lift on the box view and adapter items)
 * goes to onClickOperation. That method advances through the three steps in clickType.
 * startAnimation reveals the next option by listIndex, and after a 290 ms delay fills in the card
 * details and restarts the flip animator. Back presses are ignored, so the sequence ends only
 * through the close step.
 */
package com.taltalia.walk.activity

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.taltalia.walk.AppApplication
import com.taltalia.walk.R
import com.taltalia.walk.adapter.CardOpenNewAdapter
import com.taltalia.walk.databinding.ActivityOpenCarBinding
import com.taltalia.walk.interfaces.AdapterClickListener
import com.taltalia.walk.interfaces.AnimatorFinishListener
import com.taltalia.walk.model.responses.TaskDrawResponse
import com.taltalia.walk.model.responses.TaskResponse
import com.taltalia.walk.utils.CardFlipAnimator
import com.taltalia.walk.utils.CardOpenFinishAnimator
import com.taltalia.walk.utils.ImageUtils
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.taltalia.walk.utils.PreferenceHelper

class OpenCarActivity : BaseActivity<ActivityOpenCarBinding>(), View.OnClickListener {

    /**
     * Set at the start of each reveal and cleared 290 ms later by the coroutine in startAnimation,
     * so taps inside that window are dropped.
     */
    private var isPlayingAnimation = false
    /**
     * Step selector: 1 reveals the next card, 2 runs the collect animation, 3 closes the screen.
     * It becomes 2 when the last card is revealed and 3 when the finish animator reports
     * completion.
     */
    private var clickType = 1

    /**
     * Unmerged options in draw order; the card on screen is always listTask[listIndex - 1].
     */
    var listTask: ArrayList<TaskDrawResponse.TaskOptions>? = null
    /**
     * Counts the reveals started, so it is 1-based after the first one; with 3 options it reaches
     * 3 on the last reveal.
     */
    var listIndex = 0

    /**
     * Options merged by cardId and split into rows of four for the collect list.
     */
    private var groupedList: List<List<TaskDrawResponse.TaskOptions>>? = null

    private var clickOption: TaskResponse.TaskOptions? = null
    var taskDrawResponse: TaskDrawResponse? = null

    var animator: CardFlipAnimator? = null
    private var animatorFinish: CardOpenFinishAnimator? = null

    override fun initData() {
        listTask = taskDrawResponse?.options
        ImageUtils.loadImage(taskDrawResponse?.options?.get(0)?.icon, binding.cardBack)
    }
    override fun initView() {
        setBackgroundColor(PreferenceHelper().getString("skiColor", "#C6FDFF"))
        //卡牌移动，翻转动画
        animator = AppApplication.context?.let {
            // Built only when AppApplication.context is non-null; if it stays null,
            // onClickOperation ignores every tap.
            CardFlipAnimator(it, binding.cardContainer, binding.cardFront, binding.cardBack, binding.clMoveLayout, binding.tvCardNum, binding.tvProgress, binding.tvBsNum)
        }
        taskDrawResponse = intent.getParcelableExtra("taskDrawResponseData")
        clickOption = intent.getParcelableExtra("clickOptionData")
        // 用 LinkedHashMap 保持顺序
        val mergedMap = LinkedHashMap<Int?, TaskDrawResponse.TaskOptions>()
        // Keeps the first option for each cardId and adds the num of later duplicates into it.
        // That option object is the same instance held in options, so its num is changed in place.
        // Example: cardIds [5, 7, 5] with num 1, 2, 3 give [5 with num 4, 7 with num 2].
        taskDrawResponse?.options!!.forEach { item ->
            if (mergedMap[item.cardId] == null) {
                mergedMap[item.cardId] = item
            } else {
                mergedMap[item.cardId]?.num = mergedMap[item.cardId]!!.num + item.num
                // Re-storing an existing key keeps its original position in a LinkedHashMap, so
                // first-seen order is preserved.
                mergedMap.put(item.cardId, mergedMap[item.cardId]!!)
            }
        }
        val mergedList = ArrayList(mergedMap.values)
        // chunked(4) on 6 merged cards gives rows of 4 and 2; that row count is later passed to
        // the finish animator.
        groupedList = mergedList.chunked(4)//收集卡牌弹窗加载

        binding.recycleOpen.layoutManager = LinearLayoutManager(this)
        binding.recycleOpen.adapter = CardOpenNewAdapter(groupedList!!, adapterItemClickListener)

        // Shows the unmerged count, so duplicates are counted separately here.
        binding.tvCardSize.text = "x" + taskDrawResponse?.options?.size
        // Rarity picks the front image and the box animation; values other than 1 to 3 leave both
        // unset.
        when (clickOption?.rarity) {
            1 -> {
                binding.cardFront.setImageResource(R.mipmap.car_blue)
                binding.rivCar.setRiveResource(R.raw.box_common)
            }
            2 -> {
                binding.cardFront.setImageResource(R.mipmap.car_yellow)
                binding.rivCar.setRiveResource(R.raw.box_rare)
            }
            3 -> {
                binding.cardFront.setImageResource(R.mipmap.car_pink)
                binding.rivCar.setRiveResource(R.raw.box_epic)
            }
        }
        // Opens the first card automatically after 700 ms. startAnimation runs off the main thread
        // here, which is why it posts its view work through runOnUiThread.
        GlobalScope.launch {
            delay(700)
            startAnimation()
        }

        val rootLayout = findViewById<View>(R.id.fl_bg)
        rootLayout.setOnClickListener(this)
        // 遍历并设置所有子View的点击事件
        val viewGroup = rootLayout.findViewById<ViewGroup>(R.id.fl_bg)
        // Only direct children of fl_bg get the listener; deeper views do not.
        for (i in 0 until viewGroup.childCount) {
            val childView = viewGroup.getChildAt(i)
            childView.setOnClickListener(this)
        }
        // Down and move are consumed so the gesture stays with this view, and the step runs once,
        // on lift.
        binding.rivCar.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                when(event?.action){
                    MotionEvent.ACTION_DOWN -> {//按下
                        return true
                    }
                    MotionEvent.ACTION_MOVE -> {//移动
                        return true
                    }
                    MotionEvent.ACTION_UP -> {//抬起
                        onClickOperation()
                        return true
                    }
                    else -> return false
                }
            }
        })
    }

    // 屏蔽返回键
    override fun onBackPressed() {
    }
    override fun onClick(view: View) {
        onClickOperation()
    }
    private fun onClickOperation(){
        if (isPlayingAnimation) return
        // A flip already in progress also blocks the tap, so a reveal never starts over a running
        // flip.
        if (animator == null || animator!!.getIsAnimating()) return
        if (clickType == 1) {// 开启动画
            startAnimation()
        } else if (clickType == 2) {// 收集卡牌
            // Guards against restarting the collect animation while it is still running.
            if (animatorFinish != null && animatorFinish!!.getIsAnimatingOpenFinish()) return
            // The flip views are hidden before the collect animation takes over the screen.
            binding.cardContainer.visibility = View.GONE
            binding.clMoveLayout.visibility = View.GONE
            animatorFinish = AppApplication.context?.let {
                CardOpenFinishAnimator(
                    it,
                    binding.rivCar,
                    binding.tvHintText,
                    binding.recycleOpen,
                    groupedList!!.size,
                    object : AnimatorFinishListener {
                        override fun setOnAnimatorFinishListener() {
                            clickType = 3
                        }
                    })
            }
            animatorFinish?.startAnimation()
        } else if (clickType == 3) {// 关闭页面
            finish()
        }
    }

    /**
     * Vertical gradient from the given color to white. Color.parseColor throws
     * IllegalArgumentException on a string it cannot parse.
     */
    fun setBackgroundColor(start: String) {
        val gradientDrawable = GradientDrawable().apply {
            colors = intArrayOf(
                Color.parseColor(start),
                Color.parseColor("#FFFFFF")
            ) // 渐变颜色
            orientation =
                GradientDrawable.Orientation.TOP_BOTTOM
        }
        binding.flBg.setBackground(gradientDrawable)
    }

    // 播放动画流程
    fun startAnimation() {
        isPlayingAnimation = true
        // listIndex advances before the bounds check, so after the last card every further call
        // returns here.
        listIndex++
        if (listIndex > taskDrawResponse!!.options!!.size) return
        runOnUiThread(Runnable {
            // Cards left after this one; e.g. 3 options with listIndex 1 leave 2.
            val visibleItem = taskDrawResponse?.options?.size?.minus(listIndex)
            // On the last card the count label hides and the next tap moves to collecting.
            if (visibleItem == 0) {
                binding.tvCardSize.visibility = View.GONE
                clickType = 2
            } else {
                binding.tvCardSize.visibility = View.VISIBLE
            }
            binding.tvCardSize.text = "x" + visibleItem

            // Sends the click input to the box animation's state machine.
            binding.rivCar.fireState("State Machine 1", "click")
            // Waits 290 ms before unlocking taps and showing the card, so the box animation plays
            // first.
            GlobalScope.launch {
                delay(290)
                isPlayingAnimation = false

                runOnUiThread(Runnable {
                    // Rechecks the bounds on the UI thread before indexing listTask with listIndex
                    // - 1.
                    if (taskDrawResponse?.options?.size!! >= listIndex) {
                        ImageUtils.loadImage(listTask?.get(listIndex - 1)?.icon, binding.cardBack)
                        binding.tvName.text = listTask?.get(listIndex - 1)?.name
                        binding.tvCardNum.text = "x" + listTask?.get(listIndex - 1)?.num
                        // Mode 1 is always set; mode 3 or 2 is added next depending on rarity.
                        animator?.setNumAnimParam(1, listTask!!,listIndex)//设置数值缩放动画
                        // Rarity 0 is a resource card: it shows the llBs count from currentNum
                        // instead of the upgrade progress.
                        if (listTask?.get(listIndex - 1)?.rarity == 0) {
                            animator?.setNumAnimParam(3, listTask!!,listIndex)//设置数值缩放动画
                            binding.llBs.visibility = View.VISIBLE
                            binding.clParam.visibility = View.GONE
                            binding.ivProgressIcon.setImageResource(R.mipmap.car_green_icon)
                            binding.tvCardType.text = "资源卡牌"
                            binding.tvCardType.setTextColor(Color.parseColor("#999999"))
                            binding.tvBsNum.text = listTask?.get(listIndex - 1)?.currentNum.toString()

                        } else {
                            animator?.setNumAnimParam(2, listTask!!,listIndex)//设置数值缩放动画
                            binding.llBs.visibility = View.GONE
                            binding.clParam.visibility = View.VISIBLE
                            binding.ivProgressIcon.setImageResource(R.mipmap.card_piece)
                            // The bar's maximum is upgradeNum; a null upgradeNum or currentNum
                            // throws here.
                            binding.progressBar.setMax(listTask?.get(listIndex - 1)?.upgradeNum!!.toLong())
                            // Progress is capped at the upgrade target: currentNum 12 with
                            // upgradeNum 10 shows "10/10", a full green bar and the update icon,
                            // while currentNum 4 shows "4/10" in blue.
                            if (listTask?.get(listIndex - 1)?.currentNum!! >= listTask?.get(listIndex- 1)?.upgradeNum!!){
                                binding.tvProgress.text = "${listTask?.get(listIndex - 1)?.upgradeNum}/${listTask?.get(listIndex - 1)?.upgradeNum}"
                                binding.ivProgress.setImageResource(R.mipmap.card_update)
                                binding.progressBar.setProgressColor(getColor(R.color.color_3AE449))
                                binding.progressBar.setProgress(listTask?.get(listIndex - 1)?.upgradeNum!!.toLong())
                            }else{
                                binding.ivProgress.setImageResource(R.mipmap.card_piece)
                                binding.progressBar.setProgressColor(getColor(R.color.color_1CB0F6))
                                binding.tvProgress.text = "${listTask?.get(listIndex - 1)?.currentNum}/${listTask?.get(listIndex - 1)?.upgradeNum}"
                                binding.progressBar.setProgress(listTask?.get(listIndex - 1)?.currentNum!!.toLong())
                            }
                            // Rarity 1 to 3 set the type label and color; other values keep the
                            // previous label.
                            if (listTask?.get(listIndex - 1)?.rarity == 1) {
                                binding.tvCardType.text = "普通卡牌"
                                binding.tvCardType.setTextColor(Color.parseColor("#99CCFF"))
                            } else if (listTask?.get(listIndex - 1)?.rarity == 2) {
                                binding.tvCardType.text = "稀有卡牌"
                                binding.tvCardType.setTextColor(Color.parseColor("#FEBE2B"))
                            } else if (listTask?.get(listIndex - 1)?.rarity == 3) {
                                binding.tvCardType.text = "史诗卡牌"
                                binding.tvCardType.setTextColor(Color.parseColor("#FD99FF"))
                            }
                        }
                    }
                    // The flip restarts only when idle, so the card values set above take effect
                    // in the new run.
                    if (animator != null && !animator!!.getIsAnimating()) {
                        animator!!.resetAnimator()
                        animator!!.startAnimation()
                    }
                })
            }
        })
    }
    /**
     * Tapping a row in the collect list goes through the same step logic as tapping the
     * background.
     */
    private val adapterItemClickListener: AdapterClickListener<TaskDrawResponse.TaskOptions> = object : AdapterClickListener<TaskDrawResponse.TaskOptions> {
        override fun setOnItemClickListener(position: Int, t: TaskDrawResponse.TaskOptions) {
            onClickOperation()
        }
    }
}
