/*
 * Holds one snapshot of dice-game screen state: a progress flag plus nullable one-shot events for
 * each request outcome, where null means that outcome did not happen in this snapshot.
 */
package app.chat.sticker

import com.zhy.qianyan.core.data.model.DiceRule
import com.zhy.qianyan.core.data.model.DiceRuleResponse
import app.event.Event

data class ChatDiceGameUiModel(val showProgress: Boolean,
                          val getRulesSuccess: Event<DiceRuleResponse>?,
                          val getRulesFail: Event<String>?,
                          val startGameSuccess: Event<Unit>?,
                          val startGameFail: Event<ErrorResult>?,
                          val playGameSuccess: Event<DiceRule>?,
                          val playGameFail: Event<String>?,
                          val getRulesByIdSuccess: Event<DiceRuleResponse>?,
                          val getRulesByIdFail: Event<String>?)
