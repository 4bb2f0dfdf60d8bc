package app.syvinex

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zhy.qianyan.ui.setting.syvinex.SyviNexListFragment

/** Pull-to-refresh on the dress-up list reloads its pages. */
class RefreshListener(private val fragment: SyviNexListFragment) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        fragment.adapter.refresh()
    }
}
