/*
 * Shows a placeholder message with an optional icon and, through show, an optional action button
 * for empty, error and retry states. Every public method ends in show or showHintText, which set
 * the icon, message and click target and make the view visible. The convenience variants only pick
 * default text and icon resources.
 */
package com.zhy.qianyan.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout

class HintView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {

    private val rootLayout: ConstraintLayout
    private val icon: ImageView
    private val messageView: TextView
    private val actionView: TextView

    init { // 关键：直接 inflate 到当前 HintView 内部
        LayoutInflater.from(context).inflate(2131493150,
            this
        )

        rootLayout = findViewById<ConstraintLayout>(2131297233)
        icon = findViewById<ImageView>(2131297103)
        messageView = findViewById<TextView>(2131297055)
        actionView = findViewById<TextView>(2131296558)
    }

    /**
     * This variant clears the root's click listener but leaves the action button's visibility and
     * listener as the last show call set them.
     */
    fun showHintText(hintText: String, icon: Int? = null) {
        // A null icon hides the image rather than keeping an old one.
        icon?.let {
            this.icon.visibility = View.VISIBLE
            this.icon.setImageResource(it)
        } ?: run {
            this.icon.visibility = View.GONE
        }
        this.messageView.text = hintText
        visibility = View.VISIBLE
        this.rootLayout.setOnClickListener(null)
    }

    /**
     * A null text falls back to the default string resource, with the default icon and no action.
     */
    fun showText(text: Int?) {
        show(
            text = text ?: 2131952178, icon = 2131231415, action = null, actionListener = null
        )
    }

    fun showMessage(message: String) = showHintText(message)

    fun showEmpty(@StringRes text: Int? = null) = showText(text)

    /**
     * Besides setting the listener, this also displays the view, exactly as showError does.
     */
    fun setRetryListener(listener: View.OnClickListener?) = showWithListener(listener)

    fun showError(listener: View.OnClickListener?) = showWithListener(listener)

    fun show(@StringRes text: Int, @DrawableRes icon: Int? = 2131231415, @StringRes action: Int? = null, actionListener: View.OnClickListener? = null) {
        this.icon.run {
            icon?.let {
                this.visibility = View.VISIBLE
                this.setImageResource(it)
            } ?: run {
                this.visibility = View.GONE
            }
        }
        val text = resources.getText(text)
        this.messageView.text = text
        // With no action label the whole area becomes the click target; with one, only the button
        // gets actionListener and the root's listener stays as it was.
        if (action == null) {
            this.actionView.visibility = View.GONE
            this.rootLayout.setOnClickListener(actionListener)
        } else {
            this.actionView.visibility = View.VISIBLE
            this.actionView.setText(action)
            actionView.setOnClickListener(actionListener)
        }
        visibility = View.VISIBLE
    }

    /**
     * Shared by showError and setRetryListener: the default retry text and icon, with a tap
     * anywhere calling listener.
     */
    fun showWithListener(listener: View.OnClickListener?) {
        show(
            text = 2131952179, icon = 2131231415, action = null, actionListener = listener
        )
    }
}
