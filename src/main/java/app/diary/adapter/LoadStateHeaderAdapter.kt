package app.diary.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SectionHeaderBinding
import com.zhy.qianyan.R
import com.zhy.qianyan.view.SectionHeaderView

/**
 * 一个用于在 RecyclerView 顶部显示列表加载状态的适配器
 * 继承自 LoadStateAdapter
 */
class LoadStateHeaderAdapter(
    val isError: Boolean,
    val isLoading: Boolean
) : LoadStateAdapter<LoadStateHeaderAdapter.LoadStateViewHolder>() {

    /**
     * 是否将加载状态作为列表项显示
     * @param loadState 当前加载状态
     */
    // 始终显示加载状态 Item
    override fun displayLoadStateAsItem(loadState: LoadState): Boolean = true

    /**
     * 绑定 ViewHolder
     * @param holder ViewHolder 实例
     * @param loadState 当前加载状态
     */
    override fun onBindViewHolder(holder: LoadStateViewHolder, loadState: LoadState) {
        val binding = holder.binding
        if (isLoading) {
            binding.header.setTitle(if(isError) R.string.list_update else R.string.list_load_error)
        }else{
            binding.header.setTitle(if(isError) R.string.list_update_last else R.string.list_load_error_last)
        }
    }

    /**
     * 创建 ViewHolder
     * @param parent 父容器
     * @param loadState 当前加载状态
     * @return 创建的 LoadStateViewHolder
     */
    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): LoadStateViewHolder {
        val binding = SectionHeaderBinding.inflate(LayoutInflater.from(parent.context), parent)
        return LoadStateViewHolder(
            binding
        )
    }

    /**
     * 加载状态 ViewHolder
     * @param binding ViewBinding 实例
     */
    inner class LoadStateViewHolder(val binding: SectionHeaderBinding) :
        RecyclerView.ViewHolder(binding.root)
}
