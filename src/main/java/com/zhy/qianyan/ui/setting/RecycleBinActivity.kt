package com.zhy.qianyan.ui.setting

import android.os.Bundle
import app.ui.indicator.IndicatorBinder
import app.scrap2.ChatGroupCallback
import app.setting.RecycleBinPagerAdapter
import app.talk.tabs.ResourceTabAdapter
import app.ui.binding.PagerContainerBinding
import com.didi.drouter.annotation.Router
import com.zhy.qianyan.R
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

@Router(scheme = "qianyan", host = "app", path = "/app/recycle_bin")
class RecycleBinActivity : Hilt_RecycleBinActivity() {

    private lateinit var binding: PagerContainerBinding

    /**
     * NONE skips locking, which holds only while the adapter is first read on the main thread, as
     * onCreate does.
     */
    private val adapter by lazy(LazyThreadSafetyMode.NONE) { RecycleBinPagerAdapter(this) }

    private val titleResIds = listOf(
        R.string.app_00070, R.string.app_20144, R.string.app_20146
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PagerContainerBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)
        titleResId = R.string.app_20114
        binding.spacerView.adapter = adapter
        // There are three titles. A limit of 3 keeps the other pages alive, so switching tabs does
        // not rebuild them.
        binding.spacerView.offscreenPageLimit = 3
        val navigator = CommonNavigator(this)
        navigator.isSkimOver = true
        navigator.adapter = ResourceTabAdapter(titleResIds, false, ChatGroupCallback(2, this))
        binding.contentContainer.setNavigator(navigator)
        // This links the indicator to the pager once both have their adapters, so tab taps and
        // swipes stay in step.
        IndicatorBinder.bind(binding.contentContainer, binding.spacerView)
    }
}
