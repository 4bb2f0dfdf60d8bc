package com.zhy.qianyan.core.data.model

import T4.b_2

import androidx.annotation.Keep

@Keep
data class SaveScrapRequest(
    val name: String,
    @b_2("model_id") val modelId: Int,
    @b_2("book_id") val bookId: Int,
    @b_2("paper_count") val paperCount: Int,
    @b_2("zip_url") val zipUrl: String,
    @b_2("element_param") val elementParam: String,
    @b_2("shotcuts") val list: List<ScrapImg>
)
