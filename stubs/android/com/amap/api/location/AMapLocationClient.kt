// Stand-in for the location SDK's client (the SDK and the device are not rebuilt): its fixes come
// from the platform's LocationManager (GPS provider), with city, address and code from Geocoder.
package com.amap.api.location

import android.content.Context
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.os.Looper

fun interface AMapLocationListener {
    fun onLocationChanged(location: AMapLocation?)
}

class AMapLocationClient(private val context: Context) {
    private val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    private var listener: AMapLocationListener? = null
    private var option = AMapLocationClientOption()
    private val platformListener = android.location.LocationListener { listener?.onLocationChanged(toFix(it)) }

    fun setLocationListener(listener: AMapLocationListener) {
        this.listener = listener
    }

    fun setLocationOption(option: AMapLocationClientOption) {
        this.option = option
    }

    fun startLocation() {
        try {
            if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                fail(12, "gps provider disabled")
                return
            }
            manager.requestLocationUpdates(
                LocationManager.GPS_PROVIDER, option.interval, 0f, platformListener, Looper.getMainLooper()
            )
        } catch (e: SecurityException) {
            fail(12, "location permission denied")
        }
    }

    fun stopLocation() {
        manager.removeUpdates(platformListener)
    }

    fun onDestroy() {
        stopLocation()
        listener = null
    }

    private fun fail(code: Int, info: String) {
        listener?.onLocationChanged(AMapLocation().apply {
            errorCode = code
            errorInfo = info
        })
    }

    private fun toFix(location: Location): AMapLocation {
        val place = try {
            Geocoder(context).getFromLocation(location.latitude, location.longitude, 1)?.firstOrNull()
        } catch (e: Exception) {
            null
        }
        return AMapLocation().apply {
            latitude = location.latitude
            longitude = location.longitude
            accuracy = location.accuracy
            city = place?.locality ?: ""
            address = place?.getAddressLine(0) ?: ""
            adCode = place?.postalCode ?: ""
        }
    }
}
