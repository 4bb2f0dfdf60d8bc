/*
 * Snapshot of the account-switching screen: a progress flag plus success and error events.
 */
package app.account3

import app.event.Event

data class AccountManagerUiModel (
    @JvmField val showProgress: Boolean,
    @JvmField val switchAccountSuccess: Event<Unit>?,
    @JvmField val switchAccountError: Event<Pair<Int, String>>?,
)
