/*
 * Exposes one CreateArticlePageActivity's mEditText as a mutable property reference. get returns
 * the activity's current EditText and set assigns a new one, with the same behaviour as
 * FinishMEditTextProperty.
 */
package com.zhy.qianyan.articleset.activity

import android.widget.EditText
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal class SubmitMEditTextProperty(CreateArticlePageActivity: CreateArticlePageActivity) :
    MutablePropertyReference0(CreateArticlePageActivity) {
    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(CreateArticlePageActivity::class.java)
    }

    override fun getName(): String {
        return "mEditText"
    }

    override fun getSignature(): String {
        return "getMEditText()Landroid/widget/EditText;"
    }

    /**
     * Each call reads the field again from the receiver activity, so it never returns a cached
     * view.
     */
    override fun get(): Any? {
        return (receiver as CreateArticlePageActivity).mEditText
    }

    /**
     * A null or non-EditText value makes the cast throw, and the field is left as it was.
     */
    override fun set(value: Any?) {
        (receiver as CreateArticlePageActivity).mEditText = value as EditText
    }
}
