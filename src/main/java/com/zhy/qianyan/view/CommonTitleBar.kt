/*
 * A title bar that inflates a toolbar layout into itself, binds its five views by hand and sends
 * clicks on the back icon, menu icon, menu text and setup icon through one onClick to lambdas
 * stored by setListeners. The menu slot shows at most one of its text and its icon: each menu
 * setter shows its own view only when given a value and always hides the other. The setup icon is
 * set apart from both. Colours come in as resource ids and are resolved against the view's
 * context. Until setListeners runs, every click does nothing, because the stored lambdas start as
 * null.
 */
package com.zhy.qianyan.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat.getColor
import androidx.viewbinding.ViewBindings
import coil.load
import com.zhy.qianyan.R
import app.ui.binding.IncludeToolbarBinding

class CommonTitleBar : ConstraintLayout, View.OnClickListener {

    /**
     * Assigned once in the constructor, which throws before any listener is wired if the layout
     * lacks one of the five views.
     */
    private val binding: IncludeToolbarBinding
    /**
     * Each lambda is called by onClick for its view. A null lambda makes that click a no-op.
     */
    private var backListener: ((View) -> Unit)? = null
    private var menuIconListener: ((View) -> Unit)? = null
    private var menuTextListener: ((View) -> Unit)? = null
    private var setupListener: ((View) -> Unit)? = null

    /**
     * The getter reads the live view, so it also reflects changes made by the menu setters. The
     * setter uses GONE, so a hidden icon takes up no space.
     */
    var menuIconVisible: Boolean
        get() = binding.menuIcon.visibility == VISIBLE
        set(visible) { binding.menuIcon.setVisibility(if (visible) VISIBLE else GONE) }
    var menuTextVisible: Boolean
        get() = binding.menuText.visibility == VISIBLE
        set(visible) {
            binding.menuText.visibility = if (visible) VISIBLE else GONE
        }
    var setupIconVisible: Boolean
        get() = binding.setupIcon.visibility == VISIBLE
        set(visible) {
            binding.setupIcon.visibility = if (visible) VISIBLE else GONE
        }

    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : super(context, attrs, 0) {
        // The layout is inflated without attaching and then added as a child, so binding.root is
        // this inner view and not the title bar itself.
        val root = LayoutInflater.from(context).inflate(R.layout.include_toolbar, this, false)
        addView(root)
        // Bind the inflated views; the id of the first missing one is reported.
        var missingId = R.id.back_image
        // For example, if back_image and menu_icon are found but menu_text is not, missingId is
        // R.id.menu_text when the throw below runs.
        var found: IncludeToolbarBinding? = null
        val backIcon = ViewBindings.findChildViewById<ImageView>(root, R.id.back_image)
        if (backIcon != null) {
            missingId = R.id.menu_icon
            val menuIcon = ViewBindings.findChildViewById<ImageView>(root, R.id.menu_icon)
            if (menuIcon != null) {
                missingId = R.id.menu_text
                val menuText = ViewBindings.findChildViewById<TextView>(root, R.id.menu_text)
                if (menuText != null) {
                    missingId = R.id.setup_icon
                    val setupIcon = ViewBindings.findChildViewById<ImageView>(root, R.id.setup_icon)
                    if (setupIcon != null) {
                        missingId = R.id.title
                        val title = ViewBindings.findChildViewById<TextView>(root, R.id.title)
                        if (title != null) {
                            // The cast requires the layout's root to be a ConstraintLayout; any
                            // other root throws ClassCastException here.
                            found = IncludeToolbarBinding(backIcon, menuIcon, menuText, setupIcon, title, root as ConstraintLayout)
                        }
                    }
                }
            }
        }
        binding = found
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
        // All four views share this listener, and onClick tells them apart by identity.
        binding.backIcon.setOnClickListener(this)
        binding.menuIcon.setOnClickListener(this)
        binding.menuText.setOnClickListener(this)
        binding.setupIcon.setOnClickListener(this)
    }

    fun setTitle(resId: Int) {
        binding.title.setText(resId)
    }

    fun setTitle(text: CharSequence) {
        binding.title.text = text
    }

    /**
     * ContextCompat.getColor expects a colour resource id; a raw ARGB int throws
     * Resources.NotFoundException.
     */
    fun setTitleTextColor(@ColorRes resId: Int) {
        binding.title.setTextColor(getColor(context, resId))
    }

    fun setBackIconColor(@ColorRes resId: Int) {
        // Tints only the back icon's drawable; the view's background is left as it is.
        binding.backIcon.setColorFilter(getColor(context, resId))
    }

    /**
     * Paints the inflated inner root, which fills this view, rather than calling
     * setBackgroundColor on the title bar.
     */
    fun setBackgroundColorRes(@ColorRes resId: Int) {
        binding.root.setBackgroundColor(getColor(context, resId))
    }

    /**
     * A null id leaves the old text in place but hides it, and the menu icon is hidden in both
     * cases, so setMenuText(null) clears the whole menu slot.
     */
    fun setMenuText(resId: Int?) {
        var visible = false
        if (resId != null) {
            binding.menuText.setText(resId)
            visible = true
        }
        this.menuTextVisible = visible
        this.menuIconVisible = false
    }

    fun setMenuTextColor(@ColorRes resId: Int) {
        binding.menuText.setTextColor(getColor(context, resId))
    }

    fun setMenuText(text: CharSequence?) {
        var visible = false
        if (text != null) {
            binding.menuText.text = text
            visible = true
        }
        menuTextVisible = visible
        menuIconVisible = false
    }

    /**
     * Mirrors setMenuText: a non-null drawable shows the icon and hides the text, and null hides
     * both.
     */
    fun setMenuIcon(@DrawableRes resId: Int?) {
        var visible = false
        if (resId != null) {
            binding.menuIcon.setImageResource(resId)
            visible = true
        }
        menuIconVisible = visible
        menuTextVisible = false
    }

    /**
     * Coil loads the URL asynchronously. The icon becomes visible at once, before the image
     * arrives and whether or not the load succeeds.
     */
    fun setMenuImage(imageUrl: String?) {
        var visible = imageUrl != null
        imageUrl?.let { binding.menuIcon.load(imageUrl) }
        menuIconVisible = visible
        menuTextVisible = false
    }

    /**
     * Changes only the setup icon and does not touch the menu text or menu icon.
     */
    fun setSetupIcon(@DrawableRes resId: Int?) {
        var visible = false
        if (resId != null) {
            binding.setupIcon.setImageResource(resId)
            visible = true
        }
        setupIconVisible = visible
    }

    /**
     * Each call replaces all four listeners. Omitted ones become empty lambdas, and an explicit
     * null stores null; either way that click does nothing.
     */
    fun setListeners(
        backListener: ((View) -> Unit)?,
        menuIconListener: ((View) -> Unit)? = {},
        menuTextListener: ((View) -> Unit)? = {},
        setupListener: ((View) -> Unit)? = {}
    ) {
        this.backListener = backListener
        this.menuIconListener = menuIconListener
        this.menuTextListener = menuTextListener
        this.setupListener = setupListener
    }

    override fun onClick(v: View) {
        when (v) {
            // Matching compares the clicked view with each bound view, and a click on any other
            // view is ignored.
            binding.backIcon -> this.backListener?.invoke(v)
            binding.menuIcon -> this.menuIconListener?.invoke(v)
            binding.menuText -> this.menuTextListener?.invoke(v)
            binding.setupIcon -> this.setupListener?.invoke(v)
        }
    }


}
