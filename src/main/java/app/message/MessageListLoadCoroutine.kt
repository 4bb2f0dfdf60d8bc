package app.message

import app.event.OneShotEvent
import java.util.ArrayList

suspend fun MessageViewModel.MessageListLoadCoroutine(list: ArrayList<Any>) {
    val result = qianyanRepository.queryMessageList(list)
    update(messageListSuccess = OneShotEvent(result))
}
