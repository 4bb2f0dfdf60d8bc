/*
 * Pairs a balance event with an exit event for an account hint view.
 */
package app.account.dialog

import app.event.Event
import com.zhy.qianyan.core.data.model.BalanceInfo

data class MyAccountHintUiModel(val balanceInfo: Event<BalanceInfo>?, val exit: Event<Boolean>?)
