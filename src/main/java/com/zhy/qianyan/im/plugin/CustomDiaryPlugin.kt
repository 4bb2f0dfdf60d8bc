/*
 * Supplies the chat extension-panel entry for picking one of the user's own diaries. It provides
 * the icon and the title 浅记. A tap logs an event through MobClickAgentUtil, then opens
 * MineDiaryActivity carrying the current conversation's type and target id.
 */
package com.zhy.qianyan.im.plugin

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.zhy.qianyan.R
import com.zhy.qianyan.chatroom.activity.MineDiaryActivity
import com.zhy.qianyan.utils.MobClickAgentUtil
import io.rong.imkit.RongExtension
import io.rong.imkit.plugin.IPluginModule

/**
 * 选择我的浅记
 */
class CustomDiaryPlugin : IPluginModule {

    override fun obtainDrawable(context: Context): Drawable? {
        return ContextCompat.getDrawable(context, R.mipmap.rc_ext_plugin_diary)
    }

    override fun onClick(currentFragment: Fragment, extension: RongExtension) {
        // The event is logged before the activity is started, so every tap records it.
        MobClickAgentUtil.onEvent(currentFragment.activity, "587", "进入选择浅记列表")
        val intent = Intent(currentFragment.activity, MineDiaryActivity::class.java)
        // Both extras are read from the extension at tap time, so each launch refers to the
        // conversation that is open when the entry is tapped.
        intent.putExtra("conversationType", extension.conversationType)
        intent.putExtra("targetId", extension.targetId)
        currentFragment.activity?.startActivity(intent)
    }

    override fun obtainTitle(context: Context): String {
        return "浅记"
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent) {
    }

}
