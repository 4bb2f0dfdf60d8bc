/*
 * Shows an article set's pages in a RecyclerView and maps each ArticlePageData's status to one of
 * three row types: a page card, an update row or a publish row. The update and publish rows span
 * two grid cells. Page cards load a preview image sized from the screen width. A click opens the
 * detail screen, the page editor or an image picker, depending on status and template. A long
 * click tells the single OnListener and then starts a system drag for pages that can be moved.
 */
package com.zhy.qianyan.articleset.adapter

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.zhy.qianyan.R
import com.zhy.qianyan.articleset.activity.ArticleSetDetailActivity
import com.zhy.qianyan.articleset.activity.CreateArticlePageActivity
import com.zhy.qianyan.articleset.data.ArticlePageData
import app.signing.DensityUtils
import com.zhy.qianyan.utils.MobClickAgentUtil
import com.zhy.qianyan.utils.ScreenUtils
import com.zhy.qianyan.utils.SystemUtil
import com.zhy.qianyan.utils.image.GlideImageLoader
import com.zhy.qianyan.view.RoundCornerImageView
import java.io.Serializable

class ArticlePageAdapter(
    private val context: Activity, private val articleId: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Set in the init block at the end of the class, which runs at construction before any holder
     * is created.
     */
    private val mInflater: LayoutInflater
    private var mListener: OnListener? = null
    private val mDatas: MutableList<ArticlePageData> = ArrayList()
    /**
     * One height shared by every page card's image and frame, computed once in init.
     */
    private val ivHeight: Int

    fun updateData(list: List<ArticlePageData>) {
        mDatas.clear()
        mDatas.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Appends after the current end. An empty list leaves mDatas unchanged, so addAll returns
     * false and no notification is sent.
     */
    fun addAll(list: List<ArticlePageData>) {
        val start = mDatas.size
        if (mDatas.addAll(list)) {
            notifyItemRangeInserted(start, list.size)
        }
    }

    /**
     * Marking every following item as changed rebinds those rows, so their click handlers, which
     * capture the position at bind time, receive their new positions.
     */
    fun removeAt(position: Int) {
        notifyItemRemoved(position)
        notifyItemRangeChanged(position, mDatas.size - position)
        mDatas.removeAt(position)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        val manager = recyclerView.layoutManager
        // Span sizes apply only under a GridLayoutManager. Update and publish rows take 2 spans,
        // which fills a whole row in a two-column grid.
        if (manager is GridLayoutManager) {
            manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return when (getItemViewType(position)) {
                        PAGE -> 1
                        UPDATE -> 2
                        PUBLISH -> 2
                        else -> 1
                    }
                }
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        val bean = mDatas[position]
        // Status 100 and 101 are reserved for the update and publish rows. Any other status,
        // including 1 for a published page, becomes a page card.
        return when (bean.status) {
            100 -> UPDATE
            101 -> PUBLISH
            else -> PAGE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            PAGE -> PageViewHolder(
                mInflater.inflate(R.layout.article_page_item, parent, false)
            )
            PUBLISH -> ViewHolder(
                mInflater.inflate(R.layout.article_page_publish_item, parent, false)
            )
            UPDATE -> ViewHolder(
                mInflater.inflate(R.layout.article_page_update_item, parent, false)
            )
            else -> PageViewHolder(
                mInflater.inflate(R.layout.article_page_item, parent, false)
            )
        }
    }

    override fun getItemCount(): Int {
        return mDatas.size
    }

    fun setListener(listener: OnListener) {
        mListener = listener
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // Update and publish rows are plain ViewHolders and get no binding, so their layouts
        // appear exactly as inflated.
        if (viewHolder is PageViewHolder) {
            val holder = viewHolder
            val bean = mDatas[position]
            GlideImageLoader.loadImage(holder.ivPage, bean.img_preview, true)
            // INVISIBLE keeps the card's space instead of removing it, so the grid does not reflow
            // while the card is being dragged.
            if (bean.isDrag) {
                holder.rlPage.visibility = View.INVISIBLE
            } else {
                holder.rlPage.visibility = View.VISIBLE
            }
            holder.frame.visibility = View.GONE
            holder.rlPage.setOnLongClickListener {
                // Published pages and template 1 pages cannot be dragged. Returning false leaves
                // the long press unconsumed.
                if (bean.template == 1 || bean.status == 1) {
                    return@setOnLongClickListener false
                }
                if (mListener != null) {
                    mListener!!.onLongClick(it, position)
                }
                // The dragged view itself is passed as local state so that a drop target can
                // identify it, and the lambda returns whether the drag started. From API 24
                // startDragAndDrop replaces the older startDrag.
                if (Build.VERSION.SDK_INT >= 24) it.startDragAndDrop(null, View.DragShadowBuilder(it), it, View.DRAG_FLAG_OPAQUE) else it.startDrag(
                    null,
                    View.DragShadowBuilder(it),
                    it,
                    0
                )
            }
            holder.rlPage.setOnClickListener {
                // A published page opens ArticleSetDetailActivity with only the articleId, not the
                // individual page.
                if (bean.status == 1) {
                    MobClickAgentUtil.onEvent(context, "652", "点击已发布内容页")
                    val intent = Intent(context, ArticleSetDetailActivity::class.java)
                    intent.putExtra("articleId", articleId)
                    context.startActivity(intent)
                } else {
                    // Template 1 pages open a single-selection image gallery with compression. The
                    // result returns to the hosting activity under request code 188, which that
                    // activity has to handle.
                    if (bean.template == 1) {
                        PictureSelector
                            .create(context)
                            .openGallery(PictureMimeType.ofImage())
                            .theme(R.style.picture_number_style)
                            .imageSpanCount(4)
                            .selectionMode(1)
                            .previewImage(true)
                            .isCamera(false)
                            .isZoomAnim(true)
                            .compress(true)
                            .minSelectNum(1) // 最少选择几张
                            .compressSavePath(SystemUtil.getCacheFolder())
                            .synOrAsy(false)
                            .isGif(false)
                            .selectionMedia(ArrayList())
                            .minimumCompressSize(50)
                            .forResult(188)
                        return@setOnClickListener
                    }
                    MobClickAgentUtil.onEvent(context, "652", "点击未发布内容页")
                    val intent = Intent(context, CreateArticlePageActivity::class.java)
                    // The page is passed as a Serializable extra, so the cast fails at runtime if
                    // ArticlePageData does not implement Serializable.
                    intent.putExtra("data", bean as Serializable)
                    intent.putExtra("articleId", articleId)
                    context.startActivity(intent)
                }
            }
            // Template 1 cards hide the logo and the page label; all other cards show the label
            // text taken from p.
            if (bean.template == 1) {
                holder.tvLogo.visibility = View.GONE
                holder.tvPage.visibility = View.GONE
            } else {
                holder.tvLogo.visibility = View.VISIBLE
                holder.tvPage.visibility = View.VISIBLE
                holder.tvPage.text = bean.p
            }
        }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    inner class PageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val clItem: ConstraintLayout = itemView.findViewById(R.id.clItem)
        val rlPage: RelativeLayout = itemView.findViewById(R.id.rlPage)
        val ivPage: RoundCornerImageView = itemView.findViewById(R.id.ivPage)
        val frame: View = itemView.findViewById(R.id.frame)
        val tvLogo: TextView = itemView.findViewById(R.id.tvLogo)
        val tvPage: TextView = itemView.findViewById(R.id.tvPage)

        /**
         * Applied once per holder, so recycled cards keep the height computed in init.
         */
        init {
            ScreenUtils.setViewHeight(ivPage, ivHeight)
            ScreenUtils.setViewHeight(frame, ivHeight)
        }
    }

    /**
     * Called on a long press just before the drag starts, and only for cards that can be dragged.
     */
    interface OnListener {
        fun onLongClick(v: View, position: Int)
    }

    companion object {
        private const val PAGE = 0
        private const val UPDATE = 1
        private const val PUBLISH = 2
    }

    init {
        mInflater = LayoutInflater.from(context)
        val width = ScreenUtils.getScreenWidth(context)
        // Half the screen width minus 20dp, scaled by 1.6. On a 1080px screen at density 3 this
        // gives (540 − 60) × 1.6 = 768px. Note that width/2 uses integer division.
        ivHeight = ((width / 2 - DensityUtils.dp2px(
            context,
            20f
        )) * 1.6).toInt()
    }
}
