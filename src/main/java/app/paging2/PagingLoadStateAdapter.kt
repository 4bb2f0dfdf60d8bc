/*
 * Shows a footer row for Paging load states: onCreateViewHolder creates a LoadingViewHolder for
 * the parent, and onBindViewHolder sets its progress bar, status text and click listener according
 * to the LoadState. Loading shows both the progress bar and a loading text. Error shows only an
 * error text and attaches a click listener. A not-loading state shows an end text once pagination
 * has ended, or hides both views otherwise.
 */
package app.paging2

import app.chat.sticker.GroupActions
import app.diary.ActionClickListener3
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zhy.qianyan.R
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter

/**
 * 分页加载状态适配器
 *
 * 该适配器用于显示分页加载过程中的各种状态，
 * 包括加载中、加载错误和未加载完成状态，
 * 并提供相应的用户交互功能
 *
 * @property onRetry 重试按钮点击回调函数
 */
class PagingLoadStateAdapter(@JvmField val onRetry: () -> Unit) : LoadStateAdapter<RecyclerView.ViewHolder>() {

    /**
     * 绑定加载状态到ViewHolder
     *
     * 根据不同的加载状态显示相应的UI，
     * 并设置相应的交互事件
     *
     * @param holder ViewHolder实例
     * @param loadState 加载状态对象
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, loadState: LoadState) {
        (holder as LoadingViewHolder).apply {
            val progressBarView = progressBar
            val errorTextView = errorText
            when (loadState) {
                // 加载中状态
                is LoadState.Loading -> {
                    progressBarView.setVisibility(View.VISIBLE)
                    errorTextView.setVisibility(View.VISIBLE)
                    errorTextView.setText(R.string.adapter_loading)
                    // Holders are reused across states, so this replaces any listener that an
                    // earlier Error bind set on the same itemView.
                    itemView.setOnClickListener(NoOpItemClickListener())
                }

                // 加载失败状态
                is LoadState.Error -> {
                    // GONE, not INVISIBLE, so the bar takes no layout space while the error text
                    // is shown.
                    progressBarView.setVisibility(View.GONE)
                    errorTextView.setVisibility(View.VISIBLE)
                    errorTextView.setText(R.string.adapter_load_error)
                    // 设置点击事件，点击后重试
                    itemView.setOnClickListener(
                        ActionClickListener3(5, this)
                    )
                }

                // 未加载完成状态
                else -> {
                    // Any state other than Loading and Error lands here, and
                    // endOfPaginationReached decides between the end message and an empty row.
                    if (loadState.endOfPaginationReached) {
                        progressBarView.setVisibility(View.GONE)
                        errorTextView.setVisibility(View.VISIBLE)
                        errorTextView.setText(R.string.adapter_not_load_end)
                    } else {
                        progressBarView.setVisibility(View.GONE)
                        // Both views are GONE, so the row shows nothing while more pages remain to
                        // load.
                        errorTextView.setVisibility(View.GONE)
                    }
                }
            }
        }
    }

    /**
     * 创建加载状态ViewHolder
     *
     * @param parent 父视图组
     * @param loadState 加载状态对象
     * @return 创建的LoadingViewHolder实例
     */
    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): RecyclerView.ViewHolder {
        // A new holder is built for each call, and the adapter itself is passed to GroupActions
        // together with 2.
        return LoadingViewHolder(parent, GroupActions(2, this))
    }
}
