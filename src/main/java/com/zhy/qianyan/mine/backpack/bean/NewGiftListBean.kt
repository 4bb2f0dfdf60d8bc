/*
 * API response carrying a count and a list of new Pieces.
 */
package com.zhy.qianyan.mine.backpack.bean

import com.zhy.qianyan.bean.BaseApiBean

data class NewGiftListBean(val count: Int, val pieces: List<Piece>) : BaseApiBean()
