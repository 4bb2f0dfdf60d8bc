package com.oblevel.sdk.location

/** A location fix as the host's location source reports it. */
data class LocationInfo(
    val address: String?,
    val city: String?,
    val cityCode: String?,
    val adCode: String?,
    val country: String?,
    val countryCode: String?,
    val province: String?,
    val area: String?,
    val coordinate: GpsCoordinate,
    val isOverseas: Boolean
) {
    var status: LocationStatus? = null

    enum class State { Yes, No }
}

data class GpsCoordinate(val latitude: Double, val longitude: Double)

/** Whether the fix named a city, and the city to show and to pass on. */
data class LocationStatus(
    val state: LocationInfo.State,
    val locationCity: String?,
    val broadcastCity: String?
)
