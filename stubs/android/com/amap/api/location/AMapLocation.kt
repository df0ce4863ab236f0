// Stand-in for the location SDK's fix (the SDK is not served): a plain holder of what a fix gives.
package com.amap.api.location

class AMapLocation {
    var errorCode: Int = 0
    var errorInfo: String = "success"
    var latitude: Double = 0.0
    var longitude: Double = 0.0
    var accuracy: Float = 0f
    var address: String = ""
    var city: String = ""
    var adCode: String = ""
}
