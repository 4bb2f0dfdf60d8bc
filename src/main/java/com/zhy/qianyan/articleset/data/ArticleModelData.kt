/*
 * Holds one serializable article template record; its selected, non-selectable and edit-mode flags
 * all default to false, and normalContent is optional.
 */
package com.zhy.qianyan.articleset.data

import java.io.Serializable

data class ArticleModelData(
    var template: Int, var name: String, var img_url: String, var content: String, var preview_img: String,
    var row_number: Int,
    var create_time: String, var isSelect: Boolean = false, var cantSelect: Boolean = false,
    var isEditMode: Boolean = false,
    var normalContent: String = ""
) : Serializable {
}
