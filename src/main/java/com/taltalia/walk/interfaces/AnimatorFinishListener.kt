/*
 * Single no-argument callback that implementers run when an animation completes.
 */
package com.taltalia.walk.interfaces

/**
 * page: 动画完成
 */
interface AnimatorFinishListener {
    fun setOnAnimatorFinishListener()
}
