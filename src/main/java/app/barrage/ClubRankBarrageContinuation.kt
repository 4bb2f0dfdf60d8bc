package app.barrage

import app.chat.attachment.QYClubGiftSendMessage

suspend fun BarragePanel.addClubRankListNormalBarrage(qYClubGiftSendMessage: QYClubGiftSendMessage) {
    // Suspends until barrageChannel can accept the message.
    barrageChannel.send(qYClubGiftSendMessage)
}
