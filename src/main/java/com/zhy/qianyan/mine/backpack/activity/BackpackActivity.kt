/*
 * Shows a user's backpack as three swipeable pages, gifts, medals and everything, joined to a tab
 * strip. The start helper packs a user ID and a starting tab index into the intent. initOperate
 * reads them back, initView builds the title bar, pager, tabs and help button, and initData hands
 * the user ID to BackpackViewModel. The title and the reported event depend on whether the ID
 * matches the signed-in user. The title bar's menu opens BackpackRecordActivity for the same user.
 */
package com.zhy.qianyan.mine.backpack.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.angcyo.tablayout.DslTabLayout
import com.angcyo.tablayout.delegate2.ViewPager2Delegate
import com.zhy.qianyan.R
import com.zhy.qianyan.activity.BaseActivityKt
import com.zhy.qianyan.activity.BaseWebViewActivity
import com.zhy.qianyan.bean.UserInfo
import com.zhy.qianyan.constant.URLConstant
import com.zhy.qianyan.fragment.BaseFragmentKt
import com.zhy.qianyan.mine.backpack.fragment.AllFragment
import com.zhy.qianyan.mine.backpack.fragment.GiftFragment
import com.zhy.qianyan.mine.backpack.fragment.MedalFragment
import com.zhy.qianyan.mine.backpack.viewmodel.BackpackViewModel
import com.zhy.qianyan.utils.MobClickAgentUtil
import com.zhy.qianyan.view.CustomTitleBar

/**
 * 背包页面
 */
class BackpackActivity : BaseActivityKt() {

    companion object {
        private const val KEY_USER_ID = "key_user_id"
        private const val KEY_TYPE = "key_type"
        //礼物墙为：0、勋章墙：1、背包:2

        fun start(context: Context, userId: Int, type: Int) {
            val intent = Intent(context, BackpackActivity::class.java)
            intent.putExtra(KEY_USER_ID, userId)
            // The type value doubles as the tab index, so it must stay within 0 to 2 to match a
            // position in mFragments.
            intent.putExtra(KEY_TYPE, type)
            context.startActivity(intent)
        }
    }

    /**
     * Array order fixes the tab positions, and the adapter hands out these same instances rather
     * than building new ones.
     */
    private val mFragments = arrayOf<BaseFragmentKt>(GiftFragment(), MedalFragment(), AllFragment())

    private var mUserId = 0
    private var mType = 0
    private val mViewModel by viewModels<BackpackViewModel>()

    override fun getLayoutId(): Int {
        return R.layout.activity_backpack
    }

    override fun initOperate() {
        // A missing user ID falls back to 0, which is treated as invalid and closes the screen.
        mUserId = intent.getIntExtra(KEY_USER_ID, 0)
        mType = intent.getIntExtra(KEY_TYPE, 0)
        if (mUserId == 0){
            finish()
        }
    }

    override fun initView() {
        // Compares against the signed-in user's ID to pick the own-backpack or other-user event;
        // the title below repeats the same check.
        if (mUserId == UserInfo.getUserInfo().userId){
            MobClickAgentUtil.onEvent(this, "644", "进入我的背包页面")
        }else{
            MobClickAgentUtil.onEvent(this, "81", "进入ta的背包页面")
        }
        findViewById<CustomTitleBar>(R.id.toolbar).apply {
            setTitle(if (mUserId == UserInfo.getUserInfo().userId) "我的背包" else "ta的背包")
            setMenuName("记录")
            setMenuNameColor("#B89AFF")
            setOnTitleBarClickListener(object : CustomTitleBar.OnCustomTitleBarClickListener{
                override fun onBackClicked(view: View?) {
                    finish()
                }

                override fun onSettingClicked(view: View?) {
                }

                override fun onMenuClicked(view: View?) {
                    // Passes the viewed user's ID on, so the record screen makes its own
                    // own-or-other decision.
                    BackpackRecordActivity.start(this@BackpackActivity, mUserId)
                }
            })
        }

        findViewById<ViewPager2>(R.id.vp).run {
            this.adapter = Adapter(this@BackpackActivity)
        }
        findViewById<DslTabLayout>(R.id.tabLayout).run {
            // The type picks the first selected tab; for example, type 1 selects the second tab,
            // MedalFragment.
            setTabDefaultIndex(mType)
            // Looks the pager up again by ID and lets the delegate keep tab selection and page
            // swipes in step.
            setupViewPager(ViewPager2Delegate(this@BackpackActivity.findViewById(R.id.vp), this))
        }
        findViewById<ImageView>(R.id.ivHowToGet).setOnClickListener{
            // Opens the shared web view screen, passing the rule URL and page title through the
            // url and title extras.
            val i = Intent(this, BaseWebViewActivity::class.java)
            i.putExtra("url", URLConstant.backpackRuleUrl)
            i.putExtra("title", "如何获取")
            startActivity(i)
        }
    }

    override fun initData() {
        // Stores the user ID in the activity-scoped view model's LiveData, so observers of
        // shareUserIdLiveData receive it.
        mViewModel.shareUserIdLiveData.value = mUserId
    }

    private inner class Adapter(fa: FragmentActivity) : FragmentStateAdapter(fa) {

        override fun getItemCount(): Int {
            return mFragments.size
        }

        override fun createFragment(position: Int): Fragment {
            // Returns the pre-built fragment at this position instead of creating a fresh one.
            return mFragments[position]
        }

    }


}
