/*
 * Runs Retrofit observables on the io scheduler and reports each ParentResponse to an ApiCallback
 * on the Android main thread. Every subscription stays in one CompositeDisposable until clear is
 * called.
 */
package com.taltalia.walk.network

import com.taltalia.walk.model.responses.ParentResponse
import com.taltalia.walk.utils.ToastUtils

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

class ApiClient {
    private val compositeDisposable = CompositeDisposable()

    fun <T> call(apiCall: Observable<out ParentResponse<out T>>, callback: ApiCallback<in T>) {
        // A transport or parse error becomes onFailure(500, message), and a null message arrives
        // as the text "null".
        val disposable = apiCall.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response: ParentResponse<out T> ->
                if (response.code == 200) {
                    callback.onSuccess(response.data, response.msg)
                } else {
                    // Codes 401, 300 and 201 skip the toast but still reach onFailure. For
                    // example, code 403 shows msg and then fails.
                    if (response.code != 401 && response.code != 300 && response.code != 201) {
                        ToastUtils.show(response.msg)
                    }
                    callback.onFailure(response.code, response.msg)
                }
            }, { e: Throwable ->
                callback.onFailure(500, e.message.toString())
            })
        compositeDisposable.add(disposable)
    }

    fun clear() {
        // clear disposes pending calls, so their callbacks never fire, but unlike dispose it
        // leaves the client usable for later calls.
        compositeDisposable.clear()
    }
}
