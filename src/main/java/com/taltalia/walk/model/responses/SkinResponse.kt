/*
 * Holder for a skin's file and background colour, both nullable.
 */
package com.taltalia.walk.model.responses

class SkinResponse {
    var file: String? = null
    var bgColor: String? = null
}
