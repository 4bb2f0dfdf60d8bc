package common

import f6.d_2

/**
 * The location task LocationUtils hands to the location client: the client, the callback for a
 * located position and the listener called when location ends.
 */
class LocationCallback(
    val client: d_2,
    val onLocation: (Any?, Any?) -> Unit,
    val onFinish: () -> Unit
)
