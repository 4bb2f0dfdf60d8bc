/*
 * Holds one snapshot of talk-competition screen state, where a null event field means that outcome
 * did not happen in this snapshot.
 */
package app.chat.sticker

import com.zhy.qianyan.core.data.model.TalkCompetitionResponse
import app.event.Event

data class TalkPKUiModel(val showProgress: Boolean,
                    val getTalkCompetitionSuccess: Event<TalkCompetitionResponse>?,
                    val getTalkCompetitionError: Event<String>?,
                    val talkCompetitionVoteSuccess: Event<Pair<Boolean, Int>>?,
                    val talkCompetitionVoteError: Event<Pair<Int, String>>?,)
