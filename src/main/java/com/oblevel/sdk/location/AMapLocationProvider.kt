/*
 * Gets the device location once for each call and returns it as a LocationInfo through the
 * callback. A fresh AMapLocationClient is made per request. It is stopped and destroyed in its
 * first callback, so each request yields at most one result. A successful fix is copied field by
 * field and tagged with a LocationStatus; any error reports null.
 */
package com.oblevel.sdk.location

import android.content.Context
import com.amap.api.location.AMapLocationClient
import com.oblevel.sdk.news.provider.LocationProvider
import com.oblevel.sdk.news.provider.ResultCallback

class AMapLocationProvider(private val context: Context): LocationProvider {

    override fun getLocationInfo(callback: ResultCallback) {
        val client = AMapLocationClient(context)
        client.setLocationListener {
            // Stopping and destroying here, before the result is checked, ends the client after
            // the first update whether it succeeded or not.
            client.stopLocation()
            client.onDestroy()
            // Only errorCode 0 is taken as a usable fix.
            if (it != null && it.errorCode == 0) {
                val cityName = it.city
                val build = LocationInfo(
                    address = it.address,
                    city = cityName,
                    cityCode = it.cityCode,
                    adCode = it.adCode,
                    country = it.country,
                    countryCode = it.countryCode,
                    province = it.province,
                    area = it.district,
                    coordinate = GpsCoordinate(it.latitude,it.longitude),
                    isOverseas = "中国" != it.country || it.cityCode.isNullOrEmpty()
                )
                val state: LocationInfo.State
                // A blank city name marks the state No even when the rest of the fix is filled in.
                if (cityName.isNullOrBlank()) {
                    state = LocationInfo.State.No
                } else {
                    state = LocationInfo.State.Yes
                }
                // The location city and broadcast city both start as the same detected name.
                val localStatus = LocationStatus(state=state, locationCity = cityName, broadcastCity = cityName)
                build.status = localStatus
                callback.onResult(build)
            } else callback.onResult(null) // no location: the feed then offers to choose a city
        }
        // Starting only after the listener is set ensures the first update is caught.
        client.startLocation()
    }

}
