/*
 * Holds the account fields from the account info endpoint; the numeric fields default to 0 when
 * the server omits them.
 */
package com.taltalia.walk.model.responses

class UserResponse {
    var id: String? = null
    var wxOpenId: String? = null
    var appleId: String? = null
    var mobile: String? = null
    var avatar: String? = null
    var nickName: String? = null
    var sex:Int = 0
    var userTag:Int = 0
    var status: Int = 0
    var birthday:String? = null
}
