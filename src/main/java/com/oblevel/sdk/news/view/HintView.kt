/*
 * Displays a status panel of an image, a message and an optional action button, for web, network,
 * location and no-more-data states. Every preset goes through changeErrorView, which swaps the
 * texts and image, replaces the click callback and makes the panel visible. The button keeps one
 * fixed click handler that forwards to whichever callback was stored last.
 */
package com.oblevel.sdk.news.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout

import com.oblevel.sdk.news.R

internal class HintView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var mImageView: ImageView
    private var mHintTextView: TextView
    private var mButton: TextView

    private var mOnClickListener: OnClickListener? = null

    /**
     * Inflating with this as root attaches the layout's children directly to this
     * ConstraintLayout, so the findViewById calls below find them.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.oblevel_sdk_hint_view_layout, this)

        mImageView = findViewById(R.id.image)
        mHintTextView = findViewById(R.id.hint)
        mButton = findViewById(R.id.button)
        mButton.setOnClickListener {
            // A null callback makes the tap do nothing.
            mOnClickListener?.onClick(it)
        }
    }

    fun changeErrorView(
        @StringRes hintText: Int,
        @DrawableRes hintImage: Int,
        @StringRes buttonText: Int?,
        onClickListener: OnClickListener?
    ) {
        mOnClickListener = onClickListener
        mImageView.setImageResource(hintImage)
        mHintTextView.text = resources.getText(hintText)
        // A null buttonText hides the button, leaving only the image and message.
        if (buttonText != null) {
            mButton.visibility = VISIBLE
            mButton.text = resources.getText(buttonText)
        } else {
            mButton.visibility = GONE
        }
        // The panel becomes visible on each call, and no method in this class hides it again.
        visibility = VISIBLE
    }

    fun changeToWebErrorView(onClickListener: OnClickListener) {
        changeErrorView(
            R.string.oblevel_web_error,
            R.mipmap.oblevel_sdk_web_error,
            R.string.oblevel_refresh,
            onClickListener
        )
    }

    fun changeToNetworkErrorView(onClickListener: OnClickListener) {
        changeErrorView(
            R.string.oblevel_network_error,
            R.mipmap.oblevel_sdk_network_error,
            R.string.oblevel_refresh,
            onClickListener
        )
    }

    fun changeToLocationErrorView(onClickListener: OnClickListener) {
        changeErrorView(
            R.string.oblevel_location_no_select,
            R.mipmap.oblevel_sdk_location_error,
            R.string.oblevel_select_city,
            onClickListener
        )
    }

    fun changeToLocationStartView(@StringRes hintText: Int) {
        // No button and a null callback, so any callback from a previous state is dropped.
        changeErrorView(hintText, R.mipmap.oblevel_sdk_location_error, null, null)
    }

    fun changeToNoMoreView(onClickListener: OnClickListener) {
        // Reuses the network-error image, with the refresh button.
        changeErrorView(
            R.string.oblevel_no_more_data,
            R.mipmap.oblevel_sdk_network_error,
            R.string.oblevel_refresh,
            onClickListener
        )
    }
}
