/*
 * Walking metrics holder: steps and hour are Int, the other measures are String, and all are
 * nullable.
 */
package com.taltalia.walk.model.requests

class WalkRequest {

    var steps: Int? = null
    var date: String? = null
    var pace: String? = null
    var distance: String? = null
    var cadence: String? = null
    var floorsAsc: String? = null
    var floorsDesc: String? = null
    var hour: Int? = null
}
