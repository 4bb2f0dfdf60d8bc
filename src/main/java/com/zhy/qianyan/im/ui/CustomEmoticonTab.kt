/*
 * Supplies an extra emoticon tab whose pager is an inflated emoji pager layout and whose tab icon
 * is a fixed drawable; tab selection is ignored.
 */
package com.zhy.qianyan.im.ui

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.zhy.qianyan.R
import io.rong.imkit.emoticon.IEmoticonTab

class CustomEmoticonTab :IEmoticonTab{


    override fun obtainTabPager(context: Context?): View? {
        // A null context throws here instead of returning a null view.
        return initView(context!!)
    }

    private fun initView(context: Context): View {


        return LayoutInflater.from(context).inflate(R.layout.rc_ext_emoji_pager, null as ViewGroup?)
    }

    override fun obtainTabDrawable(context: Context?): Drawable {
        return ContextCompat.getDrawable(context!!, R.mipmap.add_member_icon)!!
    }

    override fun onTableSelected(i: Int) {

    }
}
