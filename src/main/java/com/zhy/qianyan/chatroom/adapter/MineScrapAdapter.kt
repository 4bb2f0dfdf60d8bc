/*
 * Shows the user's scraps as image cards in mine_scrap_item rows. Each card is sized to a width
 * and height fixed once per adapter from the screen width. onBindView forces that size on the
 * image and sends row clicks to mListener. It then loads the first shotcut image and fills the
 * name and a publish-time label.
 */
package com.zhy.qianyan.chatroom.adapter

import android.content.Context
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.zhy.qianyan.R
import com.zhy.qianyan.adapter.BaseAdapterKt
import com.zhy.qianyan.adapter.BaseViewHolder
import com.zhy.qianyan.scrap.bean.ScrapResponseBean
import app.signing.DensityUtils
import com.zhy.qianyan.utils.QYBitmapUtil
import com.zhy.qianyan.utils.ScreenUtils
import com.zhy.qianyan.utils.image.GlideImageLoader
import com.zhy.qianyan.view.RoundCornerImageView

class MineScrapAdapter(val context: Context): BaseAdapterKt<ScrapResponseBean>(context) {
    interface OnClickListener {
        fun onClick(bean: ScrapResponseBean)
    }
    var mListener: OnClickListener? = null
    /**
     * 1.433: 1 为宽 1.433为高
     */
    private val width = ScreenUtils.getScreenWidth(context)/2 - DensityUtils.dp2px(context, 20f)
    /**
     * The width is half the screen minus 20dp, and the height keeps a 1:1.433 ratio. Example: a
     * 1080 px screen at density 3 gives 540 - 60 = 480 px wide and 687 px high after truncation.
     */
    private val height = (width * 1.433f).toInt()
    override fun onBindView(holder: BaseViewHolder, position: Int) {
        val scrap = getMDatas()[position]
        val ivScrap = holder.getView<RoundCornerImageView>(R.id.ivAlbum)
        val tvName = holder.getView<TextView>(2131298541)
        val tvDate = holder.getView<TextView>(R.id.tvTime)
        val rlItem = holder.getView<RelativeLayout>(2131297539)

        // setViewLay takes the height before the width.
        QYBitmapUtil.setViewLay(ivScrap, height, width)
        rlItem.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (mListener != null) {
                    mListener!!.onClick(scrap)
                }
            }
        })

        // With null or empty shotcuts, the loader still runs with an empty url; otherwise only the
        // first shotcut's image is used.
        var imgUrl = ""
        val shotcuts = scrap.shotcuts
        if (shotcuts != null && shotcuts.size > 0) {
            imgUrl = shotcuts[0].img_url
        }
        GlideImageLoader.loadImage(ivScrap, imgUrl, true)

        //名称
        tvName.text = scrap.name
        //发布时间
        val createTime = scrap.create_time
        // create_time is shown as received, after the fixed label.
        tvDate.text = "发布时间：$createTime"
    }

    override fun getItemLayoutId(): Int {
        return R.layout.mine_scrap_item
    }

    fun setOnClickListener(mListener: OnClickListener) {
        this.mListener = mListener
    }
}
