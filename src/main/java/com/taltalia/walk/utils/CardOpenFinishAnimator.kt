/*
 * Raises a list, an animation view and a hint text by one shared offset while the list and hint
 * fade in, then notifies the listener that the sequence is done. The offset grows with
 * moveRowSize, and getIsAnimatingOpenFinish reports true from startAnimation until that listener
 * call returns.
 */
package com.taltalia.walk.utils

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import app.rive.runtime.kotlin.RiveAnimationView

import com.taltalia.walk.interfaces.AnimatorFinishListener

class CardOpenFinishAnimator(
    private val context: Context,
    private val rivCar: RiveAnimationView,
    private val tvHintText: AppCompatTextView,
    private val recycleOpen: RecyclerView,
    private val moveRowSize: Int,
    animatorFinishListener: AnimatorFinishListener
) {
    private var animatorFinishListener: AnimatorFinishListener? = null
    private var isAnimating = false
    /**
     * Fewer than 3 rows use -200; from 3 rows up it is -100 per row, e.g. 4 rows give -400, and
     * the value goes through ToolUtils.dip2px before use.
     */
    private val tlationY =
        if (moveRowSize < 3) -200f else -moveRowSize * 100f
    private val tlationYTime = 500L
    private val alphaTime = 100L

    init {
        // 设置监听器
        this.animatorFinishListener = animatorFinishListener
    }

    fun getIsAnimatingOpenFinish(): Boolean {
        return isAnimating
    }

    /**
     * Targets are absolute translationY values, so running it again does not add to the offset;
     * the 100 ms fades finish well before the 500 ms moves.
     */
    fun startAnimation() {
        isAnimating = true
        val animatorSet = AnimatorSet()
        // 上移并渐显
        val topRecycle =
            ObjectAnimator.ofFloat(recycleOpen, View.TRANSLATION_Y, ToolUtils.dip2px(tlationY).toFloat())
                .setDuration(tlationYTime)
        val animAlphaRecycle =
            ObjectAnimator.ofFloat(recycleOpen, View.ALPHA, 0f, 1f).setDuration(alphaTime)
        val topCar =
            ObjectAnimator.ofFloat(rivCar, View.TRANSLATION_Y, ToolUtils.dip2px(tlationY).toFloat())
                .setDuration(tlationYTime)
        val topHint =
            ObjectAnimator.ofFloat(tvHintText, View.TRANSLATION_Y, ToolUtils.dip2px(tlationY).toFloat())
                .setDuration(tlationYTime)
        val animHint =
            ObjectAnimator.ofFloat(tvHintText, View.ALPHA, 0f, 1f).setDuration(alphaTime)

        val animatorTop = AnimatorSet().apply {
            playTogether(
                topRecycle, animAlphaRecycle,
                topCar,
                topHint,
                animHint
            )
        }
        animatorSet.playSequentially(animatorTop)
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                // The listener runs before isAnimating is cleared, so a getIsAnimatingOpenFinish
                // call made inside it still returns true.
                animatorFinishListener?.setOnAnimatorFinishListener()
                isAnimating = false
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        animatorSet.start()
    }
}
