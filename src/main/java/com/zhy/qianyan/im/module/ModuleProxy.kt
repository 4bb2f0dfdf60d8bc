/*
 * Callbacks from chat input components to the host screen, covering sending messages, input-panel
 * and soft-keyboard behaviour, mentioning a member and the warm-up bar.
 */
package com.zhy.qianyan.im.module

import com.netease.nimlib.sdk.msg.model.IMMessage

interface ModuleProxy {

    fun shouldCollapseInputPanel()

    fun isLongClickEnabled(): Boolean

    fun sendMessage(msg: IMMessage): Boolean

    fun onInputPanelExpand()

    fun shouldHideBottomWarmUp()

    fun shouldShowBottomWarmUp()

    fun enableSoftInputChangedListener(enable: Boolean)

    fun aitMember(account: String, nickname: String)

    fun sayHello()
}
