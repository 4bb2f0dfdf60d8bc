/*
 * Contract for types that act on an incoming Android Intent.
 */
package app.intent

import android.content.Intent

interface IntentHandler {
    fun handleIntent(intent: Intent): Unit
}
