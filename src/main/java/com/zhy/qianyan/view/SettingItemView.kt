/*
 * Init inflates the setting row and checks that five children exist; the arrow view is only
 * checked, not kept. It then reads four attributes: a title resource defaulting to setting_title,
 * an icon and a hint that use -1000 to mean "absent", and a red-dot flag. Title text always goes
 * to binding.subtitle, hint text to binding.title, the icon to binding.image, and the red-dot
 * visibility to binding.caption. The public setters change each of these parts later.
 */
package com.zhy.qianyan.view

import android.view.View
import androidx.viewbinding.ViewBindings
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.ui.binding.TextImageBinding2
import com.zhy.qianyan.R
import androidx.core.content.ContextCompat

/**
 * 设置项
 */
class SettingItemView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {
    private val binding: TextImageBinding2

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.view_setting_item, this, false)
        addView(view)
        val titleView = ViewBindings.findChildViewById<View>(view, R.id.hint) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.hint))
        val imageView = ViewBindings.findChildViewById<View>(view, R.id.icon) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.icon))
        val subtitleView = ViewBindings.findChildViewById<View>(view, R.id.item_title) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.item_title))
        val redDotView = ViewBindings.findChildViewById<View>(view, R.id.red_dot) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.red_dot))
        ViewBindings.findChildViewById<View>(view, R.id.setting_arrow) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.setting_arrow))
        view as ConstraintLayout
        // The hint view is passed first and the item_title view third. The rest of the class
        // writes the title into subtitle and the hint into title.
        binding = TextImageBinding2(titleView, imageView, subtitleView, redDotView)

        val xmlAttrs = context.obtainStyledAttributes(attrs, R.styleable.SettingItemView)
        // getResourceId returns the default when the attribute is missing, so the title falls back
        // to setting_title instead of being left empty.
        val title = xmlAttrs.getResourceId(3, R.string.setting_title)
        // -1000 marks a missing attribute. For example, a row with no icon attribute gets -1000
        // here, which hides the image below.
        val icon = xmlAttrs.getResourceId(1, -1000)
        val hint = xmlAttrs.getResourceId(0, -1000)
        val isRedDot = xmlAttrs.getBoolean(2, false)
        xmlAttrs.recycle()

        binding.subtitle.setText(title)
        if (icon == -1000) {
            binding.image.isVisible = false
        } else {
            binding.image.isVisible = true
            binding.image.setImageResource(icon)
        }
        binding.caption.isVisible = isRedDot
        // Without a hint attribute, the hint view keeps whatever text the layout gives it.
        if (hint != -1000) {
            binding.title.setText(hint)
        }
    }

    fun setTitle(@StringRes res: Int) {
        binding.subtitle.setText(res)
    }

    fun setHint(@StringRes res: Int) {
        binding.title.setText(res)
    }

    fun setHint(hint: String) {
        binding.title.text = hint
    }

    /**
     * Another name for setHint(String).
     */
    fun setData(data: String) = setHint(data)

    /** Marks the item with a flag (the "new" mark) beside its hint. */
    fun setFlagImage(@DrawableRes res: Int) {
        // Puts the drawable in the end (right) slot and clears any compound drawables on the other
        // three sides. Passing 0 removes the flag.
        binding.title.setCompoundDrawablesWithIntrinsicBounds(0, 0, res, 0)
    }

    fun setTitle(title: String) {
        binding.subtitle.text = title
    }

    /**
     * Only changes the image. If init hid the view because no icon attribute was given, it stays
     * hidden.
     */
    fun setIcon(icon: Int) {
        binding.image.setImageResource(icon)
    }

    fun setRedDot(isRedDot: Boolean) {
        binding.caption.isVisible = isRedDot
    }

    /**
     * 设置hint背景
     */
    fun setHintBackground(@DrawableRes res: Int) {
        binding.title.setBackgroundResource(res)
    }

    /**
     * 设置hint文字颜色
     */
    fun setHintTextColor(@ColorRes res: Int) {
        // The color resource is resolved to a color value first, because setTextColor takes a
        // color, not a resource id.
        binding.title.setTextColor(ContextCompat.getColor(context, res))
    }
}
