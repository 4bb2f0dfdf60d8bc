/*
 * Wraps one CreateArticlePageActivity's nowModel as a mutable property reference, so callers can
 * read or swap the current ArticleModelData without a direct field access. It matches the other
 * nowModel references here.
 */
package com.zhy.qianyan.articleset.activity

import com.zhy.qianyan.articleset.data.ArticleModelData
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal class SubmitNowModelProperty(CreateArticlePageActivity: CreateArticlePageActivity) :
    MutablePropertyReference0(CreateArticlePageActivity) {
    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(CreateArticlePageActivity::class.java)
    }

    override fun getName(): String {
        return "nowModel"
    }

    /**
     * The name and signature above describe a nowModel property whose getter returns
     * ArticleModelData.
     */
    override fun getSignature(): String {
        return "getNowModel()Lcom/zhy/qianyan/articleset/data/ArticleModelData;"
    }

    override fun get(): Any? {
        return (receiver as CreateArticlePageActivity).nowModel
    }

    /**
     * Only an ArticleModelData can be assigned; null or any other type throws at the cast before
     * the activity's field changes.
     */
    override fun set(value: Any?) {
        (receiver as CreateArticlePageActivity).nowModel = value as ArticleModelData
    }
}
