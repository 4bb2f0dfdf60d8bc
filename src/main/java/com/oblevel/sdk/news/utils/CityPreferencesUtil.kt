package com.oblevel.sdk.news.utils

import com.oblevel.sdk.location.LocationInfo
import com.oblevel.sdk.news.provider.LocationStatus
import com.oblevel.sdk.news.provider.ResultCallback
import com.oblevel.sdk.news.ui.city.LocationBean

/**
 * The city of the local channel: the one the user chose ("select_city"), else the last located
 * one ("location_city"); every change is posted to SdkAppViewModel.locationInfo.
 */
object CityPreferencesUtil {

    private var selectCity: String by Preference("select_city", "")
    private var locationCity: String by Preference("location_city", "")

    @get:JvmName("currentCityValue")
    val currentCity: String
        get() = getCurrentCity()

    fun getCurrentCity(): String = selectCity.ifBlank { locationCity }

    /** A city kept from an earlier run counts as found. */
    fun initCity() {
        if (getCurrentCity().isNotBlank()) {
            setCity(LocationStatus.SUCCESS)
        }
    }

    fun setCity(status: LocationStatus) {
        SdkAppInstance.appViewModel.locationInfo.postValue(LocationBean(status, getCurrentCity()))
    }

    /**
     * Asks the host's location provider for a fix. A fix asked for by the city picker is posted
     * as ACTIVITY_SUCCESS with the located city; otherwise it becomes the city unless the user
     * chose one.
     */
    @JvmOverloads
    fun requestLocation(fromActivity: Boolean = false) {
        val provider = SdkAppInstance.locationProvider
        if (provider == null) {
            setCity(LocationStatus.FAILED)
            return
        }
        setCity(LocationStatus.POSITIONING)
        provider.getLocationInfo(object : ResultCallback {
            override fun onResult(result: Any?) {
                val city = (result as? LocationInfo)?.city
                if (city.isNullOrBlank()) {
                    setCity(LocationStatus.FAILED)
                    return
                }
                locationCity = city
                if (fromActivity) {
                    SdkAppInstance.appViewModel.locationInfo.postValue(
                        LocationBean(LocationStatus.ACTIVITY_SUCCESS, city)
                    )
                } else {
                    setCity(LocationStatus.SUCCESS)
                }
            }
        })
    }
}
