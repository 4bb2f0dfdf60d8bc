/*
 * Shows the cities of one province. The province comes in as a parcelable intent extra, and its id
 * starts a background load of the city JSON through CityViewModel. Each value posted to resultData
 * is passed on to an ActivityCallbackHandler.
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
import com.zhy.qianyan.ui.setting.bean.ProvinceBean
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.message.ActivityCallbackHandler
import app.userinfo.CityDataCoroutine
import app.userinfo.CityViewModel
import app.signing.IMAGE_HOST

/**
 * 选择城市
 */
@Router(scheme = "qianyan", host = "app", path = "/app/city")
@AndroidEntryPoint
class CityActivity : Hilt_CityActivity() {

    companion object {
        const val INITIAL_STATE = 0
    }

    lateinit var mBinding: SimpleListBinding
    /**
     * This is null when the intent lacks the "user_province" extra. In that case no city load
     * starts, but the result observer is still registered.
     */
    private var province: ProvinceBean? = null
    private val viewModel: CityViewModel by viewModels()
    /**
     * Built per instance by appending the relative path to IMAGE_HOST, so that constant decides
     * the source.
     */
    private val cityUrl = IMAGE_HOST + "json/city.json"

    /**
     * 初始化区域
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        province = intent.getParcelableExtra("user_province")

        mBinding = SimpleListBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        setTitleResId(R.string.title_user_city)

        val layoutManager = LinearLayoutManager(this)
        // The cast throws ClassCastException if the binding's view is not a RecyclerView.
        mBinding.apply {
            (recyclerView as RecyclerView).layoutManager = layoutManager
        }

        // 按省份加载城市数据
        province?.let {
            val id = it.id
            // The load runs on Dispatchers.IO within viewModelScope, so it is cancelled with the
            // view model, not the activity. A recreated activity re-runs onCreate and launches
            // another load.
            viewModel.viewModelScope.launch(Dispatchers.IO, block = CityDataCoroutine(cityUrl, viewModel, 2, id, null))
        }

        // 观察返回数据
        val resultHandler = ActivityCallbackHandler(this, 2)
        // With this activity as lifecycle owner, results reach the handler only while the activity
        // is started.
        viewModel.resultData.observe(this) { resultHandler.invoke(it) }
    }
}
