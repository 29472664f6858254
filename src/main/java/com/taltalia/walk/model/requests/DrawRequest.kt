/*
 * Mutable holder of three optional draw parameters, each null until assigned.
 */
package com.taltalia.walk.model.requests

class DrawRequest {
    var isViewAd: Int? = null
    var optionId: Int? = null
    var code: String? = null
}
