/*
 * API response grouping medal Pieces into lists, each tagged with an integer type.
 */
package com.zhy.qianyan.mine.backpack.bean

import com.zhy.qianyan.bean.BaseApiBean

data class MedalListBean(val result: List<MedalList>) : BaseApiBean() {
    data class MedalList(val type: Int, val dataList: List<Piece>)
}
