/*
 * Login result holder with a client id, an access token and nested user info, all nullable.
 */
package com.taltalia.walk.model.responses

class TokenResponse {
    var clientId: String? = null
    var accessToken: String? = null
    var userInfo: UserResponse? = null
}
