/*
 * Response holding a product's Goods plus its image, detail-image and spec lists, whose detail
 * images may be null.
 */
package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

@Keep
data class GoodsDetailResponse(
    val goodsImgs: List<GoodsImg>, // 商品图片
    val goodsDetailImgs: List<GoodsImg>?, // 详情图片
    val goods: Goods, // 商品
    val goodsSpecs: List<GoodsImg> //商品规格
) : QianyanResponse()
