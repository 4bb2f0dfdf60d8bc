/*
 * A bottom-navigation tab with an icon and a label that change with the view's selected state.
 * init inflates the layout, reads the label and the two local icons from attributes, and sets the
 * default text colors. setSelected then calls refreshState, which picks the icon, icon URL and
 * text color for the current state. A new icon URL or color takes effect only at the next
 * refreshState or setSelected call, and init itself does not call refreshState.
 */
package com.zhy.qianyan.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.ui.binding.IconTextBinding
import coil.load
import com.zhy.qianyan.R

class BottomBarItemView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {
    private val binding:IconTextBinding
    private var normalIcon:Drawable? = null
    private var selectedIcon:Drawable? = null
    var normalIconUrl:String? = null
    var selectedIconUrl:String? = null
    var normalTextColor = 0
    var selectedTextColor = 0
    init {
        // These are defaults, and callers may replace them before the next refresh.
        normalTextColor = context.resources.getColor(R.color.lightGrayText)
        selectedTextColor = context.resources.getColor(R.color.bgDrawableSolid)
        val myView = LayoutInflater.from(context).inflate(R.layout.bottom_bar_item, this,false)
        addView(myView)
        val iconView = myView.requireChildView<ImageView>(R.id.iconView)
        val textView = myView.requireChildView<TextView>(R.id.text)
        binding = IconTextBinding(iconView,textView)
        //获取属性值
        val array = context.obtainStyledAttributes(attrs , R.styleable.BottomBarItemView)
        // Indices follow the BottomBarItemView styleable: 0 is the normal icon, 1 the selected
        // icon and 2 the label.
        val text = array.getText(2)
        normalIcon = array.getDrawable(0)
        selectedIcon = array.getDrawable(1)
        array.recycle()
        textView.text = text
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        // This runs after super so that isSelected already holds the new value.
        refreshState()
    }

    fun refreshState(){
        val icon = if(isSelected) selectedIcon else  normalIcon
        val iconUrl = if(isSelected) selectedIconUrl else  normalIconUrl
        // When a URL is set, Coil loads it and the local drawable for the same state shows while
        // loading and after a failure. Without a URL the local drawable is shown directly, and a
        // null drawable clears the image.
        if(iconUrl != null) binding.iconView.load(iconUrl) { placeholder(icon); error(icon) } else binding.iconView.setImageDrawable(icon)
        binding.textView.setTextColor(if(isSelected) selectedTextColor else normalTextColor)
    }
}

// Looks up a child view and fails the way a generated view binding does when it is absent.
private fun <T : View> View.requireChildView(id: Int): T =
    findViewById<T>(id)
        ?: throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(id)))
