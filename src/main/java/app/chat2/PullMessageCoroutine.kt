package app.chat2

import kotlinx.coroutines.delay

suspend fun MessageListPanel.pullMessageCoroutine() {
    delay(1000)
    loadOlderMessages()
}
