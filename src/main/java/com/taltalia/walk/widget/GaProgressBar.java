/*
 * Draws a rounded progress bar, vertical or horizontal, filled in proportion to progress over max.
 * Styled attributes set colours, inset, corner radius and outline width at construction, and the
 * paints built there are reused on every draw. Each onDraw recomputes the inner area from the
 * current size and padding, clamps progress to max, and paints the background, the fill and, only
 * for the horizontal bar, the outline. setProgress and setProgressColor trigger a redraw; setMax
 * only stores the value for the next draw.
 */
package com.taltalia.walk.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.taltalia.walk.R;
import com.taltalia.walk.utils.ToolUtils;

public class GaProgressBar extends View {
    public Paint backgroundPaint, progressPaint, strokePaint;
    public float viewHeight;   //view高度
    public float viewWidth;    //view宽度
    public long max;    //最大值
    public long progress; //进度
    /**
     * Filled length in pixels along the bar's axis, recomputed on every draw and capped at the
     * inner height or width.
     */
    public float progressSize;
    public int orientation;//进度条方向 0纵向 1横向
    public int cornerRadius = 0;        // 圆角
    /**
     * Inset in pixels between the view edge and the fill on every side; converted from dp in
     * loadAttributes.
     */
    public int padding = 0;         // padding
    public int strokeWidth;
    public float innerWidth;// 内容宽度
    public float innerHeight;// 内容高度
    public OnProgressListener listener;

    public GaProgressBar(Context context) {
        this(context, null);
    }

    public GaProgressBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        loadAttributes(attrs);
    }

    public GaProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadAttributes(attrs);
    }

    public final void loadAttributes(@Nullable AttributeSet attrs) {
        // Padding defaults to 2 and corner radius to 3 before dip2px. A stroke width of 0 skips the
        // outline.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.GaProgressBar);
        int backgroundColor = typedArray.getColor(R.styleable.GaProgressBar_barEmptyColor, Color.BLACK);
        int progressColor = typedArray.getColor(R.styleable.GaProgressBar_barFillColor, Color.BLACK);
        int strokeColor = typedArray.getColor(R.styleable.GaProgressBar_barBorderColor, Color.BLACK);
        strokeWidth = typedArray.getColor(R.styleable.GaProgressBar_barBorderWidth, 0);
        orientation = typedArray.getInteger(R.styleable.GaProgressBar_barDirection, 0);
        padding = typedArray.getInteger(R.styleable.GaProgressBar_barInset, 2);
        // Radius is converted to pixels at once, padding and strokeWidth after the array is
        // recycled; all three are pixels from here on.
        cornerRadius = ToolUtils.INSTANCE.dip2px(typedArray.getInteger(R.styleable.GaProgressBar_barRadius, 3));
        typedArray.recycle();
        padding = ToolUtils.INSTANCE.dip2px(padding);
        strokeWidth = ToolUtils.INSTANCE.dip2px(strokeWidth);

        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(backgroundColor);
        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setColor(progressColor);

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(strokeColor);
        strokePaint.setStrokeWidth(strokeWidth);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        viewHeight = getHeight();   //获取View高度
        viewWidth = getWidth();     //获取View宽度
        innerHeight = viewHeight - 2 * padding;
        innerWidth = viewWidth - 2 * padding;
        // Clamping writes back to the field, so a progress set above max reads as max afterwards.
        if (progress >= max) {
            progress = max;
        }
        if (orientation == 0) {
            // E.g. innerHeight 92, max 100, progress 25: 92 / 100 * 25 = 23 pixels of fill.
            progressSize = innerHeight / (float) max * progress;//计算当前进度
            if (progressSize >= innerHeight) {
                progressSize = innerHeight;
            }
        } else {
            progressSize = innerWidth / (float) max * progress;//计算当前进度
            if (progressSize >= innerWidth) {
                progressSize = innerWidth;
            }
        }
        // The vertical fill's top is pushed down by innerHeight - progressSize so it grows upward
        // from the bottom; with the numbers above it spans from padding + 69 to viewHeight -
        // padding.
        if (orientation == 0) {// 纵向进度条
            backgroundPaint.setStrokeWidth(viewWidth);
            progressPaint.setStrokeWidth(viewWidth - 2 * padding);
            /* 1 绘制最底部背景 */
            canvas.drawRoundRect(0, 0, viewWidth, viewHeight, cornerRadius, cornerRadius, backgroundPaint);
            /* 2 绘制进度部分 */
            canvas.drawRoundRect(padding, padding + (innerHeight - progressSize), padding + innerWidth, viewHeight - padding, cornerRadius, cornerRadius, progressPaint);
        } else {// 横向进度条
            backgroundPaint.setStrokeWidth(viewHeight);
            progressPaint.setStrokeWidth(viewHeight - 2 * padding);

            /* 1 绘制最底部背景 */
            canvas.drawRoundRect(0, 0, viewWidth, viewHeight, cornerRadius, cornerRadius, backgroundPaint);
            /* 2 绘制进度部分 */
            if(progress>0){
                // The fill starts at the left inset and runs progressSize pixels; e.g. padding 4,
                // innerWidth 192, max 100, progress 40 gives a right edge of 4 + 76.8 = 80.8.
                // Nothing is drawn at zero progress.
                canvas.drawRoundRect(padding, padding, padding + progressSize, viewHeight - padding, cornerRadius, cornerRadius, progressPaint);
            }

            /*2.1 绘制描边*/
            if(strokeWidth > 0){
                // strokeWidth is an int, so strokeWidth/2 divides as integers: a 3-pixel stroke is
                // inset by 1, keeping the centred line's outer edge near the view bounds.
                float startX = strokeWidth/2;
                float startY = strokeWidth/2;
                float endX = viewWidth- strokeWidth/2;
                float endY = viewHeight- strokeWidth/2;
                canvas.drawRoundRect(startX, startY, endX, endY, cornerRadius, cornerRadius, strokePaint);


                /* 2.2 绘制描边部分 */
                if(progress>0){
                    // A second outline traced around the filled part, ending half a stroke before
                    // the fill's right edge.
                    canvas.drawRoundRect(strokeWidth/2,
                        strokeWidth/2,
                                progressSize+ padding - strokeWidth/2,
                            viewHeight - strokeWidth/2,
                            cornerRadius,
                            cornerRadius,
                            strokePaint);
                }

            }

        }
    }

    /**
     * 设置最大值
     *
     * @param max 最大值 用于计算百分比
     */
    public void setMax(long max) {
        // No invalidate here; the new max is applied at the next draw, for example after
        // setProgress.
        this.max = max;
    }

    /**
     * 设置进度
     *
     * @param progress 当前进度值
     */
    public void setProgress(long progress) {
        this.progress = progress;
        invalidate();
    }

    /**
     * 设置进度条颜色
     */
    public void setProgressColor(int color) {
        this.progressPaint.setColor(color);
        invalidate();
    }

    public void setOnProgressListener(OnProgressListener onProgressListener) {
        // OnProgressListener declares no methods, so the stored listener receives no callbacks
        // from this class.
        this.listener = onProgressListener;
    }

    public interface OnProgressListener {

    }
}
