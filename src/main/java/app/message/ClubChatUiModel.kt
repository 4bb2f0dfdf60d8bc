package app.message

import app.event.OneShotEvent
import com.zhy.qianyan.core.data.model.ClubChatGiftBarrage
import com.zhy.qianyan.core.data.model.NotifyMessage

/**
 * Results are nullable OneShotEvent fields; error events pair an Int with a message, and the
 * manager error keeps its NotifyMessage.
 */
data class ClubChatUiModel(
    val showProgress: Boolean,
    val setEnterChatAnimSuccess: OneShotEvent<Unit>?,
    val setEnterChatAnimError: OneShotEvent<Pair<Int, String>>?,
    val setClubChatAnimSuccess: OneShotEvent<Int>?,
    val setClubChatAnimError: OneShotEvent<Pair<Int, String>>?,
    val getClubChatGiftBarrageSuccess: OneShotEvent<List<ClubChatGiftBarrage>>?,
    val getClubChatGiftBarrageError: OneShotEvent<String>?,
    val agreeToBeClubManagerSuccess: OneShotEvent<NotifyMessage>?,
    val agreeToBeClubManagerError: OneShotEvent<Triple<Int, String, NotifyMessage>>?
)
