/*
 * Function object that, on each call, shows a long toast saying a new chat room was entered and
 * the previous one was closed.
 */
package com.zhy.qianyan.im.activity

import android.content.Context

import com.zhy.qianyan.utils.ToastUtil

class NIMConversationActivityShowToast(
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        ToastUtil.showLong(context, "您已进入新的聊天室，上一个聊天室已关闭")
    }
}
