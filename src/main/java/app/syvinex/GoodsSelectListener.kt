package app.syvinex

import com.zhy.qianyan.core.data.model.Goods

/** What the goods list does with the goods whose in-use or owned button is tapped. */
typealias GoodsSelectListener = (Goods) -> Unit
