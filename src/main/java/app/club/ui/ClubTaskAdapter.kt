/*
 * Shows club tasks as rows with an icon, title, content, a progress count and an action button.
 * setList replaces every row and redraws the whole list. Each row's button text and state come
 * from canFinishTimes and finishedTimes, and a tap on an enabled button hands its task to
 * listener.
 */
package app.club.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.found.MultiResultHandler
import app.ui.binding.ClubTaskItemBinding
import coil.load
import com.zhy.qianyan.R
import com.zhy.qianyan.core.data.model.ClubTaskItem

class ClubTaskAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val items = ArrayList<ClubTaskItem>()

    /**
     * Receives the tapped task; while null, taps do nothing.
     */
    var listener: MultiResultHandler? = null

    /** Replaces the rows with the club's tasks. */
    fun setList(list: List<ClubTaskItem>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    inner class ClubTaskViewHolder(val binding: ClubTaskItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = holder as ClubTaskViewHolder
        val info = items[position]
        with(item.binding){
            icon.load(info.icon)
            title.text = info.title
            content.text = info.content
            val makeupTimes = info.canFinishTimes
            // A canFinishTimes of zero skips the progress check. The button stays enabled and the
            // progress text is cleared.
            if (makeupTimes == 0){
                progress.text = ""
                btnTask.text = info.handle
                btnTask.isEnabled = true
                btnTask.setOnClickListener {
                    listener?.invoke(info)
                }
            }else{
                val canMakeupTimes = info.finishedTimes
                val total = info.canFinishTimes
                // At or past the limit the progress is capped: 5 finished of 3 shows (3/3), with
                // the finish text on a disabled button.
                if (canMakeupTimes >= total) {
                    progress.text = "(${info.canFinishTimes}/${info.canFinishTimes})"
                    btnTask.setText(R.string.task_finish)
                    // Any listener from an earlier bind stays attached, but a disabled button
                    // delivers no clicks.
                    btnTask.isEnabled = false
                }else{
                    // Below the limit, 1 finished of 3 shows (1/3) and the button keeps the task's
                    // handle text.
                    progress.text = "(${info.finishedTimes}/${info.canFinishTimes})"
                    btnTask.text = info.handle
                    btnTask.isEnabled = true
                    btnTask.setOnClickListener {
                        listener?.invoke(info)
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ClubTaskItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ClubTaskViewHolder(binding)
    }

    override fun getItemCount(): Int = items.size
}
