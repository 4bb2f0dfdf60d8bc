/*
 * Shows one fixed diary in the diary editor's layout. Its date, mood and text are drawn the same
 * way on every bind.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.DiaryEditorBinding
import com.zhy.qianyan.core.data.model.Diary

/** The example diary shown above the teenager-mode list while the device holds no diary. */
class DefaultDiaryItem(private val diary: Diary) : RecyclerView.Adapter<DefaultDiaryItem.Holder>() {

    class Holder(val binding: DiaryEditorBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount() = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(DiaryEditorBinding.inflate(LayoutInflater.from(parent.context), parent))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val binding = holder.binding
        binding.headerView.setDate(diary.createTime, true)
        binding.headerView.setMood(diary.feelColor)
        // The two empty lambdas make the content view's callbacks do nothing, so the sample cannot
        // be acted on.
        binding.contentView.setDiary(diary, {}, {})
        // The side images and the action view are hidden, so only the date, mood and text show.
        binding.leftImage.visibility = View.GONE
        binding.rightImage.visibility = View.GONE
        binding.actionView.visibility = View.GONE
    }
}
