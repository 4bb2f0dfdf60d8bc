/*
 * Holds a list of ImageUrl entries and binds each one to a picture and a remove icon. The entry
 * "10000" is drawn as the add icon with no remove button, paths starting with "/" load as local
 * files, and anything else goes through resolveImageUrl. Taps are passed to the two listeners set
 * from outside as the holder's current position, and setData swaps in a whole new list.
 */
package com.zhy.qianyan.ui.found.star.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.signing.resolveImageUrl
import coil.load
import com.zhy.qianyan.R
import com.zhy.qianyan.core.data.model.ImageUrl
import java.io.File

/**
 * The star post editor's pictures, three to a row: each with its remove button, and the add tile
 * (the entry "10000") that opens the album.
 */
class ImagePhotoAdapter(private var items: List<ImageUrl>) : RecyclerView.Adapter<ImagePhotoAdapter.PhotoHolder>() {

    /** The entries shown, the add tile among them. */
    val data: List<ImageUrl> get() = items

    private var onImageClick: ((Int) -> Unit)? = null
    private var onImageRemoveClick: ((Int) -> Unit)? = null

    fun setData(list: List<ImageUrl>) {
        items = list
        // Every row is redrawn, because the new list is never compared with the old one.
        notifyDataSetChanged()
    }

    fun setOnImageClickListener(listener: (Int) -> Unit) {
        onImageClick = listener
    }

    fun setOnImageRemoveClickListener(listener: (Int) -> Unit) {
        onImageRemoveClick = listener
    }

    override fun getItemCount() = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        PhotoHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_star_post_photo, parent, false))

    override fun onBindViewHolder(holder: PhotoHolder, position: Int) {
        val url = data[position].imgUrl
        val isAdd = url == "10000"
        if (isAdd) {
            holder.image.setImageResource(R.drawable.ic_shape_add_line_24)
        } else if (url.startsWith("/")) {
            holder.image.load(File(url))
        } else {
            holder.image.load(resolveImageUrl(url))
        }
        holder.remove.visibility = if (isAdd) View.GONE else View.VISIBLE
        // The position is read at tap time from bindingAdapterPosition rather than the bound
        // position, so it stays right after rows move; with no listener set, a tap does nothing.
        holder.image.setOnClickListener { onImageClick?.invoke(holder.bindingAdapterPosition) }
        holder.remove.setOnClickListener { onImageRemoveClick?.invoke(holder.bindingAdapterPosition) }
    }

    class PhotoHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.image)
        val remove: ImageView = view.findViewById(R.id.remove_icon)
    }
}
