/*
 * Holds one AMap location client and shares its results through Observable. The constructor
 * configures the client. Each callback copies the fix into the shared locationInfo, notifies every
 * registered Observer and then stops the client. Observers must read locationInfo themselves,
 * because notifyObservers passes no argument; state is 1 after a usable fix and 0 otherwise.
 */
package app.location.client

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.core.app.MainApplication
import com.model.location.LocationInfo
import java.util.Observable
import java.util.Observer
import kotlin.LazyThreadSafetyMode

class LocationHelper private constructor() : Observable() {

    /**
     * Assigned by initLocation, which init calls, so it is set before any other member can use it.
     */
    lateinit var mLocationClient: AMapLocationClient

    /**
     * The same object is reused for every fix, so a later failure sets state to 0 but leaves the
     * previous coordinates and city in place.
     */
    val locationInfo: LocationInfo = LocationInfo()

    lateinit var mLocationOption: AMapLocationClientOption

    /**
     * A null location notifies nobody but still reaches the stopLocation call below.
     */
    private val locationObserver = AMapLocationListener { location: AMapLocation? ->
        if (location != null) {
            if (location.errorCode == 0) {
                Log.e("LocationUtils", "province:" + location.latitude + "=city:" + location.longitude + "=district" + location.address)
                // A fix with an empty adCode counts as a failure, so only state changes.
                if (TextUtils.isEmpty(location.adCode)) {
                    locationInfo.state = 0
                    // Observable notifies no one unless setChanged runs first, so every notify
                    // path pairs the two calls.
                    setChanged()
                    notifyObservers()
                } else {
                    locationInfo.state = 1
                    // Hong Kong and Macau get fixed region codes
                    when {
                        location.city.contains("香港") -> locationInfo.code = "810000"
                        location.city.contains("澳门") -> locationInfo.code = "820000"
                        else                            -> locationInfo.code = location.adCode
                    }
                    locationInfo.latitude = location.latitude
                    locationInfo.longitude = location.longitude
                    locationInfo.city = location.city
                    locationInfo.addrStr = location.address
                    locationInfo.radius = location.accuracy.toDouble()
                    locationInfo.longitude = location.longitude
                    setChanged()
                    notifyObservers()
                }
            } else {
                Log.e("LocationUtils", "location Error, ErrCode:" + location.errorCode + ", errInfo:" + location.errorInfo)
                locationInfo.state = 0
                setChanged()
                notifyObservers()
            }
        }
        // Stopping after every callback means each start produces at most one delivery.
        if (mLocationClient != null) {
            mLocationClient.stopLocation()
        }
    }

    init {
        initLocation()
    }

    /**
     * After onDestroy, only a new initLocation call can build a working client, because the
     * singleton's init runs once.
     */
    fun stopLocation() {
        if (mLocationClient != null) {
            mLocationClient.stopLocation()
            mLocationClient.onDestroy()
        }
    }

    /**
     * Observers receive a null argument and should read instance.locationInfo.
     */
    fun addLocationObserver(o: Observer) {
        addObserver(o)
    }

    fun initLocation() {
        mLocationClient = AMapLocationClient(MainApplication.instance)
        mLocationClient.setLocationListener(locationObserver)
        mLocationOption = AMapLocationClientOption()
        mLocationOption.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
        mLocationOption.ረንርረያ(true)
        mLocationOption.ርረርንረር(true)
        mLocationOption.ንያያያ(true)
        mLocationOption.ያርረርረንንን(10000L)
        mLocationClient.setLocationOption(mLocationOption)
    }

    companion object {

        /**
         * The first access from any thread builds the singleton exactly once, and that needs
         * MainApplication.instance to be ready.
         */
        val instance: LocationHelper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { LocationHelper() }

        // Message 1 reports a failed location, message 2 a successful one
        private val handler = Handler(Looper.getMainLooper()) { msg ->
            when (msg.what) {
                2 -> {
                    LocationHelper.instance.locationInfo.state = 1
                    LocationHelper.instance.setChanged()
                    LocationHelper.instance.notifyObservers()
                }
                1 -> {
                    LocationHelper.instance.locationInfo.state = 0
                    LocationHelper.instance.setChanged()
                    LocationHelper.instance.notifyObservers()
                }
            }
            // The handler returns true for any message, including what values other than 1 and 2,
            // which change nothing.
            true
        }
    }
}
