/*
 * Binds each BeanRecordInfo row into a list item. The base adapter inflates the layout from
 * getItemLayoutId, supplies rows through getMDatas and calls onBindView for each position. In
 * onBindView the record's mode picks a pair of background tints and a type icon, and itemTitle
 * maps the same mode to the title text. The avatar appears only when the row's user has a
 * non-empty avtar string, and the count is shown with its sign.
 */
package com.zhy.qianyan.personal.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.zhy.qianyan.R
import com.zhy.qianyan.adapter.BaseAdapterKt
import com.zhy.qianyan.adapter.BaseViewHolder
import com.zhy.qianyan.bean.UserBean
import com.zhy.qianyan.personal.data.BeanRecordInfo
import com.zhy.qianyan.utils.image.GlideImageLoader

class BeanRecordAdapter(val context: Context) :
    BaseAdapterKt<BeanRecordInfo>(context) {

    override fun getItemLayoutId(): Int {
        return R.layout.bean_record_item_layout
    }

    override fun onBindView(holder: BaseViewHolder, position: Int) {
        val itemData = getMDatas()[position]

        val linearLayout = holder.getView<LinearLayout>(R.id.linearLayout)
        val avatarImg = holder.getView<ImageView>(R.id.avtar_img)
        val avatarTitle = holder.getView<TextView>(R.id.avtar_title)
        val beanTime = holder.getView<TextView>(R.id.bean_time)
        val linearLayoutContent = holder.getView<LinearLayout>(R.id.linearLayout_content)
        val recordContent = holder.getView<TextView>(R.id.record_content)
        val recordCount = holder.getView<TextView>(R.id.record_count)
        val beanTypeImg = holder.getView<ImageView>(R.id.bean_type_img)

        // mutate() gives this view its own drawable state, so setColor does not tint other rows
        // that share the same background resource. The casts require the layout backgrounds to be
        // a GradientDrawable and a LayerDrawable whose layer 0 is a GradientDrawable, or binding
        // throws ClassCastException.
        val myGrad1 = linearLayout.background.mutate() as GradientDrawable
        val draw =
            (linearLayoutContent.background.mutate() as LayerDrawable).getDrawable(0)
        val myGrad2 = draw as GradientDrawable
        // Modes 100–104 share one scheme and mode 2 has its own. Every other mode, including 105,
        // 0, 1 and 3, takes the else branch. Each branch sets both tints and the icon, so a
        // recycled view never keeps the previous row's look.
        when (itemData.mode) {
            100, 101, 102, 103, 104 -> {
                myGrad1.setColor(Color.parseColor("#FFA3C9"))
                myGrad2.setColor(Color.parseColor("#FDBCDB"))
                beanTypeImg.setImageResource(R.mipmap.bean_box)
            }
            2 -> {
                myGrad1.setColor(Color.parseColor("#88C2F8"))
                myGrad2.setColor(Color.parseColor("#A4DBFB"))
                beanTypeImg.setImageResource(R.mipmap.bean_mouse)
            }
            else -> {
                myGrad1.setColor(Color.parseColor("#FCC890"))
                myGrad2.setColor(Color.parseColor("#FDD9BB"))
                beanTypeImg.setImageResource(R.mipmap.bean_candy)
            }
        }

        // Hidden first because holders are recycled; a null userinfo, a null avtar or an empty
        // string all leave it hidden.
        avatarImg.visibility = View.GONE
        itemData.userinfo?.let {
            it.avtar?.let { it1 ->
                if (it1.isNotEmpty()) {
                    avatarImg.visibility = View.VISIBLE
                    GlideImageLoader.loadCircleAvatar(avatarImg, it1)
                }
            }
        }

        avatarTitle.text = itemTitle(itemData.mode, itemData.userinfo)
        beanTime.text = itemData.create_time
        recordContent.text = itemData.content
        // For example, num 5 gives "+5", 0 gives "0", and -3 gives "-3", because Int's string form
        // already carries the minus sign.
        recordCount.text = if (itemData.num > 0) {
            "+" + itemData.num
        } else {
            "" + itemData.num
        }
    }

    /**
     * Returns a fixed label for each listed mode; modes 2 and 104 use the user's nickname instead,
     * falling back to "" when userInfo or its nickname is null. Modes not listed, such as 4, also
     * return "". Mode 104 therefore shows the box icon with a nickname title.
     */
    private fun itemTitle(mode: Int, userInfo: UserBean?): String {
        var beanTitle = ""
        when (mode) {
            100 -> beanTitle = "糖豆充值"
            101 -> beanTitle = "糖豆收取"
            102 -> beanTitle = "收取糖豆"
            103 -> beanTitle = "完成任务"
            105 -> beanTitle = "文集奖励"
            2, 104 -> {
                beanTitle = ""
                userInfo?.nickname?.let {
                    beanTitle = it
                }
            }
            3 -> beanTitle = "文集购买"
            0 -> beanTitle = "糖豆消耗"
            1 -> beanTitle = "社团冲榜"
        }
        return beanTitle
    }

}
