/*
 * Single-item adapter whose one row hosts a horizontal strip of user avatars built from response.
 * Each bind creates a fresh UserAvatarAdapter and LinearLayoutManager for the nested list. Avatar
 * taps are forwarded to clickListener together with this row's position. The row must be bound
 * after the adapter is attached to a RecyclerView, because the attached view's context is
 * required.
 */
package app.diary.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.diary.UserIdHandler
import app.paging2.SingleItemAdapter
import app.ui.binding.DualListBinding
import com.zhy.qianyan.core.data.model.FocusUserListResponse

class FocusUserAdapter: SingleItemAdapter<FocusUserAdapter.FocusUserViewHolder>() {

    class FocusUserViewHolder(val binding: DualListBinding): RecyclerView.ViewHolder(binding.root)

    /**
     * While null, binding leaves the row's nested list untouched; assigning it does not trigger a
     * rebind by itself.
     */
    var response: FocusUserListResponse? = null
    var clickListener: UserIdHandler? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FocusUserViewHolder {
        return FocusUserViewHolder(DualListBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: FocusUserViewHolder, position: Int) {
        response?.let { response ->
            val rv = recyclerView ?: throw IllegalStateException("Please get it after onAttachedToRecyclerView()")
            // The result list is copied into a new ArrayList; a null result gives an empty strip
            // rather than a crash.
            val adapter = UserAvatarAdapter(rv.context, response.result?.let { ArrayList(it) } ?: ArrayList()).apply {
                // clickListener is read when the tap happens, not when the row binds, so it can be
                // replaced later; while it is null, taps are dropped.
                clickListener = { user -> this@FocusUserAdapter.clickListener?.invoke(position, user) }
            }
            holder.binding.secondList.adapter = adapter
            holder.binding.secondList.layoutManager = LinearLayoutManager(
                (recyclerView ?: throw IllegalStateException("Please get it after onAttachedToRecyclerView()")).context,
                RecyclerView.HORIZONTAL,
                false
            )
        }

    }
}
