/*
 * Turns between two stacked ImageViews with a 3D rotation around the Y axis, dimming the face as
 * it turns edge-on. startFlipAnimation runs a fixed front-to-back turn as two chained 500 ms
 * animators and leaves isFront unchanged. flip runs one 4-second sweep from whichever view isFront
 * selects, then toggles isFront, so repeated calls alternate direction. Both methods set each
 * view's cameraDistance before starting, which softens the perspective stretch of the near edge.
 */
package com.taltalia.walk.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.graphics.Camera
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.LightingColorFilter
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView

class FlipAnimator(private val frontImage: ImageView, private val backImage: ImageView) {
    /**
     * flip toggles this right after starting the animator, not when it ends. A second call during
     * a sweep therefore starts from the other view.
     */
    private var isFront = true
    private val camera = Camera()
    /**
     * Used only by flip; the startFlipAnimation halves use 500 ms each.
     */
    private val duration = 4000L // 4秒的动画时长

    private fun setBrightness(view: ImageView, brightness: Float) {
        val colorMatrix = ColorMatrix().apply {
            // Multiplies R, G and B by brightness and keeps alpha, so 0.5 halves every colour
            // channel.
            setScale(brightness, brightness, brightness, 1f)
        }
        view.colorFilter = ColorMatrixColorFilter(colorMatrix)
    }

    fun startFlipAnimation() {
        // Two 500 ms halves. The front turns 0→90, then the back turns -90→0, so the image is
        // never seen from behind.
        val animator = ValueAnimator.ofFloat(0f, 90f).apply {
            duration = 500
            addUpdateListener { animation ->
                val value = animation.animatedValue as Float
                frontImage.rotationY = value
                // Brightness falls from 1 at 0° to 0.5 at 90°.
                setBrightness(frontImage, 1 - value/180)
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // At 90° the front is edge-on, so it is hidden here and the back takes over
                    // from -90°.
                    frontImage.visibility = View.INVISIBLE
                    backImage.visibility = View.VISIBLE
                    backImage.rotationY = -90f

                    val animator2 = ValueAnimator.ofFloat(-90f, 0f).apply {
                        duration = 500
                        addUpdateListener { animation ->
                            val value = animation.animatedValue as Float
                            backImage.rotationY = value
                            // Brightness rises from 0.5 at -90° to 1 at 0°, continuing from where
                            // the front stopped.
                            setBrightness(backImage, 1 + value/180)
                        }
                    }

                    // 调整相机距离以获得更好的3D效果
                    listOf(frontImage, backImage).forEach { view ->
                        view.cameraDistance = 4f * view.resources.displayMetrics.density * view.resources.configuration.densityDpi
                    }

                    animator2.start()
                }
            })
        }

        // 调整相机距离
        listOf(frontImage, backImage).forEach { view ->
            view.cameraDistance = 4f * view.resources.displayMetrics.density * view.resources.configuration.densityDpi
        }

        animator.start()
    }


    fun flip() {
        val fromView = if (isFront) frontImage else backImage
        val toView = if (isFront) backImage else frontImage

        val animator = ValueAnimator.ofFloat(0f, 180f)
        animator.addUpdateListener { animation ->
            val rotation = animation.animatedValue as Float

            camera.apply {
                save()
                // The camera angle mirrors past 90°, so 120° gives 60°. The result is copied into
                // the matrix object returned by fromView.matrix, and the translations centre the
                // turn on the view.
                val flippedRotation = if (rotation <= 90) rotation else 180 - rotation
                rotateY(flippedRotation)
                fromView.rotationY = rotation
                getMatrix(fromView.matrix)

                fromView.matrix.apply {
                    preTranslate(-fromView.width / 2f, -fromView.height / 2f)
                    postTranslate(fromView.width /2f , fromView.height /2f)
                }
                restore()
            }

            // 计算亮度渐变
            val colorBrightness = (if (rotation < 90) {
                // For example, 0° gives 1.0, 60° gives about 0.67, 90° gives 0.0, and 180° gives
                // 0.5.
                1.0f - (rotation / 180.0f)
            } else {
                (rotation - 90.0f) / 180.0f
            })

            // LightingColorFilter multiplies each channel by the grey value and adds black, which
            // adds nothing.
            fromView.colorFilter = LightingColorFilter(
                Color.rgb(colorBrightness, colorBrightness, colorBrightness),
                Color.BLACK
            )

            // 在90度时切换视图
            if (rotation >= 90f && toView.visibility != View.VISIBLE) {
                // Clears what an earlier sweep left on the view being revealed.
                toView.rotationY = 0f
                toView.colorFilter = null
                // The condition holds on only one frame per sweep, because toView is visible
                // afterwards.
                toView.visibility = View.VISIBLE
                // fromView keeps getting rotation and filter updates while hidden for the rest of
                // the sweep.
                fromView.visibility = View.INVISIBLE
            }
        }

        animator.duration = duration
        animator.interpolator = AccelerateDecelerateInterpolator()

        // 设置相机距离
        frontImage.cameraDistance = 8f * frontImage.resources.displayMetrics.density * frontImage.resources.configuration.densityDpi
        backImage.cameraDistance = 8f * backImage.resources.displayMetrics.density * backImage.resources.configuration.densityDpi

        animator.start()
        isFront = !isFront
    }
}
