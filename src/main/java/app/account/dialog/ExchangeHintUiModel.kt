/*
 * Holds one exchange outcome for the dialog: either success data or an error message.
 */
package app.account.dialog

import app.event.Event
import com.zhy.qianyan.core.data.model.PiecesExchangeData

data class ExchangeHintUiModel(
    @JvmField val exchangeSuccess: Event<PiecesExchangeData>?,
    @JvmField val exchangeError: Event<String>?
)
