/*
 * Wraps the nowModel property of a given CreateArticlePageActivity as a mutable property
 * reference. Its get reads the activity's current ArticleModelData, and its set replaces it.
 */
package com.zhy.qianyan.articleset.activity

import com.zhy.qianyan.articleset.data.ArticleModelData
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal class GetMEventNowModelProperty(CreateArticlePageActivity: CreateArticlePageActivity) :
    MutablePropertyReference0(CreateArticlePageActivity) {
    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(CreateArticlePageActivity::class.java)
    }

    override fun getName(): String {
        return "nowModel"
    }

    /**
     * The signature names a getter getNowModel returning ArticleModelData, which matches the name
     * reported above.
     */
    override fun getSignature(): String {
        return "getNowModel()Lcom/zhy/qianyan/articleset/data/ArticleModelData;"
    }

    override fun get(): Any? {
        return (receiver as CreateArticlePageActivity).nowModel
    }

    /**
     * value must be an ArticleModelData; a null or another type makes the cast throw before the
     * activity is changed.
     */
    override fun set(value: Any?) {
        (receiver as CreateArticlePageActivity).nowModel = value as ArticleModelData
    }
}
