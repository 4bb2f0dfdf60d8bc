package com.oblevel.sdk.news.ui.city

import com.oblevel.sdk.news.provider.LocationStatus

/** The located or chosen city, with where the location request stands. */
data class LocationBean(
    val locationStatus: LocationStatus,
    val city: String? = null
)
