/*
 * Untyped envelope of code, optional msg and data of any type, all publicly mutable.
 */
package com.taltalia.walk.model.responses

class RelevantResponse {
    var code: Int = 0
    var msg: String? = null
    var data: Any? = null
}
