/*
 * Also gives a mutable property reference to nowModel on one CreateArticlePageActivity and behaves
 * the same as GetRatioXNowModelProperty. Any writes through it go straight to the activity's
 * field.
 */
package com.zhy.qianyan.articleset.activity

import com.zhy.qianyan.articleset.data.ArticleModelData
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal class GetRatioYNowModelProperty(CreateArticlePageActivity: CreateArticlePageActivity) :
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
     * The receiver cast succeeds only because the constructor takes a CreateArticlePageActivity.
     * The value read is the live field, not a snapshot.
     */
    override fun get(): Any? {
        return (receiver as CreateArticlePageActivity).nowModel
    }

    /**
     * Passing null or another type throws at the cast, so nowModel is never set to a wrong type.
     */
    override fun set(value: Any?) {
        (receiver as CreateArticlePageActivity).nowModel = value as ArticleModelData
    }
}
