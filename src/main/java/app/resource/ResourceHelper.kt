package app.resource

import android.content.Context

/** Looks up the app's resources by name. */
object ResourceHelper {
    fun getInstance(context: Context): ResourceHelper = this

    /** The id of the resource of that name and type in the app's package, 0 when there is none. */
    fun getResourceId(context: Context, name: String, type: String): Int =
        context.resources.getIdentifier(name, type, context.packageName)
}
