/*
 * Mutable holder for mobile, code and token, all null until set.
 */
package com.taltalia.walk.model.requests

class SmsRequest {
    var mobile: String? = null
    var code: String? = null
    var token: String? = null
}
