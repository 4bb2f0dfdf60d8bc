/*
 * Lists topics in mine_topic_item rows, each with an icon, a name and an optional coloured tag. A
 * mark appears on topics whose user_id equals the id of the user returned by
 * UserInfo.getUserInfo(). Row clicks go to mListener, which is read at click time. The tag's
 * background is mutated before it is recoloured, so each row's colours stay on that row's view.
 */
package com.zhy.qianyan.chatroom.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.zhy.qianyan.R
import com.zhy.qianyan.adapter.BaseAdapterKt
import com.zhy.qianyan.adapter.BaseViewHolder
import com.zhy.qianyan.bean.TopicBean
import com.zhy.qianyan.bean.UserInfo
import com.zhy.qianyan.utils.image.GlideImageLoader
import com.zhy.qianyan.view.RoundCornerImageView

class MineTopicAdapter(val context: Context): BaseAdapterKt<TopicBean>(context) {
    interface OnClickListener {
        fun onClick(topicBean: TopicBean)
    }
    var mListener: OnClickListener? = null

    override fun onBindView(holder: BaseViewHolder, position: Int) {
        val bean = getMDatas()[position]
        val clItem = holder.getView<ConstraintLayout>(R.id.clItem)//item布局
        val ivTopic = holder.getView<RoundCornerImageView>(R.id.ivTopic)
        val tvName = holder.getView<TextView>(2131298541)
        val tvTopicTag = holder.getView<TextView>(R.id.tvTopicTag)
        val ivMine = holder.getView<ImageView>(R.id.ivMine)

        GlideImageLoader.loadImage(ivTopic, bean.icon_url, true)

        /**
         * 话题名称
         */
        tvName.text = bean.name

        clItem.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (mListener != null) {
                    mListener!!.onClick(bean)
                }
            }
        })

        /**
         * 标签状态
         */
        if (TextUtils.isEmpty(bean.tag)) {
            tvTopicTag.visibility = View.GONE
        } else {
            tvTopicTag.visibility = View.VISIBLE
            tvTopicTag.text = bean.tag
            // Both tag_font_color and tag_color go through Color.parseColor, which accepts forms
            // such as #RRGGBB and #AARRGGBB and throws IllegalArgumentException on unknown
            // strings. Both must therefore be valid whenever tag is non-empty.
            tvTopicTag.setTextColor(Color.parseColor(bean.tag_font_color))
            // Drawables inflated from the same resource share constant state, so without mutate()
            // recolouring one tag would recolour the others. The cast needs the layout's
            // background to be a GradientDrawable.
            val gradientDrawable = tvTopicTag.background.mutate() as GradientDrawable
            gradientDrawable.setColor(Color.parseColor(bean.tag_color))
            // This radius is 4 raw pixels, not dp.
            gradientDrawable.cornerRadius = 4f
            tvTopicTag.background = gradientDrawable
        }
        /**
         * 是否是本人的话题
         */
        val userId = bean.user_id
        val userInfo = UserInfo.getUserInfo()
        // The current user is looked up once per bound row, and only a matching user_id shows the
        // mark.
        if (userId == userInfo.userId) {
            ivMine.visibility = View.VISIBLE
        } else {
            ivMine.visibility = View.GONE
        }
    }

    override fun getItemLayoutId(): Int {
        return R.layout.mine_topic_item
    }

    fun setOnClickListener(mListener: OnClickListener) {
        this.mListener = mListener
    }
}
