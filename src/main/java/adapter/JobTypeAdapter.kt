/*
 * Shows a fixed list of occupation strings, one per row, in the platform's one-line layout. Each
 * bind sets the row's text and wires a tap that passes that row's string to listener.
 */
package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** JobActivity's list: one occupation a row; a tap hands it to listener. */
class JobTypeAdapter(private val jobs: List<String>) : RecyclerView.Adapter<JobTypeAdapter.Holder>() {

    var listener: ((String) -> Unit)? = null

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val job = jobs[position]
        (holder.itemView as TextView).text = job
        holder.itemView.setOnClickListener { listener?.invoke(job) }
    }

    override fun getItemCount() = jobs.size
}
