/*
 * Presents the privacy notice with three tappable document titles, each opening WebActivity on an
 * agreement page, and reports the user's agree or decline choice through OnListener. initView
 * builds one SpannableStringBuilder, attaches a ClickableSpan to each title and gives it to a
 * TextView with LinkMovementMethod, without which the spans would not receive taps. The three
 * spans share a black, bold, underlined style and differ only in the code query parameter and the
 * title extra.
 */
package com.taltalia.walk.dialog

import android.content.Intent
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.taltalia.walk.R
import com.taltalia.walk.activity.WebActivity
import com.taltalia.walk.databinding.DialogPrivacyBinding
import com.taltalia.walk.utils.ToolUtils

class PrivacyDialog : BaseDialog<DialogPrivacyBinding>() {
    private var listener: OnListener? = null
    override fun initView() {
        val sb = SpannableStringBuilder()
        sb.append("1、 您可以查看《用户协议》和《隐私政策》以及《儿童隐私保护声明》以便了解我们收集、使用、共享、存储信息的情况，以及对信息的保护措施。\n" +
                "2、摄像头、麦克风、电话、位置及相册（存储)权限均不会默认或强制开启收集信息，您可以拒绝向我们提供上述权限，相关功能可能会受影响，但不影响您使用其他功能。我们可能会申请位置权限，用于丰富信息推荐维度，城市/区县位置无需使用位置权限，仅通过IP地址确定，不会收集精确位置信息。")
        // Span ranges cover the bracketed document titles in the text above
        val clickText1 = object :ClickableSpan(){
            override fun onClick(widget: View) {
                // The version from ToolUtils.getAppVersion(false) is read at tap time, so each
                // click builds a fresh URL; WebActivity gets it under the url extra together with
                // a title extra.
                val url = "https://docs.example/aggreement?appid=YOUR_APP_ID&channelid=YOUR_CHANNEL_ID&versionno=${ToolUtils.getAppVersion(false)}&code=user_greement"
                startActivity(Intent(context, WebActivity::class.java).putExtra("url",url).putExtra("title","用户协议"))
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = context!!.resources.getColor(R.color.black)
                ds.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                ds.isUnderlineText = true
            }
        }
        // End offsets are exclusive: 8 to 14 covers indices 8 through 13, six characters, which
        // are the two brackets around the four-character title; 15 to 21 and 23 to 33 follow the
        // same rule. Editing the leading text shifts every title, so these offsets must move with
        // it.
        sb.setSpan(clickText1,8,14,0)


        val clickText2 = object :ClickableSpan(){
            override fun onClick(widget: View) {
                val url = "https://docs.example/aggreement?appid=YOUR_APP_ID&channelid=YOUR_CHANNEL_ID&versionno=${ToolUtils.getAppVersion(false)}&code=privacy_greement"
                startActivity(Intent(context, WebActivity::class.java).putExtra("url",url).putExtra("title","隐私政策"))
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = context!!.resources.getColor(R.color.black)
                ds.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                ds.isUnderlineText = true
            }
        }
        sb.setSpan(clickText2,15,21,0)


        val clickText3 = object :ClickableSpan(){
            override fun onClick(widget: View) {
                val url = "https://docs.example/aggreement?appid=YOUR_APP_ID&channelid=YOUR_CHANNEL_ID&versionno=${ToolUtils.getAppVersion(false)}&code=children_privacy"
                startActivity(Intent(context, WebActivity::class.java).putExtra("url",url).putExtra("title","儿童隐私保护声明"))
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = context!!.resources.getColor(R.color.black)
                ds.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                ds.isUnderlineText = true
            }
        }
        sb.setSpan(clickText3,23,33,0)

        binding.tvPrivacy.setMovementMethod(LinkMovementMethod.getInstance())
        binding.tvPrivacy.setText(sb, TextView.BufferType.SPANNABLE)
        // A transparent highlight stops the TextView from painting a pressed background over a
        // title when it is tapped.
        binding.tvPrivacy.setHighlightColor(context!!.resources.getColor(android.R.color.transparent))

        // Both buttons report the choice before dismissing; with no listener set, the tap still
        // closes the dialog and the choice is dropped.
        binding.btnAgress.setOnClickListener {
            listener?.onConfirm(true)
            dismiss()
        }
        binding.btnCancel.setOnClickListener {
            listener?.onConfirm(false)
            dismiss()
        }
    }

    fun setOnDialogListener(listener: OnListener?) {
        this.listener = listener
    }

    interface OnListener {
        fun onConfirm(agreed:Boolean)
    }
}
