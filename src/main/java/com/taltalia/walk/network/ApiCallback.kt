/*
 * ApiClient reports each request's result through this pair of methods.
 */
package com.taltalia.walk.network

interface ApiCallback<T> {
    fun onSuccess(data: T?,msg:String)
    fun onFailure(code: Int, msg: String)
}
