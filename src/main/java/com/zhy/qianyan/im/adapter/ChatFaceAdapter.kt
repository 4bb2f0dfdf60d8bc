/*
 * Shows a grid of custom sticker packs, with a cover size that depends on whether pack names are
 * shown and a per-item selection mark in edit mode. Both pixel sizes are computed once from the
 * screen width when the adapter is created. The two setters only change flags that convert reads,
 * so a list refresh is needed before they take effect. Items with type 1 show an upload overlay,
 * and items with status 0 and type 0 show a check label and never get a selection icon.
 */
package com.zhy.qianyan.im.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zhy.qianyan.MainApplication
import com.zhy.qianyan.R
import com.zhy.qianyan.im.bean.FaceBean
import app.signing.DensityUtils
import com.zhy.qianyan.utils.ScreenUtils
import com.zhy.qianyan.utils.image.GlideImageLoader

/**
 * 自定义表情适配器
 */
class ChatFaceAdapter :
    BaseQuickAdapter<FaceBean, BaseViewHolder>(R.layout.chat_face_item) {

    /**
     * This flag is false by default, so no selection icons appear until isEditMode(true) is called
     * and the rows are bound again.
     */
    private var isEdit = false
    private var isShowFaceName = true // 是否显示表情包名

    // 显示表情包名时图片大小
    private val ivSmallSize =
        (((ScreenUtils.getScreenWidth(MainApplication.getContext()) - DensityUtils.dp2px(
            MainApplication.getContext(), 62F
        ))) / 4F - DensityUtils.dp2px(MainApplication.getContext(), 16F)).toInt()

    // 不显示表情名时图片大小
    private val ivBigSize =
        (((ScreenUtils.getScreenWidth(MainApplication.getContext()) - DensityUtils.dp2px(
            MainApplication.getContext(), 55F
        ))) / 4F).toInt()

    /**
     * 是否为编辑模式
     */
    fun isEditMode(isEdit: Boolean) {
        this.isEdit = isEdit
    }

    /**
     * 是否在布局中显示表情包名
     */
    fun isShowFaceName(isShow: Boolean) {
        this.isShowFaceName = isShow
    }

    /**
     * Every visibility is written on each bind, in both branches, because recycled rows would
     * otherwise keep the previous item's state.
     */
    override fun convert(holder: BaseViewHolder, item: FaceBean) {
        val ivFace = holder.getView<ImageView>(R.id.ivFace)
        val tvFaceName = holder.getView<TextView>(R.id.tvFaceName)
        val tvCheck = holder.getView<TextView>(R.id.tvCheck)
        val clUploadFace = holder.getView<ConstraintLayout>(R.id.clUploadFace)
        val ivSelect = holder.getView<ImageView>(R.id.ivSelect)
        // 显示表情包名时和不显示表情包名时设置 ImageView 大小和底部表情名是否显示
        if (isShowFaceName) {
            tvFaceName.text = item.name
            tvFaceName.visibility = View.VISIBLE
            // ivSmallSize is (screen width − 62dp)/4 − 16dp. On a 1080px screen where 62dp is
            // 186px and 16dp is 48px, that gives 223.5 − 48 = 175px, while ivBigSize there is
            // (1080 − 165)/4 = 228px.
            ScreenUtils.setViewLay(ivFace, ivSmallSize)
        } else {
            tvFaceName.visibility = View.GONE
            ScreenUtils.setViewLay(ivFace, ivBigSize)
        }
        // 表情包封面
        GlideImageLoader.loadImage(ivFace, item.icon)
        // 上传表情包
        clUploadFace.visibility = if (item.type == 1) View.VISIBLE else View.GONE
        // 校验表情包
        tvCheck.visibility = if (item.status == 0 && item.type == 0) View.VISIBLE else View.GONE
        // 编辑状态
        if (isEdit) {
            // In edit mode, items with status 0 and type 0 keep the check label and get no
            // selection icon. Any other item shows choose_button or icon_no_choose depending on
            // isSelect.
            if (item.status == 0 && item.type == 0) {
                ivSelect.visibility = View.GONE
                tvCheck.visibility = View.VISIBLE
            } else {
                ivSelect.visibility = View.VISIBLE
                ivSelect.setImageResource(if (item.isSelect) R.mipmap.choose_button else R.mipmap.icon_no_choose)
            }
        } else {
            // Outside edit mode the selection icon is hidden for every item, whatever isSelect
            // holds.
            ivSelect.visibility = View.GONE
        }
    }
}
