/*
 * Exposes the mEditText property of one CreateArticlePageActivity as a mutable property reference.
 * Code holding the reference can read or replace that activity's EditText through get and set.
 */
package com.zhy.qianyan.articleset.activity

import android.widget.EditText
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal class FinishMEditTextProperty(CreateArticlePageActivity: CreateArticlePageActivity) :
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
     * The receiver is the activity passed to the constructor, and the cast ties each call to that
     * one instance.
     */
    override fun get(): Any? {
        return (receiver as CreateArticlePageActivity).mEditText
    }

    /**
     * value is cast to EditText, so a null or non-EditText value throws before the field changes.
     */
    override fun set(value: Any?) {
        (receiver as CreateArticlePageActivity).mEditText = value as EditText
    }
}
