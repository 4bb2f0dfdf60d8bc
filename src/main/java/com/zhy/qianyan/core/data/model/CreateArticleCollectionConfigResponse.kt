package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

/**
 * 新建文集的配置.
 */
@Keep
class CreateArticleCollectionConfigResponse : QianyanResponse()
