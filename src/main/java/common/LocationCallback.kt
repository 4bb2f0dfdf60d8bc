package common

import com.baidu.location.LocationClient

/**
 * The location task LocationUtils hands to the location client: the client, the callback for a
 * located position and the listener called when location ends.
 */
class LocationCallback(
    val client: LocationClient,
    val onLocation: (Any?, Any?) -> Unit,
    val onFinish: () -> Unit
)
