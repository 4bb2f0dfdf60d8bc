/*
 * Binds paged StarPost rows: the author's name and avatar, the text, only the first picture
 * (hidden when there is none), and the like and comment counts. A row tap opens the post screen
 * through DRouter with the post and the star's cover from the view model's last loaded page. The
 * whole list is refreshed when that screen hands back "refresh" as true. A load-state listener
 * reports the item count on each load-state change.
 */
package com.zhy.qianyan.ui.found.star.adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.signing.resolveImageUrl
import coil.load
import com.didi.drouter.api.DRouter
import com.didi.drouter.router.RouterCallback
import com.zhy.qianyan.R
import com.zhy.qianyan.core.data.model.StarPost
import com.zhy.qianyan.ui.common.CountCallback
import com.zhy.qianyan.ui.found.star.StarHomeViewModel

/**
 * A star's posts on its home page: the author, the text, the first picture and the likes and
 * comments. A tap opens the post (with the star's cover for a post without pictures); the list
 * loads again when the post comes back changed. How many posts the list holds goes to countCallback.
 */
class StarPagingAdapter(
    private val countCallback: CountCallback,
    private val viewModel: StarHomeViewModel
) : PagingDataAdapter<StarPost, StarPagingAdapter.PostHolder>(DIFF) {

    init {
        // itemCount is the number of posts loaded so far, not the star's total; for example, it
        // reports 10 after an initial load of ten, and more as later pages arrive.
        addLoadStateListener { countCallback.updateCount(itemCount) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        PostHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_star_post, parent, false))

    override fun onBindViewHolder(holder: PostHolder, position: Int) {
        val post = getItem(position) ?: return
        holder.name.text = post.user.nickname
        holder.avatar.load(resolveImageUrl(post.user.avatar)) { error(R.drawable.avater_default) }
        holder.content.text = post.content
        val image = post.images.firstOrNull()
        holder.image.visibility = if (image == null) View.GONE else View.VISIBLE
        image?.let { holder.image.load(resolveImageUrl(it.imageUrl)) }
        holder.likeNum.text = post.likeNum.toString()
        holder.commentNum.text = post.commentNum.toString()
        holder.itemView.setOnClickListener {
            DRouter.build("qianyan://app/app/star_post")
                .putExtra("star_post", post)
                .putExtra("star_cover", viewModel.starHomePage?.coverImage)
                .start(it.context, object : RouterCallback.ActivityCallback() {
                    override fun onActivityResult(resultCode: Int, data: Intent?) {
                        // A result without the extra, or with no data at all, leaves the list as
                        // it is; refresh reloads the list from its first page.
                        if (data?.getBooleanExtra("refresh", false) == true) refresh()
                    }
                })
        }
    }

    class PostHolder(view: View) : RecyclerView.ViewHolder(view) {
        val avatar: ImageView = view.findViewById(R.id.avatar_image)
        val name: TextView = view.findViewById(R.id.name_text)
        val content: TextView = view.findViewById(R.id.content_text)
        val image: ImageView = view.findViewById(R.id.image)
        val likeNum: TextView = view.findViewById(R.id.like_num_text)
        val commentNum: TextView = view.findViewById(R.id.comment_num_text)
    }

    companion object {
        val DIFF = object : DiffUtil.ItemCallback<StarPost>() {
            // Posts are matched by id, so one that is edited keeps its row and is only rebound.
            override fun areItemsTheSame(oldItem: StarPost, newItem: StarPost) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: StarPost, newItem: StarPost) = oldItem == newItem
        }
    }
}
