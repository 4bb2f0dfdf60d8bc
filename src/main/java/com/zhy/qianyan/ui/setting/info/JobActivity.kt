/*
 * Lists a fixed set of job categories. The companion's jobTypes feed a JobTypeAdapter in a
 * vertical RecyclerView, and the adapter's events go to an ActivityEventListener built on this
 * activity.
 */
package com.zhy.qianyan.ui.setting.info

import adapter.JobTypeAdapter
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SimpleListBinding
import com.didi.drouter.annotation.Router
import com.zhy.qianyan.R
import dagger.hilt.android.AndroidEntryPoint
import listener.ActivityEventListener

/**
 * 个人信息-职业
 */
@AndroidEntryPoint
@Router(scheme = "qianyan", host = "app", path = "/app/user_job")
class JobActivity:Hilt_JobActivity() {

    companion object {
        /**
         * Because it sits in the companion, one list is shared by every instance. Its order is the
         * order given to the adapter.
         */
        val jobTypes = listOf(
            "管理",
            "医疗",
            "金融",
            "互联网",
            "教育",
            "传媒",
            "学生",
            "自由职业者",
            "其他"
        )
    }

    private lateinit var mBinding: SimpleListBinding

    /**
     * 初始化
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mBinding = SimpleListBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        setTitleResId(R.string.user_job)

        val adapter = JobTypeAdapter(jobTypes)

        mBinding.apply {
            // The qualified this is needed because plain this inside apply refers to the binding.
            val layoutManager = LinearLayoutManager(this@JobActivity)
            (recyclerView as RecyclerView).layoutManager = layoutManager
            (recyclerView as RecyclerView).adapter = adapter
        }

        // The listener is assigned after the adapter is attached, but still within onCreate, so it
        // is set before the activity is shown.
        adapter.listener = ActivityEventListener(this, 3)
    }
}
