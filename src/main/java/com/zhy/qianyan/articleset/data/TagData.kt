/*
 * Serializable tag where only name is required; tag_id defaults to zero and select to false.
 */
package com.zhy.qianyan.articleset.data

import java.io.Serializable

data class TagData(
    var tag_id: Int = 0,
    var name: String,
    var select: Boolean = false
) :
    Serializable
