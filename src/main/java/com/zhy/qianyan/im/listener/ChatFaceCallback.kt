/*
 * Declares callbacks a chat face panel reports: send and upload success, item positions, and edit
 * mode.
 */
package com.zhy.qianyan.im.listener

interface ChatFaceCallback {
    /** 发送成功*/
    fun sendSuccess()

    /** 上传成功*/
    fun uploadSuccess()

    /** 子item事件 用于加载大表情动画*/
    fun sendEvent(eid: Int,left: Int,top: Int,itemWidth: Int)

    /** 进入item编辑模式*/
    fun onEditMode()
}
