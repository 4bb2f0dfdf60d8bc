/*
 * Base RecyclerView holder whose bindBaseView hook does nothing until a subclass overrides it to
 * bind a bean.
 */
package com.oblevel.sdk.news.ui

import android.view.View

import androidx.annotation.Keep
import androidx.recyclerview.widget.RecyclerView

import com.oblevel.sdk.news.data.bean.BaseBean

@Keep
internal open class BaseCustomViewHolder(
    itemView: View,
) : RecyclerView.ViewHolder(itemView) {

    open fun bindBaseView(bean: BaseBean, position: Int) {
        //do nothing
    }
}
