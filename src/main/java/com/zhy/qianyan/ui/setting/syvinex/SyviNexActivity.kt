/*
 * Shows a tabbed page. It binds an indicator and a pager from the inflated layout, or throws
 * naming the first missing view. It then sets the title, starts loading goods tags in a coroutine,
 * and hands each goods-tag update to a tab callback built around this activity.
 */
package com.zhy.qianyan.ui.setting.syvinex

import android.os.Bundle
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import app.syvinex.SyviNexPagerAdapter
import app.syvinex.SyviNexTabCallback
import app.syvinex.SyviNexViewModel
import app.syvinex.getGoodsTags
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import app.ui.binding.TabPagerBinding2
import com.didi.drouter.annotation.Router
import com.zhy.qianyan.R
import dagger.hilt.android.AndroidEntryPoint
import net.lucode.hackware.magicindicator.MagicIndicator
import androidx.viewbinding.ViewBindings

@Router(path = "/app/dress_up", scheme = "qianyan", host = "app")
@AndroidEntryPoint
class SyviNexActivity : Hilt_SyviNexActivity() {
    lateinit var binding: TabPagerBinding2
    private lateinit var adapter: SyviNexPagerAdapter
    private val viewModel: SyviNexViewModel by viewModels()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(2131492931, null, false)
        // Updated before each lookup so the exception names the view that was missing.
        var id = 2131297310
        // Look up the layout's views; the first missing one ends in the exception below
        run {
            val indicator = ViewBindings.findChildViewById(view, 2131297310) as MagicIndicator? ?: return@run
            id = 2131298353
            val pager = ViewBindings.findChildViewById(view, 2131298353) as ViewPager? ?: return@run
            val root = view as ConstraintLayout
            binding = TabPagerBinding2(root, indicator, pager)
            setContentView(root)
            setTitleResId(R.string.setting_dress_up)
            // The coroutine runs in lifecycleScope, so it is cancelled when the activity is
            // destroyed.
            lifecycleScope.launch { viewModel.getGoodsTags() }
            // The observer is tied to this activity's lifecycle and receives updates only while
            // the activity is started.
            viewModel.goodsTags.observe(this, SyviNexTabCallback(this))
            return
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}
