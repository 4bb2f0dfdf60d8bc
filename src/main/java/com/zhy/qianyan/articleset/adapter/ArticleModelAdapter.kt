/*
 * Binds ArticleModelData items to article_model_item rows on the project's BaseAdapterKt, which
 * supplies the data list and the click listener. Each row loads the preview image and shows the
 * name. It shows a highlight frame only when the item's isSelect is true. Clicks are reported with
 * the row position.
 */
package com.zhy.qianyan.articleset.adapter

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zhy.qianyan.R
import com.zhy.qianyan.adapter.BaseAdapterKt
import com.zhy.qianyan.adapter.BaseViewHolder
import com.zhy.qianyan.articleset.data.ArticleModelData
import app.signing.DensityUtils
import com.zhy.qianyan.utils.image.GlideImageLoader
import com.zhy.qianyan.view.RoundCornerImageView

class ArticleModelAdapter(val context: Context) : BaseAdapterKt<ArticleModelData>(context) {
    

    override fun getItemLayoutId(): Int {
        return R.layout.article_model_item
    }

    override fun onBindView(holder: BaseViewHolder, position: Int) {
        val data = getMDatas()[position]

        val relativeLayout = holder.getView<ConstraintLayout>(R.id.rlMode)
        val ivModel = holder.getView<RoundCornerImageView>(R.id.ivModel)
        val cantSelect = holder.getView<View>(R.id.cantSelect)
        val frame = holder.getView<View>(R.id.frame)
        val tvName = holder.getView<TextView>(R.id.tvName)

        // Only the first item gets 16dp of leading padding, while every item keeps 5dp on its
        // right. The list therefore starts with a wider gap than the one between items.
        if (position == 0){
            relativeLayout.setPadding(DensityUtils.dp2px(context, 16f),0,DensityUtils.dp2px(context, 5f),0)
        }else{
            relativeLayout.setPadding(0,0,DensityUtils.dp2px(context, 5f),0)
        }

        tvName.text = data.name

        // If the base adapter's listener is unset, clicks on the row do nothing.
        relativeLayout.setOnClickListener {
            listener?.onClick(it,position)
        }

        GlideImageLoader.loadImage(ivModel,data.preview_img,true)
        if (data.isSelect){
            frame.visibility = View.VISIBLE
        }else{
            frame.visibility = View.GONE
        }
    }
}
