/*
 * Adds a dice entry, titled 掷骰子, to the chat extension panel. A tap posts RxBusEvent(2027) on the
 * default RxBus, then opens a new DiceGameDialog for the current conversation's type and target
 * id.
 */
package com.zhy.qianyan.im.plugin

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.zhy.qianyan.R
import com.zhy.qianyan.im.ui.DiceGameDialog
import com.zhy.qianyan.utils.rxbus.RxBus
import com.zhy.qianyan.utils.rxbus.RxBusEvent
import io.rong.imkit.RongExtension
import io.rong.imkit.plugin.IPluginModule

class CustomDicePlugin : IPluginModule {

    override fun obtainDrawable(context: Context): Drawable? {
        return ContextCompat.getDrawable(context, R.mipmap.rc_ext_plugin_dice)
    }

    override fun onClick(currentFragment: Fragment, extension: RongExtension) {
        val type = extension.conversationType
        val fromUserId = extension.targetId
        // The bus event is posted before the dialog is created, so subscribers receive it first.
        RxBus.getDefault().post(RxBusEvent(2027))
        // requireContext throws IllegalStateException if the fragment is not attached. A new
        // dialog is built on every tap.
        DiceGameDialog(currentFragment.requireContext(), type, fromUserId).show()
    }

    override fun obtainTitle(context: Context): String {
        return "掷骰子"
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent) {
    }
}
