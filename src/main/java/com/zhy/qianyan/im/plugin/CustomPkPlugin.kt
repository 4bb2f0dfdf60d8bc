/*
 * Adds the PK赛 entry to the chat extension panel. A tap posts RxBusEvent(2027) on the default
 * RxBus, then shows a new TopicPKDialog for the current conversation type and target id.
 */
package com.zhy.qianyan.im.plugin

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.zhy.qianyan.R
import com.zhy.qianyan.im.ui.TopicPKDialog
import com.zhy.qianyan.utils.rxbus.RxBus
import com.zhy.qianyan.utils.rxbus.RxBusEvent
import io.rong.imkit.RongExtension
import io.rong.imkit.plugin.IPluginModule

class CustomPkPlugin : IPluginModule {

    override fun obtainDrawable(context: Context): Drawable? {
        return ContextCompat.getDrawable(context, R.mipmap.rc_ext_plugin_pk)
    }

    override fun onClick(currentFragment: Fragment, extension: RongExtension) {
        val type = extension.conversationType
        val fromUserId = extension.targetId
        RxBus.getDefault().post(RxBusEvent(2027))
        // The dialog is built fresh on each tap from requireContext, which throws
        // IllegalStateException when the fragment has no attached context.
        TopicPKDialog(currentFragment.requireContext(), type, fromUserId).show()
    }

    override fun obtainTitle(context: Context): String {
        return "PK赛"
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent) {
    }
}
