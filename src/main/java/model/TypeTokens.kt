package model

import app.dialog.BagDialog
import app.typeresolve.TypeToken

object TypeTokens {

    /**
     * An anonymous subclass keeps the BagDialog type argument readable at runtime.
     */
    val typeToken = (object : TypeToken<BagDialog>() {})
}
