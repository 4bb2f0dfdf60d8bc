/*
 * Loads paged friends matching keyWord and gives each emitted result to a ShareFriendCallback
 * while this activity is active.
 */
package com.zhy.qianyan.ui.message

import androidx.lifecycle.Observer
import app.message.IntegerConsumer
import app.message.ShareFriendCallback

fun ShareToFriendActivity.requestShareFriends(keyWord: String) {
    viewModel.loadPagedData(
        0,
        keyWord,
        0,
        IntegerConsumer()::invoke
    ).observe(this, Observer(ShareFriendCallback(this)::invoke))
}
