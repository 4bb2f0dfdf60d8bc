/*
 * Shows a themed dialog with an optional title, message and up to two buttons. The setters only
 * store values that onCreate applies once, so they must be called before the dialog is first
 * shown; a button click notifies the listener and then dismisses.
 */
package com.oblevel.sdk.news.view

import android.content.Context
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AppCompatDialog

import com.oblevel.sdk.news.R

internal class CommonDialog(context: Context, theme: Int) : AppCompatDialog(context, theme),
    View.OnClickListener {
    /**
     * Must be set before any button is tapped, because onClick reads it without a check.
     */
    private lateinit var listener: OnCloseListener

    fun setListener(sub: OnCloseListener) {
        listener = sub
    }

    private lateinit var contentTextView: TextView
    private lateinit var titleView: TextView
    private lateinit var submitView: TextView
    private lateinit var cancelView: TextView
    /**
     * These four values are read only in initView.
     */
    private var title: String? = null
    private var textViewContent: CharSequence? = null
    private var positiveName: String? = null
    private var negativeName: String? = null

    fun setTitle(title: String) {
        this.title = title
    }

    fun setText(text: CharSequence) {
        textViewContent = text
    }

    /**
     * Writes to the view directly, so it works only after onCreate has run; before that,
     * contentTextView is unassigned and accessing it throws.
     */
    fun setTextGravity(gravity: Int) {
        contentTextView.gravity = gravity
    }

    fun setPositiveButton(name: String) {
        positiveName = name
    }

    fun setNegativeButton(name: String) {
        negativeName = name
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.oblevel_dialog_commom)
        initView()
    }

    /**
     * A blank value hides its view, except a blank positive name, which keeps the layout's own
     * submit text.
     */
    private fun initView() {
        contentTextView = findViewById<TextView>(R.id.content_text_view)!!
        titleView = findViewById<TextView>(R.id.title)!!
        submitView = findViewById<TextView>(R.id.submit)!!
        submitView.setOnClickListener(this)
        cancelView = findViewById<TextView>(R.id.cancel)!!
        cancelView.setOnClickListener(this)
        if (positiveName.isNullOrBlank().not()) {
            submitView.text = positiveName
        }
        if (negativeName.isNullOrBlank().not()) {
            cancelView.text = negativeName
        } else {
            cancelView.visibility = View.GONE
        }
        if (title.isNullOrBlank().not()) {
            titleView.text = title
        } else {
            titleView.visibility = View.GONE
        }
        if (textViewContent.isNullOrBlank().not()) {
            contentTextView.text = textViewContent
            // Makes link spans in the content clickable.
            contentTextView.movementMethod = LinkMovementMethod.getInstance()
            contentTextView.visibility = View.VISIBLE
        } else {
            contentTextView.visibility = View.GONE
        }
    }

    /**
     * Submit reports true and cancel false, each with an empty string; the listener runs before
     * dismiss, while the dialog is still showing.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.cancel -> {
                listener.onClick(this, false, "")
                dismiss()
            }
            R.id.submit -> {
                listener.onClick(this, true, "")
                dismiss()
            }
        }
    }
}
