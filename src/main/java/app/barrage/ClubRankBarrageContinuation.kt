package app.barrage

import app.chat.attachment.QYClubGiftSendMessage

suspend fun BarragePanel.addClubRankListNormalBarrage(qYClubGiftSendMessage: QYClubGiftSendMessage) {
    // The channel is unlimited, so the send does not wait for the rank cards.
    lazyClubRunner.value.send(qYClubGiftSendMessage)
}
