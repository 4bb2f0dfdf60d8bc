package com.oblevel.sdk.news.provider

/**
 * Where the SDK's location request stands. ACTIVITY_SUCCESS is a fix asked for from the city
 * picker, which takes it over only when the picker closes.
 */
enum class LocationStatus {
    INIT, POSITIONING, SUCCESS, FAILED, ACTIVITY_SUCCESS
}
