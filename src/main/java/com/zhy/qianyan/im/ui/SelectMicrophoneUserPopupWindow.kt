/*
 * Shows a popup menu that dims the host window and lets the user pick a target: everyone, the
 * owner, the manager, or one of up to six list entries. The constructor inflates the layout,
 * registers the class as click handler for all nine rows and keeps the six slot rows in order.
 * setOwner, setManager and setMakUserList hide rows without data. showPopupWindow toggles the
 * popup and the dismiss listener restores the window's opacity. Each click becomes one
 * OnPopClickListener callback, so the listener must be set first and the context must be an
 * Activity.
 */
package com.zhy.qianyan.im.ui

import android.app.Activity
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.TextView

import com.zhy.qianyan.R
import com.zhy.qianyan.chatroom.bean.NIMUserInfo
import com.zhy.qianyan.im.bean.MakUserBean
import app.signing.DensityUtils

class SelectMicrophoneUserPopupWindow(private val mContext: Context) : PopupWindow(), View.OnClickListener {

    /**
     * Slot rows tv3 to tv8 in order. An index here is the position given to onClickOther and is
     * compared with the list size when choosing visibility.
     */
    private val textViews = mutableListOf<TextView>()
    private lateinit var view: View
    private var ownerUser: NIMUserInfo? = null
    /**
     * Kept alongside ownerUser; only its null-ness affects the view, through setManager.
     */
    private var managerUser: NIMUserInfo? = null
    private var makUserList: MutableList<MakUserBean>? = null

    /**
     * Must be assigned through setOnPopClickListener before a row is clicked, because reading an
     * unset lateinit throws.
     */
    private lateinit var mListener: OnPopClickListener

    init {
        initPopupWindow()
        view = View.inflate(mContext, R.layout.select_microphone_user_popupwindow, null)
        contentView = view
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Resets alpha to 1 however the popup closes, balancing the 0.5 set when it is shown.
        setOnDismissListener {
            val lp: WindowManager.LayoutParams = (mContext as Activity).window.attributes
            lp.alpha = 1f
            (mContext as Activity).window.attributes = lp
        }
        view.findViewById<TextView>(R.id.tvAll).setOnClickListener(this)
        view.findViewById<TextView>(R.id.tvOwner).setOnClickListener(this)
        view.findViewById<TextView>(R.id.tvManager).setOnClickListener(this)
        view.findViewById<TextView>(R.id.tv3).setOnClickListener(this)
        view.findViewById<TextView>(R.id.tv4).setOnClickListener(this)
        view.findViewById<TextView>(R.id.tv5).setOnClickListener(this)
        view.findViewById<TextView>(R.id.tv6).setOnClickListener(this)
        view.findViewById<TextView>(R.id.tv7).setOnClickListener(this)
        view.findViewById<TextView>(R.id.tv8).setOnClickListener(this)

        // The insertion order fixes the mapping tv3→0 up to tv8→5, which onClick repeats by hand,
        // so both must change together.
        textViews.add(view.findViewById<TextView>(R.id.tv3))
        textViews.add(view.findViewById<TextView>(R.id.tv4))
        textViews.add(view.findViewById<TextView>(R.id.tv5))
        textViews.add(view.findViewById<TextView>(R.id.tv6))
        textViews.add(view.findViewById<TextView>(R.id.tv7))
        textViews.add(view.findViewById<TextView>(R.id.tv8))
    }

    private fun initPopupWindow() {
        isFocusable = true
        isOutsideTouchable = true
        // The background drawable plus outside-touchable lets taps outside the popup close it.
        setBackgroundDrawable(BitmapDrawable())
    }

    /**
     * A second call while the popup is visible closes it, so one button can open and close the
     * menu.
     */
    fun showPopupWindow(parent: View) {
        if (!this.isShowing) {
            val lp: WindowManager.LayoutParams = (mContext as Activity).window.attributes
            lp.alpha = 0.5f
            (mContext as Activity).window.attributes = lp
            val location = IntArray(2)
            parent.getLocationInWindow(location)
            // Anchored to the bottom of the parent's window. The y offset of 66dp moves it up from
            // that edge and the x offset moves it 80dp left; both are converted to pixels for the
            // current density.
            showAtLocation(
                parent,
                Gravity.BOTTOM,
                -DensityUtils.dp2px(mContext, 80f),
                DensityUtils.dp2px(mContext, 66f)
            )
        } else {
            this.dismiss()
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tvAll -> {
                mListener.onClickAll()
            }

            R.id.tvOwner -> {
                mListener.onClickOwner()
            }

            // Fires only if tvManager is clickable. setManager(null) hides it, so this branch
            // stays silent until a manager is set.
            R.id.tvManager -> {
                mListener.onClickManager()
            }

            R.id.tv3 -> {
                mListener.onClickOther(0)
            }

            R.id.tv4 -> {
                mListener.onClickOther(1)
            }
            R.id.tv5 -> {
                mListener.onClickOther(2)
            }
            R.id.tv6 -> {
                mListener.onClickOther(3)
            }
            // tv7 and tv8 extend the slot range to positions 4 and 5.
            R.id.tv7 -> {
                mListener.onClickOther(4)
            }

            R.id.tv8 -> {
                mListener.onClickOther(5)
            }
        }
    }

    fun setOwner(ownerUser: NIMUserInfo?) {
        this.ownerUser = ownerUser
        if (ownerUser == null) {
            view.findViewById<TextView>(R.id.tvOwner).visibility = View.GONE
        } else {
            view.findViewById<TextView>(R.id.tvOwner).visibility = View.VISIBLE
        }
    }

    fun setManager(managerUser: NIMUserInfo?) {
        this.managerUser = managerUser
        // Gone rather than invisible, so the remaining rows close up the space.
        if (managerUser == null) {
            view.findViewById<TextView>(R.id.tvManager).visibility = View.GONE
        } else {
            view.findViewById<TextView>(R.id.tvManager).visibility = View.VISIBLE
        }
    }

    fun setMakUserList(makUserList: MutableList<MakUserBean>) {
        this.makUserList = makUserList
        // Visibility follows list length: a list of 3 shows tv3 to tv5 and hides tv6 to tv8, while
        // 7 or more entries show all six rows.
        textViews.forEachIndexed { index, textView ->
            if (makUserList.size > index) {
                textView.visibility = View.VISIBLE
            } else {
                textView.visibility = View.GONE
            }
        }
    }

    fun setOnPopClickListener(mListener: OnPopClickListener) {
        this.mListener = mListener
    }

    /**
     * Positions from onClickOther run from 0 to 5 and index the list passed to setMakUserList.
     */
    interface OnPopClickListener {
        fun onClickOwner()
        fun onClickManager()
        fun onClickAll()
        fun onClickOther(position: Int)
    }
}
