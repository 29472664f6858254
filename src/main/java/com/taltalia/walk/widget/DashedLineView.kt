/*
 * Draws one grey vertical dashed line down the horizontal centre of the view, from top to bottom,
 * with a paint that is set up once at construction.
 */
package com.taltalia.walk.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import com.taltalia.walk.R

class DashedLineView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint: Paint = Paint()
    private val pathEffect: DashPathEffect

    init {
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = 5f
        paint.color = context.getColor(R.color.color_CCCCCC)
        // Dashes and gaps are each 10 px long, starting with no phase offset.
        pathEffect = DashPathEffect(floatArrayOf(10f, 10f), 0f)
        paint.pathEffect = pathEffect
    }

    public override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Uses the measured size, so the line follows whatever width and height the layout gives
        // the view.
        canvas.drawLine(
            measuredWidth / 2f,
            0f,
            measuredWidth / 2f,
            measuredHeight.toFloat(),
            paint
        )
    }

}
