package com.oblevel.sdk.news.view

import android.app.Dialog

/** The choice made in a CommonDialog: confirm is true for its positive button. */
interface OnCloseListener {
    fun onClick(dialog: Dialog, confirm: Boolean, name: String)
}
