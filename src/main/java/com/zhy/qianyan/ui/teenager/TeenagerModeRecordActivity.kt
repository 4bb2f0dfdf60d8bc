/*
 * Shows a paged list of teenager-mode records with pull-to-refresh. onCreate binds four required
 * views into a RefreshListBinding3, wires the refresh listener, and gives the RecyclerView the
 * record adapter wrapped with a load-state footer. The adapter's load states go to a
 * TeenagerRecordResultHandler, and two lifecycle-scoped jobs receive this activity:
 * TeenagerRecordInitJob and TeenagerRecordPagingJob.
 */
package com.zhy.qianyan.ui.teenager

import android.os.Bundle
import android.widget.ProgressBar
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import app.adapter.TeenagerRecordAdapter
import app.paging2.LoadStateFooterAdapter
import app.teenager.TeenagerModeVipViewModel
import app.teenager.TeenagerRecordHandler
import app.teenager.TeenagerRecordInitJob
import app.teenager.TeenagerRecordPagingJob
import app.teenager.TeenagerRecordResultHandler
import app.ui.binding.RefreshListBinding3
import com.didi.drouter.annotation.Router
import com.zhy.qianyan.R
import com.zhy.qianyan.view.HintView
import dagger.hilt.android.AndroidEntryPoint
import androidx.lifecycle.lifecycleScope

@AndroidEntryPoint
@Router(scheme = "qianyan", host = "app", path = "/app/teenager_mode_record")
class TeenagerModeRecordActivity : Hilt_TeenagerModeRecordActivity() {

    /**
     * Created on the first teenagerRecord() call and reused afterwards, so the list, the footer
     * retry and the load-state listener all act on one instance.
     */
    private val adapter = lazy { TeenagerRecordAdapter() }

    lateinit var mBinding: RefreshListBinding3

    /**
     * This holds the Lazy returned by viewModels(), not the ViewModel itself; the
     * TeenagerModeVipViewModel is created on the first read of .value.
     */
    val viewModel = viewModels<TeenagerModeVipViewModel>()

    companion object {
        const val DEFAULT_VALUE = 0
    }

    fun teenagerRecord() :TeenagerRecordAdapter { return adapter.value }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(2131492996, null, false)
        // id holds the view being looked up, for the error message when it is missing
        var id = 0
        val binding = run {
            id = 2131297067
            val hintView = ViewBindings.findChildViewById<HintView>(view, id) ?: return@run null
            id = 2131297657
            val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, id) ?: return@run null
            id = 2131297749
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, id) ?: return@run null
            id = 2131297759
            val refreshLayout = ViewBindings.findChildViewById<SwipeRefreshLayout>(view, id) ?: return@run null
            RefreshListBinding3(view as ConstraintLayout, hintView, progressBar, recyclerView, refreshLayout)
        } ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        this.mBinding = binding
        // The same root that the binding wraps becomes the content view.
        setContentView(view)
        setTitleResId(R.string.teenager_mode_record)
        mBinding.refreshLayout.setColorSchemeResources(R.color.blue_share)
        mBinding.refreshLayout.setOnRefreshListener(TeenagerRecordHandler(this))
        mBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        // The list is given what h returns with the load-state footer, not the bare record
        // adapter. A retry from the footer retries the record adapter.
        mBinding.recyclerView.adapter = teenagerRecord().withLoadStateFooter(LoadStateFooterAdapter(onRetry = { teenagerRecord().retry() }))
        // The listener is added directly to the record adapter, so it sees that adapter's load
        // states and not the footer's.
        teenagerRecord().addLoadStateListener(TeenagerRecordResultHandler()::invoke)
        // Each block suspends while the lifecycle is below its state and is cancelled on destroy.
        // Because STARTED comes before RESUMED, the paging job can begin before the init job.
        lifecycleScope.launchWhenResumed { TeenagerRecordInitJob(this@TeenagerModeRecordActivity).run() }
        lifecycleScope.launchWhenStarted { TeenagerRecordPagingJob(this@TeenagerModeRecordActivity).run() }
    }
}
