/*
 * Shows a full-width popup from the pop_permission layout with a title and subtitle, dimming the
 * host activity's window while it is up. initVal stores the activity and texts and then builds the
 * view, so it must run before the popup is shown. The dim is applied during that build rather than
 * when the popup appears, and the dismiss listener undoes it.
 */
package com.taltalia.walk.dialog

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.TextView
import com.taltalia.walk.R

class PermissionPopup: PopupWindow() {
    var context: Activity? = null
    var title: String? = null
    var subtitle: String? = null

    /**
     * An alpha of exactly 1f counts as undimmed and clears FLAG_DIM_BEHIND; any other value, such
     * as the 0.5f used below, sets it. The attributes are written back so the change takes effect.
     */
    fun backgroundAlpha(context: Activity, bgAlpha: Float) {
        val lp: WindowManager.LayoutParams = context.window.attributes
        lp.alpha = bgAlpha
        if (bgAlpha == 1f) {
            context.window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        } else {
            context.window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        context.window.attributes = lp
    }

    fun initVal(context: Activity, title: String, subtitle: String) {
        this.context = context
        this.title = title
        this.subtitle = subtitle
        initView()
    }

    fun initView() {
        width = WindowManager.LayoutParams.MATCH_PARENT
        height = WindowManager.LayoutParams.WRAP_CONTENT
        setOutsideTouchable(false)
        val view: View =
            LayoutInflater.from(context).inflate(R.layout.pop_permission, null)
        // A spec of 0 means unspecified mode, so the view is measured at its own content size.
        view.measure(0, 0)
        setContentView(view)
        backgroundAlpha(context!!, 0.5f)
        setOnDismissListener(PopupWindow.OnDismissListener {
            backgroundAlpha(
                context!!,
                1f
            )
        })
        val tvTitle = view.findViewById<TextView>(R.id.tv_title)
        val tvSubtitle = view.findViewById<TextView>(R.id.tv_subtitle)

        tvTitle.setText(title)
        tvSubtitle.setText(subtitle)
    }
}
