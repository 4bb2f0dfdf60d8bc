/*
 * Hosts two fragment pages, diary editing and scrap, in a ViewPager2 linked to a DslTabLayout,
 * with a back button that closes the screen. The pages are created once along with the activity
 * and served by an inner FragmentStateAdapter. Selecting a tab or swiping triggers a page-change
 * callback that shows the publish button only on page zero.
 */
package com.zhy.qianyan.diary.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.angcyo.tablayout.DslTabLayout
import com.angcyo.tablayout.delegate2.ViewPager2Delegate
import com.zhy.qianyan.R
import com.zhy.qianyan.activity.BaseActivityKt
import com.zhy.qianyan.diary.fragment.EditDiaryFragment
import com.zhy.qianyan.scrap.fragment.ScrapHomeFragment

class EditDiaryAndScrapActivity : BaseActivityKt() {
    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, EditDiaryAndScrapActivity::class.java))
        }
    }

    /**
     * Index 0 is the diary editor and index 1 the scrap page, and the publish-button check in
     * initView depends on this order. The scrap page is set up with isCreateScrap(false) before it
     * is ever shown.
     */
    private val mFragments = arrayListOf<Fragment>(EditDiaryFragment(), ScrapHomeFragment().apply { isCreateScrap(false) })

    override fun getLayoutId() = R.layout.activity_edit_diary_and_scrap

    override fun initData() {
    }

    override fun initView() {
        findViewById<ImageView>(R.id.ivBack).setOnClickListener { finish() }
        val vp2 = findViewById<ViewPager2>(R.id.vp)
        vp2.adapter = Adapter(this)
        val tabLayout = findViewById<DslTabLayout>(R.id.tabLayout)
        // The delegate keeps the tabs and the pager in sync. The override runs the default
        // handling first, then toggles the publish button.
        tabLayout.setupViewPager(object: ViewPager2Delegate(findViewById(R.id.vp),tabLayout) {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // The publish button only applies to the diary page
                findViewById<TextView>(R.id.tvPublish).visibility = if (position == 0) View.VISIBLE else View.GONE
            }
        })
    }

    private inner class Adapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {
        override fun getItemCount() = mFragments.size

        /**
         * Returns the instance already held in mFragments rather than building a new one, so each
         * position always maps to the same fragment object.
         */
        override fun createFragment(position: Int) = mFragments[position]

    }
}
