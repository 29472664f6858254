/*
 * Loads images into ImageViews through Glide, using the application context held by AppApplication
 * and throwing if that context is null. The two loadImage overloads cache both the source and the
 * transformed result on disk and fit-centre the image; only the three-argument one shows a
 * placeholder and turns off animation. loadImageBlack applies GrayscaleTransformation and keeps
 * Glide's default caching.
 */
package com.taltalia.walk.utils

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.taltalia.walk.AppApplication

object ImageUtils {
    /**
     * 加载网络图片
     * @param url 图片URL
     * @param imageView 要显示图片的ImageView
     * @param defaultImageId 默认图片资源ID
     */
    fun loadImage(url: String?, imageView: ImageView, defaultImageId: Int) {
        // Because the application context is used, requests are not tied to an Activity or
        // Fragment lifecycle.
        Glide.with(AppApplication.context!!)
            .load(url)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .placeholder(defaultImageId)
            .fitCenter()
            .dontAnimate()
            .into(imageView)
    }

    fun loadImageBlack(url: String?, imageView: ImageView) {
        val options = RequestOptions().transform(GrayscaleTransformation())
        Glide.with(AppApplication.context!!)
            .load(url)
            .apply(options)
            .into(imageView)
    }

    fun loadImage(url: String?,imageView: ImageView) {
        Glide.with(AppApplication.context!!)
            .load(url)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .fitCenter()
            .into(imageView)
    }
}
