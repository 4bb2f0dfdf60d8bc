/*
 * Wraps one ClubServiceHolder, exposed read-only as state.
 */
package app.account2

import app.data.continuation.ClubServiceHolder

class UserStateHolder(
    val state: ClubServiceHolder,
)
