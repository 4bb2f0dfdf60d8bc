package com.oblevel.sdk.news.ui

import com.oblevel.sdk.news.data.bean.NewsBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Loads the custom list on the IO dispatcher; null when no custom provider is set.
internal suspend fun GetNewsListContext.getNewsListCustomResult(): MutableList<NewsBean>? = withContext(Dispatchers.IO) {
    // Runs on the IO dispatcher so a blocking provider call does not stall the caller.
    viewModel.customProvider?.getCustomList(tabBean, isInti)
}
