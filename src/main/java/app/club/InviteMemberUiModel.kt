/*
 * State for the invite member screen: a progress flag plus one-shot success and error events.
 */
package app.club

import app.event.Event

data class InviteMemberUiModel(
    val showProgress: Boolean,
    val invitationSuccess: Event<Unit>?,
    val transferSuccess: Event<Unit>?,
    val err: Event<String>?
)
