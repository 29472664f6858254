package com.taltalia.walk.network

import com.taltalia.walk.model.responses.ParentResponse
import com.taltalia.walk.utils.ToastUtils

import unnamed.js
import unnamed.m5
import unnamed.p
import unnamed.vt

class ApiClient {
    private val compositeDisposable = m5()

    fun <T> call(apiCall: vt<ParentResponse<T>>, callback: ApiCallback<T>) {
        val disposable = apiCall.e(js.a()).b(p.a())
            .c({ response: ParentResponse<T> ->
                if (response.code == 200) {
                    callback.onSuccess(response.data, response.msg)
                } else {
                    if (response.code != 401 && response.code != 300 && response.code != 201) {
                        ToastUtils.show(response.msg)
                    }
                    callback.onFailure(response.code, response.msg)
                }
            }, { e: Throwable ->
                callback.onFailure(500, e.message.toString())
            })
        compositeDisposable.a(disposable)
    }

    fun clear() {
        compositeDisposable.c()
    }
}
