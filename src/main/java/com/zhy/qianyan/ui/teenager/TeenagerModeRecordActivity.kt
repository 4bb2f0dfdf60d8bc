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
import app.callback.RetryCallback
import app.paging2.LoadStateFooterAdapter
import app.teenager.TeenagerModeRecordViewModel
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
     * Built on first use. teenagerRecord() is the single accessor, so the handlers and this
     * activity share one instance.
     */
    private val adapter = lazy { TeenagerRecordAdapter() }

    private lateinit var mBinding: RefreshListBinding3

    private val viewModel: TeenagerModeRecordViewModel by viewModels()

    companion object {
        const val DEFAULT_VALUE = 0
    }

    fun teenagerRecord() :TeenagerRecordAdapter { return adapter.value }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(2131492996, null, false)
        // id holds the view being looked up, for the error message when it is missing
        var id = 0
        // Same lookup pattern as other screens: id names the view that was missing when the block
        // returns null.
        val binding = run {
            id = 2131297067
            val hintView = ViewBindings.findChildViewById<HintView>(view, id) ?: return@run null
            id = 2131297657
            val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, id) ?: return@run null
            id = 2131297749
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, id) ?: return@run null
            id = 2131297759
            val refreshLayout = ViewBindings.findChildViewById<SwipeRefreshLayout>(view, id) ?: return@run null
            // Fails with ClassCastException unless the layout root is a ConstraintLayout.
            RefreshListBinding3(view as ConstraintLayout, hintView, progressBar, recyclerView, refreshLayout)
        } ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        this.mBinding = binding
        setContentView(binding.root)
        setToolbarTitle(R.string.teenager_mode_record)
        mBinding.refreshLayout.setColorSchemeResources(R.color.blue_share)
        // Pull-to-refresh is handled by TeenagerRecordHandler, which keeps a reference to this
        // activity.
        mBinding.refreshLayout.setOnRefreshListener(TeenagerRecordHandler(this))
        mBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        // The list is given what h returns with the load-state footer, not the bare record
        // adapter. A retry from the footer goes through RetryCallback with this activity.
        mBinding.recyclerView.adapter = teenagerRecord().h(LoadStateFooterAdapter(onRetry = RetryCallback(this, 3)))
        teenagerRecord().a(TeenagerRecordResultHandler())
        // Both jobs start only after the binding and adapter above are in place, since each one
        // receives this activity.
        lifecycleScope.launchWhenResumed(TeenagerRecordInitJob(this, null))
        lifecycleScope.launchWhenStarted(TeenagerRecordPagingJob(this, null))
    }
}
