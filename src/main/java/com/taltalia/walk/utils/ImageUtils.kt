package com.taltalia.walk.utils

import android.widget.ImageView
import com.bumptech.glide.a
import com.taltalia.walk.AppApplication
import unnamed.eq
import unnamed.m7

object ImageUtils {
    /**
     * 加载网络图片
     * @param url 图片URL
     * @param imageView 要显示图片的ImageView
     * @param defaultImageId 默认图片资源ID
     */
    fun loadImage(url: String?, imageView: ImageView, defaultImageId: Int) {
        // !! throws if AppApplication.context is null.
        a.t(AppApplication.context!!)
            .r(url)
            .f(m7.a)
            .T(defaultImageId)
            .i()
            .g()
            .t0(imageView)
    }

    /**
     * Unlike loadImage, this passes no placeholder id.
     */
    fun loadImageBlack(url: String?, imageView: ImageView) {
        val options = eq().e0(GrayscaleTransformation())
        a.t(AppApplication.context!!)
            .r(url)
            .a(options)
            .t0(imageView)
    }

    fun loadImage(url: String?,imageView: ImageView) {
        a.t(AppApplication.context!!)
            .r(url)
            .f(m7.a)
            .i()
            .t0(imageView)
    }
}
