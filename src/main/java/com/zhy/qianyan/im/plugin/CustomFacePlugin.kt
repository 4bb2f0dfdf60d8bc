/*
 * Adds a hot-image entry, titled 热图, to the chat extension panel. A tap posts RxBusEvent(2027) and
 * shows a ChatFaceDialog. The dialog is built on the first tap and kept in a field, so later taps
 * on the same plugin instance show that same dialog again.
 */
package com.zhy.qianyan.im.plugin

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.zhy.qianyan.R
import com.zhy.qianyan.im.ui.ChatFaceDialog
import com.zhy.qianyan.utils.rxbus.RxBus
import com.zhy.qianyan.utils.rxbus.RxBusEvent
import io.rong.imkit.RongExtension
import io.rong.imkit.plugin.IPluginModule
import io.rong.imlib.model.Conversation

class CustomFacePlugin : IPluginModule {

     override fun obtainDrawable(context: Context): Drawable? {
        return ContextCompat.getDrawable(context, R.mipmap.rc_ext_plugin_face)
    }

    /**
     * Once set, this field is not cleared in this class. The kept dialog retains the context,
     * conversation type and target id from the first tap.
     */
    private var mChatFaceDialog: ChatFaceDialog? = null
    override fun onClick(currentFragment: Fragment, extension: RongExtension) {
        val type: Conversation.ConversationType = extension.conversationType
        val fromUserId: String = extension.targetId
        // Both branches post the same event before showing, so the only difference is whether a
        // dialog gets built.
        if (mChatFaceDialog == null) {
            RxBus.getDefault().post(RxBusEvent(2027))
            mChatFaceDialog = ChatFaceDialog(currentFragment.context, type, fromUserId)
            mChatFaceDialog?.show()
        }else{
            RxBus.getDefault().post(RxBusEvent(2027))
            mChatFaceDialog?.show()
        }
    }

    override fun obtainTitle(context: Context): String {
        return "热图"
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent) {
    }
}
