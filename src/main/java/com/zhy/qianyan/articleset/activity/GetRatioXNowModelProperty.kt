/*
 * Gives a mutable property reference to nowModel on one CreateArticlePageActivity. It has the same
 * owner, name, signature, get and set as GetMEventNowModelProperty, so both read and write the
 * same field.
 */
package com.zhy.qianyan.articleset.activity

import com.zhy.qianyan.articleset.data.ArticleModelData
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal class GetRatioXNowModelProperty(CreateArticlePageActivity: CreateArticlePageActivity) :
    MutablePropertyReference0(CreateArticlePageActivity) {
    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(CreateArticlePageActivity::class.java)
    }

    override fun getName(): String {
        return "nowModel"
    }

    override fun getSignature(): String {
        return "getNowModel()Lcom/zhy/qianyan/articleset/data/ArticleModelData;"
    }

    /**
     * Each call reads the field again, so it returns whatever model the activity holds at that
     * moment.
     */
    override fun get(): Any? {
        return (receiver as CreateArticlePageActivity).nowModel
    }

    /**
     * The cast rejects null or any non-ArticleModelData value with an exception, leaving nowModel
     * unchanged.
     */
    override fun set(value: Any?) {
        (receiver as CreateArticlePageActivity).nowModel = value as ArticleModelData
    }
}
