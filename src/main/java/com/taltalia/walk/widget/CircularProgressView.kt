package com.taltalia.walk.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import androidx.annotation.ColorRes

/**
 * A ring that fills clockwise from 12 o'clock with progress out of the maximum, over a faint full
 * ring. Progress past the maximum fills the ring and no more.
 */
class CircularProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val backgroundPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val progressPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val oval = RectF()
    private var maxProgress = 100
    private var progress = 0

    init {
        backgroundPaint.style = Paint.Style.STROKE
        backgroundPaint.color = context.getColor(android.R.color.darker_gray)
        backgroundPaint.alpha = 60
        progressPaint.style = Paint.Style.STROKE
        progressPaint.color = context.getColor(android.R.color.holo_green_dark)
    }

    fun setMaxProgress(maxProgress: Int) {
        this.maxProgress = maxProgress
        invalidate()
    }

    fun setProgress(progress: Int) {
        this.progress = progress
        invalidate()
    }

    /**
     * Takes a colour resource id such as R.color.color_00B507, not a colour value.
     */
    fun setProgColor(@ColorRes colorRes: Int) {
        progressPaint.color = context.getColor(colorRes)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The ring is a tenth of the smaller side thick, so it suits small grid cells and the big
        // ring alike, and it is centred in the view.
        val size = minOf(width, height).toFloat()
        val stroke = size / 10f
        backgroundPaint.strokeWidth = stroke
        progressPaint.strokeWidth = stroke
        val left = (width - size + stroke) / 2f
        val top = (height - size + stroke) / 2f
        oval.set(left, top, left + size - stroke, top + size - stroke)
        canvas.drawArc(oval, 0f, 360f, false, backgroundPaint)
        val sweep = 360f * progress.coerceIn(0, maxProgress) / maxProgress
        canvas.drawArc(oval, -90f, sweep, false, progressPaint)
    }
}
