/*
 * Adds the 话题 entry to the chat extension panel. A tap logs an event through MobClickAgentUtil,
 * then opens MineTopicActivity with the current conversation's type and target id as extras.
 */
package com.zhy.qianyan.im.plugin

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.zhy.qianyan.R
import com.zhy.qianyan.chatroom.activity.MineTopicActivity
import com.zhy.qianyan.utils.MobClickAgentUtil
import io.rong.imkit.RongExtension
import io.rong.imkit.plugin.IPluginModule

/**
 * 选择我的话题
 */
class CustomTopicPlugin : IPluginModule {

    override fun obtainDrawable(context: Context): Drawable? {
        return ContextCompat.getDrawable(context, R.mipmap.rc_ext_plugin_topic)
    }

    override fun onClick(currentFragment: Fragment, extension: RongExtension) {
        MobClickAgentUtil.onEvent(currentFragment.activity, "589", "进入选择话题列表")
        val intent = Intent(currentFragment.activity, MineTopicActivity::class.java)
        // These are the same two extra keys the diary and friend plugins use. They are filled from
        // the extension at tap time, so each launch refers to the conversation that is open.
        intent.putExtra("conversationType", extension.conversationType)
        intent.putExtra("targetId", extension.targetId)
        currentFragment.activity?.startActivity(intent)
    }

    override fun obtainTitle(context: Context): String {
        return "话题"
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent) {
    }

}
