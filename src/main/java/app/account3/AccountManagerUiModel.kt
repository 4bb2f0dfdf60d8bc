package app.account3

import app.event.Event

/**
 * Each emission is a full snapshot; fields not passed come back null.
 */
data class AccountManagerUiModel (
    val showProgress: Boolean,
    val switchAccountSuccess: Event<Unit>?,
    val switchAccountError: Event<Pair<Int, String>>?,
)
