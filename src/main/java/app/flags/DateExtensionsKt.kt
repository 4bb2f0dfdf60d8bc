/*
 * Tells whether a Date lies at or after the current instant.
 */
@file:JvmName("DateExtensionsKt")

package app.flags

import java.util.Date

internal fun Date.isFuture(): Boolean {
    return time >= System.currentTimeMillis()
}
