/*
 * Shows paged talks in a RecyclerView, with each row bound by TalkViewHolder from a TalkBean's
 * talkInfo. A row shows the tag name, icon, and view and discussion counts. In the user's own list
 * (isMine) it shows an ownership icon and a status arrow; otherwise it shows a follow button
 * styled by applyFocusStyle. Tapping the button calls onItemClickListener, and tapping the row
 * opens the talk detail screen. FocusResultCallback applies returned follow and comment-count
 * changes, removing unfollowed talks from the own list through the host view model's paging
 * source.
 */
package app.talk2

import com.zhy.qianyan.ui.found.talk.TalkDetailActivity
import app.message.CurrentUserIdProvider
import app.ui.adapter2.ImageLoadHelper
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.paging2.BaseViewHolder2
import app.paging2.PagingDataWrapper
import com.didi.drouter.router.RouterCallback.ActivityCallback as ActivityResultCallback
import app.signing.resolveImageUrl
import app.talk.TalkViewModel
import app.text.formatCount
import app.ui.binding.MessageItemBinding
import coil.Coil
import coil.request.ImageRequest
import com.zhy.qianyan.R
import com.zhy.qianyan.core.data.bean.TalkBean
import com.zhy.qianyan.core.data.model.TalkInfo

/**
 * RecyclerView的Adapter
 *
 * @property activity Activity
 * @property isMine Boolean
 * @property host TalkViewModel
 */
