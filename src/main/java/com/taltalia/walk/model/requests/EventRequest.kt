/*
 * Event holder whose type is fixed at construction; message and index default to empty and zero.
 */
package com.taltalia.walk.model.requests

class EventRequest(val type: String) {
    var message: String = ""
    var index: Int = 0
}
