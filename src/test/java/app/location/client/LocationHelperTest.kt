/*
 * Robolectric tests for LocationHelper that feed GPS fixes through the shadowed LocationManager
 * and read back the helper's locationInfo and observer notifications. PlaceShadow replaces
 * Geocoder lookups, so every fix resolves to the single Address the test last put in places. setUp
 * grants the permission and enables GPS before initLocation runs, and each fix idles the main
 * looper so the location callback and the observer run before the assertions. The notified counter
 * also counts finished location attempts, whether they succeed or fail.
 */
package app.location.client

import android.Manifest
import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.location.LocationManager.GPS_PROVIDER
import android.os.Looper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.util.Locale
import java.util.Observer

// The stand-in makes a new Geocoder per fix, and ShadowGeocoder keeps its list per instance.
@Implements(Geocoder::class)
class PlaceShadow {
    /**
     * Ignores the coordinates and the max count and returns the shared places list, so fix sets
     * the address before it simulates the location.
     */
    @Implementation
    fun getFromLocation(lat: Double, lon: Double, max: Int): List<Address> = places
    companion object { var places = listOf<Address>() }
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlaceShadow::class])
class LocationHelperTest {
    private val helper get() = LocationHelper.instance
    private var notified = 0
    private val observer = Observer { _, _ -> notified++ }
    private lateinit var lm: LocationManager

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        lm = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(lm).setProviderEnabled(GPS_PROVIDER, true)
        helper.initLocation()
        helper.addLocationObserver(observer)
    }

    @After
    fun tearDown() {
        helper.deleteObserver(observer)
        stopKoin()
    }

    private fun fix(city: String, code: String?, start: Boolean = true) {
        PlaceShadow.places = listOf(Address(Locale.CHINA).apply {
            locality = city; postalCode = code; setAddressLine(0, "$city 1号")
        })
        if (start) helper.mLocationClient.startLocation()
        shadowOf(lm).simulateLocation(Location(GPS_PROVIDER).apply {
            // Each fix gets a later timestamp, 20 seconds per earlier notification: the first fix
            // has 0 ns and the second 20,000,000,000 ns.
            latitude = 22.5; longitude = 114.1; accuracy = 8f; elapsedRealtimeNanos = notified * 20_000_000_000L
        })
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun fixWithCodeFillsInfoNotifiesAndStops() {
        fix("深圳市", "518000")
        val info = helper.locationInfo
        assertEquals(listOf(1, "518000", 22.5, 114.1, "深圳市", "深圳市 1号", 8.0, 1),
            listOf(info.state, info.code, info.latitude, info.longitude, info.city, info.addrStr, info.radius, notified))
        fix("广州市", "510000", start = false)
        // The second fix was sent without startLocation and changed nothing, so the client stopped
        // after the first fix.
        assertEquals("518000" to 1, info.code to notified)
    }

    @Test
    fun regionCodesAndStateZeroPaths() {
        val info = helper.locationInfo
        // Postal codes 999077 and 999078 come back in code as 810000 and 820000.
        fix("香港特别行政区", "999077")
        assertEquals("810000", info.code)
        fix("澳门特别行政区", "999078")
        assertEquals(1 to "820000", info.state to info.code)
        // A fix without a postal code still notifies, giving the third notification, but leaves
        // state at 0.
        fix("深圳市", null)
        assertEquals(0 to 3, info.state to notified)
        fix("深圳市", "518000")
        // With GPS disabled the restarted attempt fails, yet it still notifies, the fifth time,
        // and sets state back to 0 after the successful fourth fix.
        shadowOf(lm).setProviderEnabled(GPS_PROVIDER, false)
        helper.mLocationClient.startLocation()
        assertEquals(0 to 5, info.state to notified)
    }
}
