/*
 * Binds TagData items to article_tag_item rows on BaseAdapterKt. Each row shows the tag's name and
 * forwards clicks, with their position, to the base adapter's listener. No selected state is
 * drawn.
 */
package com.zhy.qianyan.articleset.adapter

import android.content.Context
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zhy.qianyan.R
import com.zhy.qianyan.adapter.BaseAdapterKt
import com.zhy.qianyan.adapter.BaseViewHolder
import com.zhy.qianyan.articleset.data.TagData

class ArticleTagAdapter(val context: Context) : BaseAdapterKt<TagData>(context) {
    override fun getItemLayoutId(): Int {
        return R.layout.article_tag_item
    }

    override fun onBindView(holder: BaseViewHolder, position: Int) {
        val data = getMDatas()[position]

        val constraintLayout = holder.getView<ConstraintLayout>(R.id.clItem)
        val tvTag = holder.getView<TextView>(R.id.tvTag)

        tvTag.text = data.name

        // If no listener is set, clicks on the row are ignored.
        constraintLayout.setOnClickListener {
            listener?.onClick(it,position)
        }

    }
}
