/*
 * Builds the popup's views in code each time showPopup runs: one TextView per reason that toggles
 * between ticked and unticked, then a commit button. The ticked indexes live in a sorted set local
 * to that showing, so each popup starts with nothing ticked. The listener set beforehand receives
 * the indexes, in ascending order, after the popup is dismissed.
 */
package com.oblevel.sdk.news.view.popwindow

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.oblevel.sdk.news.R

/**
 * The "not interested" popup of a feed row: the row's dislike reasons to tick, and a button that
 * hands the ticked ones' indexes on.
 */
class FitPopupUtil(private val activity: Activity, private val reasons: List<String>) {

    interface OnCommitClickListener {
        fun onClick(reason: List<Int>)
    }

    private var listener: OnCommitClickListener? = null

    fun setOnClickListener(listener: OnCommitClickListener) {
        this.listener = listener
    }

    fun showPopup(anchor: View) {
        // Sorted, so ticking reason 3 and then reason 0 hands on [0, 3].
        val chosen = sortedSetOf<Int>()
        val content = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
            setPadding(24, 24, 24, 24)
        }
        val popup = PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        reasons.forEachIndexed { index, reason ->
            content.addView(TextView(activity).apply {
                text = reason
                setPadding(0, 12, 0, 12)
                setOnClickListener {
                    isSelected = !isSelected
                    setTextColor(if (isSelected) Color.parseColor("#F04142") else Color.parseColor("#333333"))
                    // Each row adds or removes its own index, so a second tap undoes the first.
                    if (isSelected) chosen.add(index) else chosen.remove(index)
                }
            })
        }
        content.addView(TextView(activity).apply {
            setText(R.string.oblevel_dislike_commit)
            gravity = Gravity.CENTER
            setTextColor(Color.WHITE)
            setBackgroundColor(Color.parseColor("#F04142"))
            setPadding(24, 12, 24, 12)
            setOnClickListener {
                popup.dismiss()
                // With no listener set the choice is dropped; with nothing ticked the listener
                // gets an empty list.
                listener?.onClick(chosen.toList())
            }
        })
        // A background drawable, even a transparent one, lets a tap outside the popup dismiss it.
        popup.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Shown below the anchor, aligned with its left edge.
        popup.showAsDropDown(anchor)
    }
}
