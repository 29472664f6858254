/*
 * Declares the Retrofit endpoints for login, binding, account, feedback, walk and task calls. Each
 * method returns a cold Observable of ParentResponse, so no request is sent until something
 * subscribes, normally ApiClient.call. Paths are relative, so they resolve against the Retrofit
 * instance's base URL. Responses pass through the converter registered on that instance, such as
 * CustomConverterFactory, before the typed ParentResponse is built.
 */
package com.taltalia.walk.network

import com.taltalia.walk.model.requests.AccountRequest
import com.taltalia.walk.model.requests.DeviceRequest
import com.taltalia.walk.model.requests.DrawRequest
import com.taltalia.walk.model.requests.FeedbackRequest
import com.taltalia.walk.model.requests.SmsRequest
import com.taltalia.walk.model.requests.WalkRequest
import com.taltalia.walk.model.responses.ParentResponse
import com.taltalia.walk.model.responses.SkinResponse
import com.taltalia.walk.model.responses.TaskDrawResponse
import com.taltalia.walk.model.responses.TaskResponse
import com.taltalia.walk.model.responses.TokenResponse
import com.taltalia.walk.model.responses.UserResponse
import com.taltalia.walk.model.responses.WalkDayResponse

import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface ApiService {
    /**
     * The SMS login, mobile login, WeChat login and both bind calls all post the same SmsRequest
     * type, and the fields each one needs are not checked here.
     */
    @POST("api/account/ulogin")
    fun umengLogin(@Body umengRequest: SmsRequest): Observable<ParentResponse<TokenResponse>>

    @POST("api/account/mobileLogin")
    fun mobileLogin(@Body umengRequest: SmsRequest): Observable<ParentResponse<TokenResponse>>

    @POST("api/account/deviceLogin")
    fun deviceLogin(@Body smsRequest: DeviceRequest): Observable<ParentResponse<TokenResponse>>

    @POST("api/account/wxOpenLogin")
    fun wechatLogin(@Body smsRequest: SmsRequest): Observable<ParentResponse<TokenResponse>>

    @POST("api/account/mobileBind")
    fun bindMobile(@Body smsRequest: SmsRequest): Observable<ParentResponse<Any>>

    @POST("api/account/wxOpenBind")
    fun bindWechat(@Body smsRequest: SmsRequest): Observable<ParentResponse<Any>>

    /**
     * Logout and account cancellation are plain GETs with no body, and they return untyped data.
     */
    @GET("api/account/logout")
    fun accountLogout(): Observable<ParentResponse<Any>>

    @GET("api/account/logoutAccount")
    fun accountCancel(): Observable<ParentResponse<Any>>

    @GET("api/account/info")
    fun accountInfo(): Observable<ParentResponse<UserResponse>>

    @POST("api/account/update")
    fun accountUpdate(@Body request: AccountRequest): Observable<ParentResponse<Any>>

    @POST("api/account/sms")
    fun accountSms(@Body request: SmsRequest): Observable<ParentResponse<Any>>

    @POST("api/app/feedback")
    fun feedback(@Body request: FeedbackRequest): Observable<ParentResponse<Any>>

    /**
     * walkDay and walkHour share the same type query parameter and both decode into
     * WalkDayResponse.
     */
    @GET("api/walk/day")
    fun walkDay(@Query("type") type: Int): Observable<ParentResponse<WalkDayResponse>>

    @GET("api/walk/hour")
    fun walkHour(@Query("type") type: Int): Observable<ParentResponse<WalkDayResponse>>

    @GET("api/walk/info")
    fun walkInfo(): Observable<ParentResponse<SkinResponse>>

    /**
     * The whole list is serialized as one JSON array body, so an empty list still sends a request.
     */
    @POST("api/walk/save")
    fun walkSave(@Body requests: List<WalkRequest>)
            : Observable<ParentResponse<Any>>

    /**
     * Each map entry becomes its own query parameter, and an empty map sends no parameters.
     */
    @GET("api/task/single")
    fun taskSingle(@QueryMap maps: Map<String, String>)
            : Observable<ParentResponse<TaskResponse>>

    /**
     * Posts a DrawRequest and returns the draw result as TaskDrawResponse.
     */
    @POST("api/task/receive")
    fun taskReceive(@Body request: DrawRequest): Observable<ParentResponse<TaskDrawResponse>>
}
