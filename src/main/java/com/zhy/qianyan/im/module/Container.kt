/*
 * Carries everything an input action needs about the current chat session: the host activity, the
 * ids, the session type and the callback proxy.
 */
package com.zhy.qianyan.im.module

import android.app.Activity

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum

data class Container(val activity: Activity, val account: String, val tid: String, val name: String, val sessionTypeEnum: SessionTypeEnum, val proxy: ModuleProxy)
