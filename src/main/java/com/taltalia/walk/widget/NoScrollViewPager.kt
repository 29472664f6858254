/*
 * A ViewPager that the user cannot page by swiping or by keys, so only code changes the page,
 * through setCurrentItem.
 */
package com.taltalia.walk.widget

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

import kotlin.math.abs

class NoScrollViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) :
    ViewPager(context, attrs) {
    override fun setCurrentItem(item: Int) {
        // Animates only a move of one page, e.g. from 2 to 3; a jump such as 0 to 3 switches
        // instantly.
        super.setCurrentItem(item, abs(currentItem - item) == 1)
    }

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        return false
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return false
    }

    override fun executeKeyEvent(event: KeyEvent): Boolean {
        return false
    }
}
