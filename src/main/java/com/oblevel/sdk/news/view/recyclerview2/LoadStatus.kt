package com.oblevel.sdk.news.view.recyclerview2

/** Where a RecyclerView2's loading stands. */
enum class LoadStatus {
    STATUS_NORMAL, STATUS_REFRESHING, STATUS_LOADING_MORE, STATUS_NO_MORE_DATA, STATUS_LOAD_FAILED
}