class TalkListAdapter(
  private val activity: FragmentActivity,
  private val isMine: Boolean,
  private val host: TalkViewModel?,
) : PagingDataAdapter<TalkBean, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

  companion object {
    // DiffUtil.ItemCallback的实现
    private val DIFF_CALLBACK =
      object : DiffUtil.ItemCallback<TalkBean>() {
        // Identity needs both the same talkId and the same myFocus, so a follow change makes
        // DiffUtil treat the row as one removed item and one inserted item instead of an update.
        override fun areItemsTheSame(oldItem: TalkBean, newItem: TalkBean): Boolean {
          return oldItem.talkInfo?.talkId == newItem.talkInfo?.talkId &&
            oldItem.talkInfo?.myFocus == newItem.talkInfo?.myFocus
        }

        // Consulted only for items already judged the same; the row is rebound unless both the
        // beans and their talkInfo compare equal.
        override fun areContentsTheSame(oldItem: TalkBean, newItem: TalkBean): Boolean {
          return oldItem == newItem && oldItem.talkInfo == newItem.talkInfo
        }
      }
  }

  /**
   * 获取当前用户的Id
   */
  private val currentUserId: Int? by lazy { CurrentUserIdProvider().invoke() as Int? }

  /**
   * 列表项被点击时的回调函数。
   */
  var onItemClickListener: ((Int, TalkBean) -> Unit)? = null

  /** 执行 onBindViewHolder */
  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    (holder as TalkViewHolder).bind(getItem(position) ?: return)
  }

  /** 返回 {@code TalkViewHolder} */
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
    // 返回 Holder
    TalkViewHolder(MessageItemBinding.inflate(LayoutInflater.from(parent.context), parent))

  /** DataBindingViewHolder */
  inner class TalkViewHolder(private val binding: MessageItemBinding) :
    BaseViewHolder2<TalkBean>(binding.root) {

    override fun bind(bean: TalkBean) {
      // A bean without talkInfo returns before any field is set, so a recycled holder keeps what
      // its previous bind wrote.
      val talkInfo = bean.talkInfo ?: return
      //绑定数据
      binding.run {
        // 设置标签
        binding.timeView.text = "#${talkInfo.name}#"
        // 加载图标
        val iconUrl = resolveImageUrl(talkInfo.iconUrl)
        // Uses the shared Coil loader and a request for the resolved icon URL; the helper receives
        // the same resource id for both of its id arguments.
        val imageLoader = Coil.imageLoader(avatarView.context)
        val request = ImageRequest.Builder(avatarView.context).data(iconUrl)
        ImageLoadHelper.loadImage(request, avatarView, 2131231676, 2131231676, imageLoader)
        // 设置浏览量和评论量
        binding.titleView.text = talkInfo.views.formatCount() +
          "浏览 | " +
          (talkInfo.comment?.totalNum ?: 0).formatCount() +
          "讨论"

        //如果是我的
        if (isMine) {
          // 是否可见
          iconView.visibility = if (talkInfo.userId == currentUserId) View.VISIBLE else View.GONE
          // In the user's own list countView is always hidden.
          countView.visibility = View.GONE
          // The arrow shows only for talkStatus 2; the icon above shows only when the current user
          // created the talk.
          arrowView.visibility = if (talkInfo.talkStatus == 2) View.VISIBLE else View.GONE
        } else {
          // 隐藏
          iconView.visibility = View.GONE
          // In other lists countView is visible and styled by applyFocusStyle.
          countView.visibility = View.VISIBLE
          arrowView.visibility = View.GONE
          // 应用样式
          applyFocusStyle(talkInfo)
        }
        // 绑定点击事件
        countView.setOnClickListener { onItemClickListener?.invoke(bindingAdapterPosition, bean) }
        // Item点击
        itemView.setOnClickListener {
          // Passes the whole TalkInfo under "talk", so the detail screen reads it from the extras
          // instead of loading it by id.
          activity.startActivity(Intent(activity, TalkDetailActivity::class.java).putExtra("talk", talkInfo))
        }
      }
    }

    /**
     * 应用样式
     *
     * @param info TalkInfo
     */
    private fun applyFocusStyle(info: TalkInfo) {
      // This local isMine shadows the adapter's property: here it means the current user created
      // the talk, not that the list is the user's own.
      val isMine = info.userId == currentUserId
      val binding = binding
      // 如果是当前用户创建的话题
      if (isMine) {
        // The creator check comes first, so an own talk keeps this grey style whatever its myFocus
        // value.
        binding.countView.setText(R.string.space)
        binding.countView.setBackgroundResource(R.drawable.background_grey_corners5)
        binding.countView.setTextColor(ContextCompat.getColor(itemView.context, R.color.blue_800))
      } else if (info.myFocus == 1) {
        // A followed talk (myFocus 1) gets the have_focus label on the same grey background.
        binding.countView.setText(R.string.have_focus)
        binding.countView.setBackgroundResource(R.drawable.background_grey_corners5)
        binding.countView.setTextColor(ContextCompat.getColor(itemView.context, R.color.blue_800))
      } else {
        // Any other myFocus value, including 0, falls through to the blue share style with white
        // text.
        binding.countView.setText(R.string.talk_share)
        binding.countView.setBackgroundResource(R.drawable.background_blue_300_corners_20)
        binding.countView.setTextColor(ContextCompat.getColor(itemView.context, R.color.white))
      }
    }

    /**
     * 处理从话题详情返回时的结果回调。
     *
     * @param bean 对应的列表项
     * @param info TalkInfo 实例，用于更新话题信息。
     */
    inner class FocusResultCallback(
      private val bean: TalkBean,
      // 话题信息
      private val info: TalkInfo,
    ) : ActivityResultCallback() {

      /**
       * 当Activity返回结果时调用
       *
       * @param resultCode 结果代码，用于指示操作是否成功
       * @param data Intent对象，包含回传的数据
       */
      override fun onActivityResult(resultCode: Int, data: Intent?) {
        // The block waits until the activity is resumed before touching views, so updates made on
        // return land after the screen is visible again.
        activity.lifecycleScope.launchWhenResumed {
          // 检查data是否为空
          if (data != null) {
            // 从data中获取myFocus值，默认为-1表示未找到
            val myFocus = data.getIntExtra("myFocus", -1)
            // 我的话题列表
            if (isMine) {
              // 如果myFocus为0，则从列表中移除对应的TalkBean对象
              if (myFocus == 0) {
                // In the own list an unfollow (myFocus 0) removes the bean from the paging source;
                // with a null host nothing is removed.
                host?.talkPagingSource?.onViewEvent(PagingDataWrapper.PagingViewEvent.Remove(bean))
              }
            } else {
              // Only 1 or 0 are written back; a missing extra (-1) or any other value leaves
              // info.myFocus unchanged.
              when (myFocus) {
                // 更新info对象的myFocus属性
                1, 0 -> {
                  info.myFocus = myFocus
                  applyFocusStyle(info)
                }
              }
            }
            // 从data中获取commentNum值，默认为-1表示未找到
            val commentNum = data.getIntExtra("commentNum", -1)
            // 如果commentNum不为-1，则更新info对象的评论数
            if (commentNum != -1) {
              // Updates only when comment is non-null; the title text is only written in bind, so
              // the new count appears when the row is bound again.
              info.comment?.totalNum = commentNum
            }
            // Runs for both lists; in the user's own list countView stays hidden.
            applyFocusStyle(info)
          }
        }
      }
    }
  }
}
