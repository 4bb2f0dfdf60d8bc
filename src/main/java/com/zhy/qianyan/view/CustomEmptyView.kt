/*
 * Provides a placeholder view showing an image and a text read from XML attributes; it starts
 * hidden and setEmptyView shows it only when the given list is null or empty. Every constructor
 * chains to the three-argument one, which reads the attributes before initView inflates the layout
 * and applies them. setContent and setImageResource replace the text and image later.
 */
package com.zhy.qianyan.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.zhy.qianyan.R

class CustomEmptyView : RelativeLayout {
    private var mContext: Context? = null
    private var ivTip: ImageView? = null
    private var tvTip: TextView? = null
    private var tipImage = 0
    private var tipContent: String? = null

    constructor(context: Context) : this(context, null) {}
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.CustomEmptyView,
            defStyle,
            0
        )
        if (typedArray != null) {
            // Indices 1 and 0 are positions in R.styleable.CustomEmptyView, so they follow the
            // attribute order declared there; a missing image gives 0 and a missing text gives
            // null.
            tipImage = typedArray.getResourceId(1, 0)
            tipContent = typedArray.getString(0)
            typedArray.recycle()
        }
        initView(context)
    }

    private fun initView(context: Context) {
        mContext = context
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.custom_empty_view, this)
        ivTip = findViewById(R.id.ivTip)
        tvTip = findViewById(R.id.tvTip)
        ivTip!!.setImageResource(tipImage)
        tvTip!!.text = tipContent
        // Starts GONE so nothing shows until setEmptyView is called.
        visibility = GONE
    }

    fun setEmptyView(list: List<Any>?) {
        // For example, an empty list or null shows the placeholder, while a one-item list hides
        // it.
        visibility = if (list == null || list.isEmpty()) VISIBLE else GONE
    }

    fun setContent(content:String) {
        tvTip?.text = content
    }

    fun setImageResource(res:Int) {
        ivTip?.setImageResource(res)
    }
}
