/*
 * Mutable holder for account profile fields, all null until set.
 */
package com.taltalia.walk.model.requests

class AccountRequest {
    var birthday: String? = null
    var nickName: String? = null
    var sex: Int? = null
    var avatar: String? = null
}
