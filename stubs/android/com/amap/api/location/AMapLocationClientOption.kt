// Stand-in for the location SDK's client options (the SDK is not served): it keeps what is set.
package com.amap.api.location

class AMapLocationClientOption {
    var locationMode: AMapLocationMode = AMapLocationMode.Hight_Accuracy
    private val flags = BooleanArray(3)
    var interval: Long = 2000L

    fun ረንርረያ(value: Boolean) {
        flags[0] = value
    }

    fun ርረርንረር(value: Boolean) {
        flags[1] = value
    }

    fun ንያያያ(value: Boolean) {
        flags[2] = value
    }

    fun ያርረርረንንን(value: Long) {
        interval = value
    }

    enum class AMapLocationMode {
        Hight_Accuracy
    }
}
