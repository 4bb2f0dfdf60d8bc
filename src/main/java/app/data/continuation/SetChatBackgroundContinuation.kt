package app.data.continuation

import holders.MessageApiHolder

import com.zhy.qianyan.core.data.model.SetChatBackgroundRequest

internal suspend fun MessageApiHolder.setChatBackground(targetId: Int, chatType: Int, backgroundId: Int): Any? {
   // All three ints go into the request positionally, so keep the argument order.
   return this.clubChatApi.setChatBackground(SetChatBackgroundRequest(targetId, chatType, backgroundId));
}
