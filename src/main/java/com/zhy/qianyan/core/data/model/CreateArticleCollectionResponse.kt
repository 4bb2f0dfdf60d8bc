package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

/**
 * 新建文集的结果.
 */
@Keep
class CreateArticleCollectionResponse(val collId: Int) : QianyanResponse()
