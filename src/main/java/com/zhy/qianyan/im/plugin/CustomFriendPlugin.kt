/*
 * Adds the 我的浅友 entry to the chat extension panel. A tap opens MineFriendActivity with the current
 * conversation's type and target id as extras, and no analytics event is logged.
 */
package com.zhy.qianyan.im.plugin

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.zhy.qianyan.R
import com.zhy.qianyan.chatroom.activity.MineFriendActivity
import io.rong.imkit.RongExtension
import io.rong.imkit.plugin.IPluginModule

/**
 * 选择我的浅友
 */
class CustomFriendPlugin : IPluginModule {

    override fun obtainDrawable(context: Context): Drawable? {
        return ContextCompat.getDrawable(context, R.mipmap.rc_ext_plugin_friend)
    }

    override fun onClick(currentFragment: Fragment, extension: RongExtension) {
        val intent = Intent(currentFragment.activity, MineFriendActivity::class.java)
        // The extras are read from the extension at tap time, so each launch targets the
        // conversation that was open when the entry was tapped.
        intent.putExtra("conversationType", extension.conversationType)
        intent.putExtra("targetId", extension.targetId)
        // The safe call starts the activity only when the fragment still has a host activity.
        currentFragment.activity?.startActivity(intent)
    }

    override fun obtainTitle(context: Context): String {
        return "我的浅友"
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent) {
    }

}
