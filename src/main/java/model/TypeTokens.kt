/*
 * Holds one Gson TypeToken that captures the BagDialog type.
 */
package model

import app.dialog.BagDialog
import com.google.gson.reflect.TypeToken

object TypeTokens {

    val typeToken = (object : TypeToken<BagDialog>() {})
}
