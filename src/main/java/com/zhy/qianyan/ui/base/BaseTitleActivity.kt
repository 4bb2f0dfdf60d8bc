/*
 * Base activity that supplies a title bar and places each subclass's content below it. onCreate
 * inflates activity_base_title and binds the title bar views, so subclasses must call
 * super.onCreate before setting content or using the title and menu helpers. Both setContentView
 * variants add the content into mRoot, constrained from the bottom of the head bar to the bottom
 * of the parent. The back icon finishes the activity, and the menu helpers switch between the menu
 * icon and the menu text.
 */
package com.zhy.qianyan.ui.base

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.zhy.qianyan.R

public open class BaseTitleActivity : BaseActivity() {
    /**
     * Assigned in onCreate. Touching it or the other lateinit views earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mRoot: ConstraintLayout

    lateinit var mBackIcon: ImageView

    lateinit var mTitleText: TextView

    lateinit var mMenuIcon: ImageView

    lateinit var mMenuText: TextView

    fun setTitleResId(titleRes: Int) {
        mTitleText.setText(titleRes)
    }

    /**
     * 设置标题文字。
     */
    fun setTitleText(text: String) {
        mTitleText.text = text
    }

    @JvmField
    var menuClickListener: (() -> Unit)? = null

    /**
     * 设置菜单图标和菜单文字的点击事件。
     *
     * @param menuListener
     */
    fun setOnMenuClickListener(menuListener: () -> Unit) {
        // The same listener goes on both views, so whichever of icon or text is visible triggers
        // it.
        mMenuIcon.setOnClickListener {
            menuListener()
        }
        mMenuText.setOnClickListener {
            menuListener()
        }
    }

    /**
     * 显示菜单文字。
     */
    fun showMenuText(@StringRes text: Int) {
        mMenuText.setText(text)
        mMenuIcon.visibility = View.GONE
        mMenuText.visibility = View.VISIBLE
    }

    /**
     * 设置菜单按钮是否可见。
     *
     * @param visible
     */
    fun setMenuVisible(visible: Boolean) {
        // Only the text's visibility changes. The icon keeps its current state.
        mMenuText.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Calls the Activity version directly, because this class's override would try to add the
        // base layout into mRoot before it exists.
        super.setContentView(R.layout.activity_base_title)
        mRoot = findViewById<ConstraintLayout>(R.id.layout_root)
        val toolbar = findViewById<ConstraintLayout>(R.id.layout_head)
        mBackIcon = findViewById<ImageView>(R.id.iv_back)
        mTitleText = findViewById<TextView>(R.id.head_title)
        mMenuIcon = findViewById<ImageView>(R.id.iv_menu)
        mMenuText = findViewById<TextView>(R.id.tv_menu)
        mBackIcon.setOnClickListener { v ->
            run {
                this.finish()
            }
        }
    }

    /**
     * Final so resource-ID calls from subclasses always go through the View overload below.
     */
    final override fun setContentView(layoutResID: Int) {
        // Inflated with a null parent, so the layout's own root layout params are discarded and
        // replaced by the constraints below.
        val view = layoutInflater.inflate(layoutResID, null)
        this.setContentView(view)
    }

    override fun setContentView(view: View) {
        val layoutParams =
            ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0)
        layoutParams.topToBottom = R.id.layout_head
        layoutParams.bottomToBottom = ConstraintSet.PARENT_ID
        view.setLayoutParams(layoutParams)
        mRoot.addView(view)
    }

    companion object {
        const val DEFAULT_STATE: Int = 0
    }
}
