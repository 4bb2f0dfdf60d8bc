package app.data.continuation

import holders.MessageApiHolder

import com.zhy.qianyan.core.data.model.SaveEmoticonRequest

internal suspend fun MessageApiHolder.saveEmoticon(url: String): Any? {
   // The url is sent as given, without any validation at this point.
   return this.clubChatApi.saveEmoticon(SaveEmoticonRequest(url));
}
