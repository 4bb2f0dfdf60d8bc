/*
 * Scrolls the activity's mScrollView to its bottom when run, reaching the activity through the
 * listener that scheduled it.
 */
package com.zhy.qianyan.articleset.activity

import android.view.View
import android.widget.ScrollView
import com.zhy.qianyan.R

class SetCommonConfigScrollRunnable(private val listener: SetCommonConfigClickListener) : Runnable {

    override fun run() {
        listener.activity.findViewById<ScrollView>(R.id.mScrollView)
            .fullScroll(View.FOCUS_DOWN)
    }
}
