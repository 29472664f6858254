/*
 * Mutable holder describing the device; os is preset to "android", all other fields start null.
 */
package com.taltalia.walk.model.requests

class DeviceRequest {
    var os: String = "android"
    var carrier: String? = null
    var mac: String? = null
    var netType: String? = null
    var model: String? = null
    var deviceBrand: String? = null
    var osVersion: String? = null
}
