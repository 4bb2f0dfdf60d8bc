/*
 * Pairs an integer tag_id with a name string, and data-class equality compares both.
 */
package com.zhy.qianyan.articleset.data

data class ArticleTag(
    val tag_id: Int,
    val name: String
)
