/*
 * Holds two mutable integer counts, num and totalNum, in a Serializable data class.
 */
package com.zhy.qianyan.articleset.data

import java.io.Serializable

data class Comment(
    var num: Int,
    var totalNum: Int
) :Serializable
