package com.zhy.qianyan.im.module.input.actions

import android.content.Intent
import com.zhy.qianyan.im.module.Container

/**
 * One entry of the chat input's more-actions panel: its icon, its title and whether it is marked
 * new. The input panel hands each action its position and the session's container before a click.
 */
abstract class BaseAction(val iconResId: Int, val title: String, var isNew: Boolean = false) {

    lateinit var container: Container

    var index = 0

    abstract fun onClick()

    open fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}
}
