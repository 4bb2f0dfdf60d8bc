package com.oblevel.sdk.news.ui

import android.app.Activity
import com.oblevel.sdk.news.data.bean.TabBean

/** One feed request of a channel: its view model, tab, screen and whether it starts over. */
internal class GetNewsListContext(
    val viewModel: SubNewsViewModel,
    val tabBean: TabBean,
    val activity: Activity,
    val isInti: Boolean
)
