/*
 * Binds paged StarFansItem rows: the avatar with a default on error, the name, the charm value, a
 * captain badge when isCaptain is 1, and a follow button hidden on the signed-in user's own row.
 * Following is marked on the item itself before the callback runs. Rows are matched across pages
 * by userId through DIFF.
 */
package com.zhy.qianyan.ui.found.star.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.signing.RequestSigner
import app.signing.resolveImageUrl
import coil.load
import com.zhy.qianyan.R
import com.zhy.qianyan.core.data.model.StarFansItem

/**
 * A star's fans, each with what they gave the star: a tap shows the fan (showMemberCallback), 关注
 * follows another user (followStateCallback). The fragment manager is the host's.
 */
class StarFansPagingAdapter(val fragmentManager: FragmentManager) :
    PagingDataAdapter<StarFansItem, StarFansPagingAdapter.FansHolder>(DIFF) {

    var followStateCallback: ((StarFansItem) -> Unit)? = null
    var showMemberCallback: ((StarFansItem) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        FansHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_star_fans, parent, false))

    override fun onBindViewHolder(holder: FansHolder, position: Int) {
        val fan = getItem(position) ?: return
        val context = holder.itemView.context
        holder.avatar.load(resolveImageUrl(fan.avatar)) { error(R.drawable.avater_default) }
        holder.name.text = fan.nickname
        // A missing charm value is shown as 0.
        holder.charm.text = context.getString(R.string.star_fans_charm, fan.charmValue ?: 0)
        holder.captain.visibility = if (fan.isCaptain == 1) View.VISIBLE else View.GONE
        // The button hides only when the fan's id equals the signed-in account's id.
        holder.follow.visibility = if (fan.userId == RequestSigner.currentAccount?.userId) View.GONE else View.VISIBLE
        holder.follow.setText(if (fan.myFocus == 1) R.string.have_focus else R.string.follow)
        holder.follow.setOnClickListener {
            // A fan already followed ignores the tap, so this button calls followStateCallback at
            // most once per item. myFocus is set to 1 and the row is rebound first, so the label
            // turns to have_focus without waiting for the callback's outcome.
            if (fan.myFocus == 1) return@setOnClickListener
            fan.myFocus = 1
            notifyItemChanged(holder.bindingAdapterPosition)
            followStateCallback?.invoke(fan)
        }
        holder.itemView.setOnClickListener { showMemberCallback?.invoke(fan) }
    }

    class FansHolder(view: View) : RecyclerView.ViewHolder(view) {
        val avatar: ImageView = view.findViewById(R.id.avatar_image)
        val name: TextView = view.findViewById(R.id.name_text)
        val charm: TextView = view.findViewById(R.id.charm_text)
        val captain: TextView = view.findViewById(R.id.captain_text)
        val follow: TextView = view.findViewById(R.id.follow_text)
    }

    companion object {
        val DIFF = object : DiffUtil.ItemCallback<StarFansItem>() {
            // Rows match by userId, so a fan still present after a refresh keeps their row;
            // contents are compared with equals on the whole item.
            override fun areItemsTheSame(oldItem: StarFansItem, newItem: StarFansItem) = oldItem.userId == newItem.userId
            override fun areContentsTheSame(oldItem: StarFansItem, newItem: StarFansItem) = oldItem == newItem
        }
    }
}
