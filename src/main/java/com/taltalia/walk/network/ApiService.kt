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

import unnamed.pm
import unnamed.po
import unnamed.qo
import unnamed.vt
import unnamed.xa
import unnamed.y2

interface ApiService {
    @pm("api/account/ulogin")
    fun umengLogin(@y2 umengRequest: SmsRequest): vt<ParentResponse<TokenResponse>>

    @pm("api/account/mobileLogin")
    fun mobileLogin(@y2 umengRequest: SmsRequest): vt<ParentResponse<TokenResponse>>

    @pm("api/account/deviceLogin")
    fun deviceLogin(@y2 smsRequest: DeviceRequest): vt<ParentResponse<TokenResponse>>

    @pm("api/account/wxOpenLogin")
    fun wechatLogin(@y2 smsRequest: SmsRequest): vt<ParentResponse<TokenResponse>>

    @pm("api/account/mobileBind")
    fun bindMobile(@y2 smsRequest: SmsRequest): vt<ParentResponse<Any?>>

    @pm("api/account/wxOpenBind")
    fun bindWechat(@y2 smsRequest: SmsRequest): vt<ParentResponse<Any?>>

    @xa("api/account/logout")
    fun accountLogout(): vt<ParentResponse<Any?>>

    @xa("api/account/logoutAccount")
    fun accountCancel(): vt<ParentResponse<Any?>>

    @xa("api/account/info")
    fun accountInfo(): vt<ParentResponse<UserResponse>>

    @pm("api/account/update")
    fun accountUpdate(@y2 request: AccountRequest): vt<ParentResponse<Any?>>

    @pm("api/account/sms")
    fun accountSms(@y2 request: SmsRequest): vt<ParentResponse<Any?>>

    @pm("api/app/feedback")
    fun feedback(@y2 request: FeedbackRequest): vt<ParentResponse<Any?>>

    @xa("api/walk/day")
    fun walkDay(@po("type") type: Int): vt<ParentResponse<WalkDayResponse>>

    @xa("api/walk/hour")
    fun walkHour(@po("type") type: Int): vt<ParentResponse<WalkDayResponse>>

    @xa("api/walk/info")
    fun walkInfo(): vt<ParentResponse<SkinResponse>>

    @pm("api/walk/save")
    fun walkSave(@y2 requests: List<WalkRequest>)
            : vt<ParentResponse<Any?>>

    @xa("api/task/single")
    fun taskSingle(@qo maps: Map<String, String>)
            : vt<ParentResponse<TaskResponse>>

    @pm("api/task/receive")
    fun taskReceive(@y2 request: DrawRequest): vt<ParentResponse<TaskDrawResponse>>
}
