/*
 * Queries the message list for the given entries and posts the result as messageListSuccess.
 */
package app.message

import app.event.Event
import java.util.ArrayList

suspend fun MessageViewModel.MessageListLoadCoroutine(list: ArrayList<Any>) {
    val result = qianyanRepository.queryMessageList(list)
    update(messageListSuccess = Event(result))
}
