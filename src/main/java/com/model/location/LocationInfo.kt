/*
 * Holds one location result; every field starts at zero or an empty string.
 */
package com.model.location

class LocationInfo {
    var state: Int = 0
    var code: String = ""
    var latitude: Double = 0.0
    var longitude: Double = 0.0
    var city: String = ""
    var addrStr: String = ""
    var radius: Double = 0.0
}
