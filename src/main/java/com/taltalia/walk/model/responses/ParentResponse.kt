/*
 * Generic envelope pairing a code with typed data; code and data have private setters.
 */
package com.taltalia.walk.model.responses

class ParentResponse<T> {
    var code: Int = 0
        private set
    var data: T? = null
        private set
    val msg: String = ""
}
