package app.message

import app.event.OneShotEvent
import com.zhy.qianyan.core.data.model.ClubChatGiftBarrage
import com.zhy.qianyan.core.data.model.NotifyMessage

/**
 * Results are nullable OneShotEvent fields; error events pair an Int with a message, and the
 * manager error keeps its NotifyMessage.
 */
data class ClubChatUiModel(
    @JvmField val showProgress: Boolean,
    @JvmField val setEnterChatAnimSuccess: OneShotEvent<Unit>?,
    @JvmField val setEnterChatAnimError: OneShotEvent<Pair<Int, String>>?,
    @JvmField val setClubChatAnimSuccess: OneShotEvent<Int>?,
    @JvmField val setClubChatAnimError: OneShotEvent<Pair<Int, String>>?,
    @JvmField val getClubChatGiftBarrageSuccess: OneShotEvent<List<ClubChatGiftBarrage>>?,
    @JvmField val getClubChatGiftBarrageError: OneShotEvent<String>?,
    @JvmField val agreeToBeClubManagerSuccess: OneShotEvent<NotifyMessage>?,
    @JvmField val agreeToBeClubManagerError: OneShotEvent<Triple<Int, String, NotifyMessage>>?
)
