/*
 * Immutable holder of both users' avatars plus a gift's count, image and name.
 */
package com.zhy.qianyan.im.bean

class ChatGiftAnimData(val sendUserAvatar: String,val receiveUserAvatar:String,val giftNum:Int,val giftImg:String,val giftName:String)
