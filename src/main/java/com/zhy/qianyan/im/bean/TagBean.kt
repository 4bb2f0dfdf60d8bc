/*
 * Wraps a tag list; each Tag has id, name, bg, font.
 */
package com.zhy.qianyan.im.bean

data class TagBean(
    val tags: List<Tag>
) {
    data class Tag(
        val tag_id: Int,
        val tag_name: String,
        val bg: String,
        val font: String
    )
}
