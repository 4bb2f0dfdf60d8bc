package app.message

import app.event.Event
import com.zhy.qianyan.core.data.model.ClubChatGiftBarrage
import com.zhy.qianyan.core.data.model.NotifyMessage

/**
 * Results are nullable Event fields; error events pair an Int with a message, and the
 * manager error keeps its NotifyMessage.
 */
data class ClubChatUiModel(
    @JvmField val showProgress: Boolean,
    @JvmField val setEnterChatAnimSuccess: Event<Unit>?,
    @JvmField val setEnterChatAnimError: Event<Pair<Int, String>>?,
    @JvmField val setClubChatAnimSuccess: Event<Int>?,
    @JvmField val setClubChatAnimError: Event<Pair<Int, String>>?,
    @JvmField val getClubChatGiftBarrageSuccess: Event<List<ClubChatGiftBarrage>>?,
    @JvmField val getClubChatGiftBarrageError: Event<String>?,
    @JvmField val agreeToBeClubManagerSuccess: Event<NotifyMessage>?,
    @JvmField val agreeToBeClubManagerError: Event<Triple<Int, String, NotifyMessage>>?
)
