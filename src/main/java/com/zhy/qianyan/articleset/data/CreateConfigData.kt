/*
 * Extends BaseApiBean with maxNum, price settings, background and cover URLs and tags; both lists
 * default to empty.
 */
package com.zhy.qianyan.articleset.data

import com.zhy.qianyan.bean.BaseApiBean
import java.io.Serializable

data class CreateConfigData(
  var maxNum: Int,
  var priceType: Int,
  var priceList: MutableList<Int> = mutableListOf(),
  val bg_url:String,
  val cover_url: String,
  var tags:MutableList<TagData>  = mutableListOf()
) : BaseApiBean(),Serializable
