package app.message

import app.util.EditTextUtils

import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zhy.qianyan.ui.message.ClubChatDetailActivity

/**
 * RecyclerView 滚动监听：根据第一可见项位置切换搜索栏显示。
 */
class SearchBarScrollListener(
    private val layoutManager: LinearLayoutManager,
    private val activity: ClubChatDetailActivity
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val position = layoutManager.findFirstVisibleItemPosition()
        // At the top of the list the keyboard goes down before the search bar hides. With no
        // visible items the position is -1, so the bar shows.
        if (position == 0) {
            EditTextUtils.hideKeyboard(activity.mBinding.commonSearchView)
            activity.mBinding.commonSearchView.isVisible = false
        } else {
            activity.mBinding.commonSearchView.isVisible = true
        }
    }
}
