/*
 * Adds a suppressed exception through Throwable.addSuppressed when the SDK level is unknown or at
 * least 19, and otherwise through the base helper.
 */
package compat

import platform.BaseThrowableHelper

open class ThrowableCompat: BaseThrowableHelper() {
    // Below API 19 the base implementation is used instead of Throwable.addSuppressed
    final override fun addSuppressed(cause: Throwable, exception: Throwable) = when {
        SdkVersion.sdkInt == null || SdkVersion.sdkInt!! >= 19 -> cause.addSuppressed(exception)
        else -> super.addSuppressed(cause, exception)
    }

    /**
     * SDK_INT is read once by reflection, and any failure or non-positive value gives null.
     */
    private object SdkVersion {
        @JvmField
        val sdkInt: Int? = (try {
            (Class.forName("android.os.Build\$VERSION")).getField("SDK_INT").get(
                null
            ) as? Int
        } catch (e: Throwable) {
            null
        })?.takeIf { it > 0 }
    }
}
