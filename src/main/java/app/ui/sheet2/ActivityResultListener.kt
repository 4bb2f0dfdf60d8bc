/*
 * Callback for receiving an activity result code and an optional Intent.
 */
package app.ui.sheet2

import android.content.Intent

interface ActivityResultListener {
    fun onResult(resultCode: Int, data: Intent?)
}
