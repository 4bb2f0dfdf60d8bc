package com.zhy.qianyan.ui.setting

import adapter.SystemNoticeAdapter
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.didi.drouter.annotation.Router
import com.zhy.qianyan.R
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.RefreshListBinding6
import app.paging2.LoadStateFooterAdapter
import app.setting.SystemNoticeViewModel
import app.setting.SystemNoticeInitViewJob
import app.setting.SystemNoticeRequestJob

@Router(host = "app", path = "/app/system_notice", scheme = "qianyan")
@AndroidEntryPoint
class SystemNoticeActivity : Hilt_SystemNoticeActivity() {
    internal val viewModel: SystemNoticeViewModel by viewModels()
    lateinit var mBinding: RefreshListBinding6
    /**
     * Built on first access and then reused, so the list, the footer's retry lambda and the
     * refresh listener all act on one instance.
     */
    val adapter by lazy {
        SystemNoticeAdapter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = RefreshListBinding6.inflate(layoutInflater, null)
        setContentView(mBinding.root)
        setTitleResId(R.string.title_system_notice)
        mBinding.apply {
            recyclerView.layoutManager = LinearLayoutManager(this@SystemNoticeActivity)
            // The footer's retry button calls adapter.retry to run the last failed page load
            // again.
            recyclerView.adapter =
                adapter.withLoadStateFooter(
                    LoadStateFooterAdapter {
                        adapter.retry()
                    }
                )
            swipeLayout.setColorSchemeResources(R.color.mediumaquamarine)
            // Pull-to-refresh reloads the adapter's data from the start.
            swipeLayout.setOnRefreshListener {
                adapter.refresh()
            }
        }
        // Both jobs run in lifecycleScope and are cancelled when the activity is destroyed.
        // launchWhenStarted suspends the request job while the activity is stopped.
        lifecycleScope.launchWhenCreated {
            SystemNoticeInitViewJob()
        }
        lifecycleScope.launchWhenStarted {
            SystemNoticeRequestJob()
        }
    }
}
