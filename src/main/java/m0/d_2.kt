/*
 * Declares a paired add and remove method for v0.a_2 listeners parameterised by Configuration.
 */
package m0

import android.content.res.Configuration

interface d_2 {
    fun addOnConfigurationChangedListener(
        listener: v0.a_2<Configuration>,
    )

    fun removeOnConfigurationChangedListener(
        listener: v0.a_2<Configuration>,
    )
}
