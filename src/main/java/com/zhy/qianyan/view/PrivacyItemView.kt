/*
 * A settings row that inflates privacy_item into itself, binds five required children and fills
 * them from PrivacyItemView attributes. -1000 marks an attribute as unset. An unset icon is made
 * invisible, keeping its space, while unset main and minor texts are removed from layout; the
 * title text falls back to R.string.true_love. After construction, callers set or read the switch
 * state and set the title text and icon image.
 */
package com.zhy.qianyan.view

import androidx.viewbinding.ViewBindings
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.zhy.qianyan.R
import app.ui.binding.PrivacyItemViewBinding

class PrivacyItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {

    private val binding: PrivacyItemViewBinding

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.privacy_item, this, false)
        addView(view)
        // Each lookup throws before the binding is built if its ID is missing; the casts assume
        // the layout's view types.
        binding = requireChild(view, R.id.main_text).let { mainText ->
            requireChild(view, R.id.minor_text).let { minorText ->
                requireChild(view, R.id.icon).let { icon ->
                    requireChild(view, R.id.text).let { text ->
                        requireChild(view, R.id.switch_compat).let { switchCompat ->
                            PrivacyItemViewBinding(
                                mainText as TextView,
                                minorText as TextView,
                                icon as ImageView,
                                text as TextView,
                                switchCompat as SwitchCompat
                            )
                        }
                    }
                }
            }
        }
        var textValue = -1000
        var labelValue = -1000
        var minorValue = -1000
        var iconValue = -1000
        // Minor text color used when minorColor is not given.
        var minorColorValue = context.resources.getColor(R.color.primaryText)
        context.obtainStyledAttributes(attrs, R.styleable.PrivacyItemView).apply {
            textValue = getResourceId(R.styleable.PrivacyItemView_text, R.string.true_love)
            iconValue = getResourceId(R.styleable.PrivacyItemView_icon, -1000)
            labelValue = getResourceId(R.styleable.PrivacyItemView_mainText, -1000)
            minorValue = getResourceId(R.styleable.PrivacyItemView_minorText, -1000)
            minorColorValue = getColor(R.styleable.PrivacyItemView_minorColor, minorColorValue)
            // All values are copied out before recycle, which must follow obtainStyledAttributes.
            recycle()
        }

        binding.text.setText(textValue)
        // INVISIBLE keeps the icon's space, unlike the GONE used for the two texts below.
        if (-1000 == iconValue) binding.icon.visibility = INVISIBLE
        else {
            binding.icon.visibility = VISIBLE
            binding.icon.setImageResource(iconValue)
        }
        if (-1000 == labelValue) binding.mainText.visibility = GONE
        else {
            binding.mainText.visibility = VISIBLE
            binding.mainText.setText(labelValue)
        }
        if (-1000 == minorValue) binding.minorText.visibility = GONE
        else {
            // The color is applied only when the minor text is shown.
            binding.minorText.setTextColor(minorColorValue)
            binding.minorText.visibility = VISIBLE
            binding.minorText.setText(minorValue)
        }
    }

    /**
     * Throws NullPointerException naming the resource of the missing ID.
     */
    private fun requireChild(view: View,  id: Int): View = ViewBindings.findChildViewById<View>(view, id)
        ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))


    fun setState(state: Boolean) {
        binding.switchCompat.isChecked = state
    }

    fun getState() = binding.switchCompat.isChecked

    /**
     * Both overloads write the text child, the one filled from the text attribute, not mainText.
     */
    fun setTitle(text: String) {
        binding.text.text = text
    }

    fun setTitle(titleRes: Int) {
        binding.text.setText(titleRes)
    }

    /**
     * Visibility is not touched, so an icon made INVISIBLE in init stays hidden.
     */
    fun setIcon(icon: Int) {
        binding.icon.setImageResource(icon)
    }
}
