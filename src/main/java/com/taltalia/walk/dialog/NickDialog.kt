/*
 * Collects a nickname from a text field and sends it to the account-update endpoint through
 * ApiClient, then tells the caller through OnListener and closes. initView wires the buttons:
 * confirm runs submitData, which validates the text, builds the request and handles the reply,
 * while cancel only dismisses.
 */
package com.taltalia.walk.dialog

import android.text.TextUtils
import com.taltalia.walk.databinding.DialogNickBinding
import com.taltalia.walk.model.requests.AccountRequest
import com.taltalia.walk.network.ApiCallback
import com.taltalia.walk.network.ApiClient
import com.taltalia.walk.network.ApiService
import com.taltalia.walk.network.RetrofitClient
import com.taltalia.walk.utils.ToastUtils

class NickDialog: BaseDialog<DialogNickBinding>() {
    private val apiService = RetrofitClient.getInstance().create(ApiService::class.java)
    private val apiClient = ApiClient()
    private var listener: OnListener? = null

    override fun initView() {
        binding.btnAgress.setOnClickListener {
            submitData()
        }
        binding.btnCancel.setOnClickListener {
            dismiss()
        }
    }

    fun setOnDialogListener(listener: OnListener?) {
        this.listener = listener
    }

    /**
     * TextUtils.isEmpty rejects only an empty string, so a single space passes and is sent. On
     * success the listener passed to setOnDialogListener must be non-null; it is notified before
     * the toast and dismiss.
     */
    fun submitData() {
        val nick = binding.etNick.text.toString()
        if (TextUtils.isEmpty(nick)) {
            ToastUtils.show("请输入您的昵称")
            return
        }
        val request = AccountRequest().apply {
            nickName = nick
        }
        apiClient.call(apiService.accountUpdate(request), object : ApiCallback<Any> {
            override fun onSuccess(data: Any?, msg: String) {
                listener!!.onConfirm()
                ToastUtils.show("修改成功")
                dismiss()
            }

            override fun onFailure(code: Int, msg: String) {

            }

        })
    }

    interface OnListener {
        fun onConfirm()
    }
}
