/*
 * Bottom sheet that updates the account's sex field by posting an AccountRequest to the
 * account-update endpoint, then notifies OnListener and closes. Both choice buttons call
 * submitData, each with its own code.
 */
package com.taltalia.walk.dialog

import com.taltalia.walk.databinding.DialogSexBinding
import com.taltalia.walk.model.requests.AccountRequest
import com.taltalia.walk.network.ApiCallback
import com.taltalia.walk.network.ApiClient
import com.taltalia.walk.network.ApiService
import com.taltalia.walk.network.RetrofitClient
import com.taltalia.walk.utils.ToastUtils

class SexDialog: BaseBottomDialog<DialogSexBinding>() {
    private val apiService = RetrofitClient.getInstance().create(ApiService::class.java)
    private val apiClient = ApiClient()
    private var listener: OnListener? = null

    /**
     * Only sex is set on the request. On success the listener must already be set through
     * setOnDialogListener, since it is notified before the toast and dismiss.
     */
    private fun submitData(sex: Int) {
        val request = AccountRequest().apply {
            this.sex = sex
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

    /**
     * Male sends 1 and female sends 2; cancel dismisses without sending any request.
     */
    override fun initView() {
        binding.btnMale.setOnClickListener {
            submitData(1)
        }
        binding.btnFemale.setOnClickListener {
            submitData(2)
        }
        binding.btnCancel.setOnClickListener {
            dismiss()
        }
    }

    fun setOnDialogListener(listener: OnListener?) {
        this.listener = listener
    }

    interface OnListener {
        fun onConfirm()
    }
}
