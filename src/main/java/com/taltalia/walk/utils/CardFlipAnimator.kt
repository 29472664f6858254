/*
 * Plays a one-shot reveal of a card: the container grows from zero scale while rising, then slides
 * left, then the front image turns edge-on and the back image continues the turn to 180 degrees
 * while three counters count up and a side layout slides and fades in. setNumAnimParam stores each
 * counter's start and end values, startAnimation chains the stages with nested AnimatorSets, and
 * resetAnimator restores the transforms so the sequence can run again. isAnimating is cleared only
 * after the counters finish, which is later than the end of the outer set.
 */
package com.taltalia.walk.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.util.TypedValue
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatTextView

import com.makeramen.roundedimageview.RoundedImageView
import com.taltalia.walk.model.responses.TaskDrawResponse

import java.util.ArrayList

class CardFlipAnimator(
    private val context: Context,
    private val cardContainer: FrameLayout,
    private val frontImage: ImageView,
    private val backImage: RoundedImageView,
    private val movingLayout: View,
    private val tvCardNum: AppCompatTextView,
    private val tvProgress: AppCompatTextView,
    private val tvBsNum: AppCompatTextView,
) {

    /**
     * Set true by startAnimation and cleared only in the end listener of the second flip half,
     * whose set lasts as long as the 800 ms counters.
     */
    private var isAnimating = false
    /**
     * Denominator shown by the progress counter, taken from upgradeNum in setNumAnimParam.
     */
    private var upgradeNumProgress = 0
    /**
     * Starting scale of the container; at 0 the card stays collapsed until the rise stage scales
     * it to scaleXY.
     */
    private var initScaleXY = 0f
    private var minCardNum = 0
    private var maxCardNum = 0
    private var minProgress = 0
    private var maxProgress = 0
    private var minBsNum = 0
    private var maxBsNum = 0

    // 卡片动画的时间
    private val carTime1 = 200L
    /**
     * carTime1 drives the rise and scale, this one the slide left, and carTime3 each half of the
     * flip, so the full turn spans 800 ms.
     */
    private val carTime2 = 250L
    private val carTime3 = 400L

    // 卡片上移左移
    private val tlationY = -200
    /**
     * Offsets in dp, converted through dpToPx before use; at density 3, -80 dp becomes -240 px.
     */
    private val tlationX = -80
    private val scaleXY = 1f

    /**
     * Flipped by swapCardImages when the outer set ends, and set back to true by resetAnimator.
     */
    private var isFront: Boolean = true

    init {
        setupInitialState()
    }

    fun getIsAnimating(): Boolean {
        return isAnimating
    }

    /**
     * Builds only the first flip half; the second half is created and started from its end
     * listener, so it runs outside the outer AnimatorSet started by startAnimation.
     */
    private fun createFlipAnimation(): Animator {
        // 设置翻转的镜头距离
        val scale = frontImage.resources.displayMetrics.density
        // Both faces get cameraDistance = density * 4 * densityDpi, e.g. 3 * 4 * 480 = 5760, which
        // softens rotationY perspective; resetAnimator zeroes it, so it is set again on every
        // flip.
        frontImage.apply {
            cameraDistance = scale * 4 * frontImage.resources.configuration.densityDpi
        }
        backImage.apply {
            cameraDistance = 4 * backImage.resources.displayMetrics.density * backImage.resources.configuration.densityDpi
        }

        return ValueAnimator.ofFloat(0f, 90f).apply {
            duration = carTime3
            addUpdateListener { animator ->
                val value = animator.animatedValue as Float
                frontImage.rotationY = value
                // Dims from full brightness down to 0.5 at 90 degrees, where the image is edge-on.
                setBrightness(frontImage, 1 - value / 180f) // 修改亮度
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    val animatorSet = AnimatorSet()
                    // Faces are swapped at the edge-on point, and the back starts at 90 degrees so
                    // its turn continues the front's without a jump.
                    frontImage.visibility = View.INVISIBLE
                    backImage.visibility = View.VISIBLE
                    backImage.rotationY = 90f

                    val animator = ValueAnimator.ofFloat(90f, 180f).apply {
                        duration = carTime3
                        addUpdateListener { animator ->
                            val value = animator.animatedValue as Float
                            backImage.rotationY = value
                            // Mirrors the front: brightness rises from 0.5 at 90 degrees back to 1
                            // at 180.
                            setBrightness(backImage, value / 180f) // 修改亮度
                        }
                    }
                    // Ranges are read here, when the first half ends, so setNumAnimParam calls
                    // made before this moment take effect.
                    val cardNumAnim = createNumberAnimation(1, minCardNum, maxCardNum, 0)
                    val progressAnim = createNumberAnimation(2, minProgress, maxProgress, upgradeNumProgress)
                    val bsNumAnim = createNumberAnimation(3, minBsNum, maxBsNum, 0)
                    val anim1 = AnimatorSet().apply {
                        playTogether(animator, cardNumAnim, progressAnim, bsNumAnim)
                    }
                    // The set ends after its longest child, the 800 ms counters, not the 400 ms
                    // turn.
                    animatorSet.playSequentially(anim1)
                    animatorSet.addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {
                        }

                        override fun onAnimationEnd(animation: Animator) {
                            isAnimating = false
                        }

                        override fun onAnimationCancel(animation: Animator) {}
                        override fun onAnimationRepeat(animation: Animator) {}
                    })
                    animatorSet.start()
                }
            })
        }
    }

    /**
     * Visibility is set when the animator is built, not when it plays, so movingLayout is visible
     * as soon as startAnimation builds it.
     */
    private fun createLayoutAlphaAnimation(): Animator {
        movingLayout.visibility = View.VISIBLE
        return ObjectAnimator.ofFloat(movingLayout, View.ALPHA, 0f, 1f).setDuration(500)
    }

    /**
     * Slides movingLayout 30 dp past its resting place, then a second 500 ms animator started from
     * the end listener settles it back.
     */
    private fun createLayoutRightToLeftAnimation(): Animator {
        movingLayout.visibility = View.VISIBLE
        val screenWidth = context.resources.displayMetrics.widthPixels
        val translationX = dpToPx(tlationX)
        // Example at density 3, a 1080 px screen and a 600 px container: -540 + -240 = -780,
        // overshoot -780 - 300 - 90 = -1170, resting point -1080. The halving is integer division,
        // so odd widths round toward zero.
        val targetTranslationX = -screenWidth / 2 + translationX
        val targetTranslation =
            targetTranslationX + -cardContainer.width / 2 + dpToPx(-30)
        return ObjectAnimator.ofFloat(
            movingLayout,
            View.TRANSLATION_X,
            targetTranslation
        )
            .setDuration(500).apply {
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        // This settle animator belongs to no set, so it can still run after the
                        // outer set has ended; the container width is read again here.
                        ObjectAnimator.ofFloat(
                            movingLayout,
                            View.TRANSLATION_X,
                            targetTranslationX + -cardContainer.width / 2
                        )
                            .setDuration(500).start()
                    }
                })
            }
    }

    /**
     * kind picks the view: 1 writes "x<n>", 2 writes "<n>/<total>", 3 writes the bare number, and
     * any other kind animates without changing text.
     */
    private fun createNumberAnimation(kind: Int, min: Int, max: Int, total: Int): Animator {
        return ValueAnimator.ofInt(min, max).apply {
            duration = 800
            interpolator = AccelerateInterpolator()
            addUpdateListener { animator ->
                val currentValue = animator.animatedValue as Int
                when (kind) {
                    1 -> tvCardNum.text = "x$currentValue"
                    2 -> tvProgress.text = "${currentValue}/${total}"
                    3 -> tvBsNum.text = "$currentValue"
                }
            }
        }
    }

    private fun dpToPx(dp: Int): Float {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp.toFloat(),
            context.resources.displayMetrics
        )
    }

    /**
     * Scales red, green and blue by brightness and keeps alpha at 1, so 0.5 halves each channel
     * and 1 restores the original colors.
     */
    private fun setBrightness(imageView: ImageView, brightness: Float) {
        val colorMatrix = ColorMatrix().apply {
            setScale(brightness, brightness, brightness, 1f)
        }
        imageView.colorFilter = ColorMatrixColorFilter(colorMatrix)
    }

    private fun setupInitialState() {
        cardContainer.apply {
            scaleX = initScaleXY
            scaleY = initScaleXY
        }
        frontImage.visibility = View.VISIBLE
        backImage.visibility = View.INVISIBLE
        movingLayout.visibility = View.INVISIBLE
    }

    private fun swapCardImages() {
        isFront = !isFront
        frontImage.visibility =
            if (isFront) View.VISIBLE else View.INVISIBLE
        backImage.visibility =
            if (isFront) View.INVISIBLE else View.VISIBLE
    }

    /**
     * Restores transforms, brightness filters and the layout's alpha and translation, then
     * reapplies the initial visibilities and zero scale before another startAnimation.
     */
    fun resetAnimator() {
        isFront = true
        cardContainer.apply {
            translationX = 0F
            translationY = 0F
            scaleX = initScaleXY
            scaleY = initScaleXY
        }
        backImage.apply {
            rotationY = 0f
            cameraDistance = 0f
        }
        // 恢复亮度
        setBrightness(frontImage, 1f)
        frontImage.apply {
            rotationY = 0f
            cameraDistance = 0f
        }
        // 恢复亮度
        setBrightness(backImage, 1f)
        movingLayout.apply {
            translationX = 0F
            alpha = 0F
        }
        setupInitialState()
    }

    /**
     * position is 1-based; a position beyond the list size returns without change, and an entry
     * whose num is 0 leaves that kind's previous range and text untouched.
     */
    fun setNumAnimParam(
        kind: Int,
        listTask: ArrayList<TaskDrawResponse.TaskOptions>,
        position: Int
    ) {
        if (listTask.size < position) {
            return
        }
        when (kind) {
            1 -> {
                if (listTask[position - 1].num == 0) {
                    return
                }
                // The card counter always starts at 0, e.g. num 3 shows "x0" and counts to "x3".
                minCardNum = 0
                maxCardNum = listTask[position - 1].num
                tvCardNum.text = "x${minCardNum}"
            }

            2 -> {
                if (listTask[position - 1].num == 0) {
                    return
                }
                upgradeNumProgress = listTask[position - 1].upgradeNum
                // The counter ends at currentNum and starts num below it: currentNum 7, num 3 and
                // upgradeNum 10 show "4" now and count from "4/10" to "7/10" during the flip.
                minProgress = listTask[position - 1].currentNum - listTask[position - 1].num
                maxProgress = listTask[position - 1].currentNum
                tvProgress.text = "${minProgress}"
            }

            3 -> {
                if (listTask[position - 1].num == 0) {
                    return
                }
                minBsNum = listTask[position - 1].currentNum - listTask[position - 1].num
                maxBsNum = listTask[position - 1].currentNum
                tvBsNum.text = "$minBsNum"
            }
        }
    }

    /**
     * Timeline: rise and scale together for 200 ms, slide left for 250 ms, then flip, slide and
     * fade together; the outer set ends 500 ms into that last stage.
     */
    fun startAnimation() {
        isAnimating = true
        // 上移并缩放
        val scaleDown = ObjectAnimator.ofFloat(cardContainer, View.TRANSLATION_Y, dpToPx(tlationY))
            .setDuration(carTime1)
        val animScale = ObjectAnimator.ofPropertyValuesHolder(
            cardContainer,
            PropertyValuesHolder.ofFloat(View.SCALE_X, scaleXY),
            PropertyValuesHolder.ofFloat(View.SCALE_Y, scaleXY)
        ).setDuration(carTime1)

        // 向左移动
        val targetTranslationX = dpToPx(tlationX)
        val slideLeft = ObjectAnimator.ofFloat(
            cardContainer,
            View.TRANSLATION_X,
            targetTranslationX
        ).setDuration(carTime2)

        val flipAnimator = createFlipAnimation()
        val layoutMoveLeftAnim = createLayoutRightToLeftAnimation()
        val alphaAnimator = createLayoutAlphaAnimation()

        AnimatorSet().apply {
            val anim1 = AnimatorSet().apply {
                playTogether(scaleDown, animScale)
            }
            val anim2 = AnimatorSet().apply {
                playTogether(flipAnimator, layoutMoveLeftAnim, alphaAnimator)
            }
            playSequentially(anim1, slideLeft, anim2)
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    // By now the first flip half has already shown the back face, so toggling
                    // isFront to false keeps the same visibilities and records the face.
                    swapCardImages() // 在翻转完成后交换图片
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
            start()
        }

    }
}
