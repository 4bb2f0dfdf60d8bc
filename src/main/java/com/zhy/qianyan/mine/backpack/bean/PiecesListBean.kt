/*
 * API response holding a count and a list of backpack Pieces.
 */
package com.zhy.qianyan.mine.backpack.bean

import com.zhy.qianyan.bean.BaseApiBean

data class PiecesListBean(
    val count: Int,
    val pieces: List<Piece>
) : BaseApiBean()
