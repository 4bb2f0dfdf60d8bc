/*
 * Shows the province list. onCreate always starts a background load of the province JSON through
 * CityViewModel, and every value posted to resultData is passed to an ActivityEventHandler2
 * created on this activity. Unlike the city screen, it reads no intent extra.
 */
package com.zhy.qianyan.ui.setting.info

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SimpleListBinding
import com.didi.drouter.annotation.Router
import com.zhy.qianyan.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.message.ActivityEventHandler2
import app.userinfo.CityDataCoroutine
import app.userinfo.CityViewModel
import app.signing.IMAGE_HOST

/**
 * 选择省份
 */
@Router(scheme = "qianyan", host = "app", path = "/app/province")
@AndroidEntryPoint
class ProvinceActivity : Hilt_ProvinceActivity() {

    companion object {
        const val INITIAL_STATE = 0
    }

    lateinit var mBinding: SimpleListBinding
    private val viewModel: CityViewModel by viewModels()
    /**
     * This is IMAGE_HOST plus a fixed relative path, fixed for each instance.
     */
    private val provinceUrl = IMAGE_HOST + "json/province.json"

    /**
     * 初始化区域
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = SimpleListBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        setTitleResId(R.string.user_province)

        val layoutManager = LinearLayoutManager(this)
        mBinding.apply {
            (recyclerView as RecyclerView).layoutManager = layoutManager
        }

        // Runs on Dispatchers.IO inside viewModelScope. It is cancelled only when the view model
        // is cleared, and recreation launches it again.
        viewModel.viewModelScope.launch(Dispatchers.IO, block = CityDataCoroutine(provinceUrl, viewModel, 1, null, null))

        // 观察返回数据
        val resultHandler = ActivityEventHandler2(this, 3)
        // Observed with this activity as owner, so the handler is called only while the activity
        // is started.
        viewModel.resultData.observe(this) { resultHandler.invoke(it) }
    }
}
