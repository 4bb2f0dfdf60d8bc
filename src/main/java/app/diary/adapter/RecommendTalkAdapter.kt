/*
 * Shows a list of recommended talks. Each card binds a TalkInfo's name, icon, view count and
 * discussion count, and tapping a card opens TalkDetailActivity with that talk. Each card's width
 * and the avatar margins are set at bind time from the screen width and fixed dp values.
 */
package app.diary.adapter

import app.ui.adapter2.ImageLoadHelper
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.zhy.qianyan.utils.StringUtil
import app.diary.DiaryScrapListViewModel
import app.signing.DensityUtils
import app.signing.resolveImageUrl
import app.ui.binding.MessageItemBinding
import coil.Coil
import coil.request.ImageRequest
import com.zhy.qianyan.R
import com.zhy.qianyan.core.data.model.TalkInfo
import com.zhy.qianyan.ui.found.talk.TalkDetailActivity
import com.zhy.qianyan.core.utils.DeviceInfoUtils

/**
 * 推荐话题适配器
 */
class RecommendTalkAdapter(
    val activity: FragmentActivity,
    mViewModel: DiaryScrapListViewModel,
    val items: ArrayList<TalkInfo>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * 返回列表项数量
     */
    override fun getItemCount(): Int = items.size

    /**
     * 将数据绑定到每个列表项的视图上
     * @param holder 列表项的 ViewHolder
     * @param position 列表项的位置
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates TalkViewHolder.
        val talkHolder = holder as TalkViewHolder
        
        // 设置卡片宽度为屏幕宽度的70%
        val holderParams = talkHolder.itemView.layoutParams as ViewGroup.MarginLayoutParams
        val screenWidth = DeviceInfoUtils.getScreenWidthInPx()
        // Each card is 70% of the screen width; a 1080px screen gives 756px.
        holderParams.width = (screenWidth * 0.7f).toInt()
        val binding = talkHolder.binding

        // 头像增加上下5dp margin
        val avatarParams = binding.avatarView.layoutParams as ViewGroup.MarginLayoutParams
        avatarParams.setMargins(0, DensityUtils.dp2px(5), 0, DensityUtils.dp2px(5))

        // 获取当前列表项
        val item = items[position]
        // The talk name is wrapped in # signs, so a talk named Travel shows #Travel#.
        binding.timeView.text = "#${item.name}#"
        // 加载头像
        val fullUrl = resolveImageUrl(item.iconUrl)
        val imageLoader = Coil.imageLoader(binding.avatarView.context)
        val builder = ImageRequest.Builder(binding.avatarView.context)
            .data(fullUrl)
        // The same placeholder drawable is passed for both loading and error.
        ImageLoadHelper.loadImage(builder, binding.avatarView, R.drawable.ic_zylm_placeholder, R.drawable.ic_zylm_placeholder, imageLoader)
        // 浏览数与评论数
        val total = StringUtil.getNumFormat(item.views)
        // Joins the formatted view count and the formatted comment total from item.comment, which
        // may be null, with the fixed labels between them.
        val title = total + "浏览 | " + StringUtil.getNumFormat(item.comment?.totalNum) + "讨论"
        binding.titleView.text = title
        binding.countView.visibility = View.GONE
        // 绑定点击事件
        talkHolder.itemView.setOnClickListener {
            // The whole TalkInfo is passed as the talk extra, which this putExtra overload allows
            // only because TalkInfo is Parcelable or Serializable.
            activity.startActivity(Intent(activity, TalkDetailActivity::class.java).putExtra("talk", item))
        }
    }

    /**
     * 创建列表项的 ViewHolder
     * @param parent 父容器
     * @param viewType 视图类型
     * @return 创建的 TalkViewHolder 实例
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val binding = MessageItemBinding.inflate(LayoutInflater.from(parent.context), parent)
        return TalkViewHolder(binding)
    }

    /**
     * 列表项的 ViewHolder
     * @param binding ViewBinding 实例
     */
    inner class TalkViewHolder(val binding: MessageItemBinding) : RecyclerView.ViewHolder(binding.rootLayout)
}
