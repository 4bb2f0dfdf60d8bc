/*
 * Hosts a row of a TextView and a LinearLayout container inside a Hilt entry-point view. init
 * inflates the layout into this view and exposes the children through a public binding, throwing
 * with the missing child's resource name if either is absent.
 */
package com.zhy.qianyan.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.ui.binding.CheckableRowBinding
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class DiaryTranslateTextView(context: Context, attr: AttributeSet?) : Hilt_DiaryTranslateTextView(context, attr, 0) {

    /**
     * Public so that callers set text and content directly on the inflated children.
     */
    val binding: CheckableRowBinding

    init {
        val view = LayoutInflater.from(context).inflate(2131493485, this, false)
        addView(view)
        var id = 2131296982
        val found = run {
            val textView = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run null
            id = 2131297233
            val container = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run null
            view as LinearLayout
            CheckableRowBinding(textView, container)
        }
        binding = found
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    /**
     * Filled by Hilt injection through the base class; because it is lateinit, reading it before
     * injection throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var gson: Gson
}
