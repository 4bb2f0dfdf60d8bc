/*
 * Shows a list of users. Each row fills a description view from the User and sets a name view to a
 * label for how long ago that user was last active. Rows keep their identity by userId and rebind
 * when the whole User differs by equality. The activity label is computed at bind time from the
 * current clock, so it reflects the moment a row is bound rather than when the data arrived.
 */
package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.flags.parseDateTime
import app.util.RelativeTimeFormatter
import app.paging2.BaseDiffListAdapter
import app.paging2.BaseViewHolder2
import app.ui.binding.UserDescBinding2
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import com.zhy.qianyan.core.data.model.User

class ActiveUserAdapter : BaseDiffListAdapter<User, ActiveUserAdapter.UserViewHolder>(DIFF_CALLBACK) {
    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<User>() {
            override fun areItemsTheSame(oldItem: User, newItem: User): Boolean {
                return oldItem.userId == newItem.userId
            }

            override fun areContentsTheSame(oldItem: User, newItem: User): Boolean {
                return oldItem == newItem
            }
        }
    }


    override fun onBindViewHolder(holder: UserViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // A null item returns before either view is set.
        val item = getItem(position) ?: return
        holder.binding.descView.run {
            setUser(item)
        }
        holder.binding.nameView.run {
            // Label how recently the user was last active
            val actTime = item.actTime
            // This default label is kept when actTime is null or empty, and when the gap exceeds
            // 30 days.
            var text = "30\u5929\u5185\u6d3b\u8dc3"
            if (!actTime.isNullOrEmpty()) {
                val time = parseDateTime(actTime)
                val duration =
                    (System.currentTimeMillis() - time.time).toDuration(DurationUnit.MILLISECONDS)

                // The thresholds are tested from finest to coarsest. A gap of 45 minutes fails the
                // 30-minute test and lands in the one-hour branch. A gap of 5.5 hours reaches
                // format with 5, because toInt truncates. A timestamp in the future gives a
                // negative gap and takes this first branch.
                if (duration.toDouble(DurationUnit.MINUTES) <= 30) {
                    text = "\u521a\u521a\u6d3b\u8dc3"
                } else {
                    if (duration.toDouble(DurationUnit.HOURS) <= 1) {
                        text = "1\u5c0f\u65f6\u5185\u6d3b\u8dc3"
                    } else if (duration.toDouble(DurationUnit.HOURS) <= 24) {
                        text = RelativeTimeFormatter.format(
                            duration.toDouble(DurationUnit.HOURS).toInt(),
                            "\u5c0f\u65f6\u5185\u6d3b\u8dc3"
                        )
                    } else if (duration.toDouble(DurationUnit.DAYS) <= 30) {
                        text = RelativeTimeFormatter.format(
                            duration.toDouble(DurationUnit.DAYS).toInt(),
                            "\u5929\u5185\u6d3b\u8dc3"
                        )
                    }
                }
            }
            setText(text)
        }
    }

    class UserViewHolder(val binding: UserDescBinding2) : BaseViewHolder2<User>(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserViewHolder {
        val binding = UserDescBinding2.inflate(LayoutInflater.from(parent.context), parent, false)
        return UserViewHolder(binding)
    }

}
