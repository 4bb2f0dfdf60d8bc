/*
 * Holds one nullable Event wrapping a pair of Int values.
 */
package app.di

import app.event.Event

data class FocusUserUiModel(
    // 关注
    val focusUser: Event<Pair<Int, Int>>?
)
