/*
 * Shows a short, centred toast built from the item_toast layout, with the message set on its
 * tv_toast text view. The view is inflated with AppApplication.context.
 */
package com.taltalia.walk.utils

import android.view.Gravity
import android.view.LayoutInflater
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import com.taltalia.walk.AppApplication
import com.taltalia.walk.R

object ToastUtils {
    fun show(message: String){
        val inflater = LayoutInflater.from(AppApplication.context)
        // With a null root, layout params on the layout's root element are ignored.
        val view = inflater.inflate(R.layout.item_toast, null)
        val textview = view.findViewById<AppCompatTextView>(R.id.tv_toast)
        textview.text = message

        val toast = Toast(AppApplication.context)
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.duration = Toast.LENGTH_SHORT
        toast.view = view
        toast.show()
    }
}
