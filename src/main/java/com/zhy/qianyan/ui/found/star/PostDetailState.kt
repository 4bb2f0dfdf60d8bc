package com.zhy.qianyan.ui.found.star

import app.event.Event

/**
 * A star post's detail: loading, the post fetched (a StarPostResponse) or the fetch's error (a
 * Result2.Error).
 */
data class PostDetailState(
    val isPostLoading: Boolean,
    val postDetail: Event<Any>?,
    val postDetailError: Event<Any>?
)
