/*
 * A Glide transformation that turns an image grey by drawing a mutable copy of the bitmap onto
 * itself through a zero-saturation colour matrix.
 */
package com.taltalia.walk.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

class GrayscaleTransformation : BitmapTransformation() {
    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // The source stays untouched. Throws if the source reports no config. The pool and output
        // size are not used.
        val bitmap = toTransform.copy(toTransform.config!!, true)
        val canvas = Canvas(bitmap)

        val paint = Paint()
        val matrix = ColorMatrix().apply { setSaturation(0f) }
        paint.colorFilter = ColorMatrixColorFilter(matrix)

        // Drawing the bitmap onto its own canvas replaces every pixel with its grey value.
        canvas.drawBitmap(bitmap, 0f, 0f, paint)
        return bitmap
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {}
}
