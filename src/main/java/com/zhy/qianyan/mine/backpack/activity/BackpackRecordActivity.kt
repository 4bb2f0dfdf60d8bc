/*
 * Shows gift records for a user whose ID comes in through start, and closes the screen when the ID
 * is missing, read as 0. For the signed-in user, the tab layout and pager are shown with received
 * and sent record pages. For anyone else, only a container holding a ReceiveGiftRecordFragment
 * built with that ID is shown. The title bar's back button closes the screen, while its menu and
 * settings callbacks do nothing.
 */
package com.zhy.qianyan.mine.backpack.activity

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentContainerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.angcyo.tablayout.DslTabLayout
import com.angcyo.tablayout.delegate2.ViewPager2Delegate
import com.zhy.qianyan.R
import com.zhy.qianyan.activity.BaseActivityKt
import com.zhy.qianyan.bean.UserInfo
import com.zhy.qianyan.fragment.BaseFragmentKt
import com.zhy.qianyan.mine.backpack.fragment.ReceiveGiftRecordFragment
import com.zhy.qianyan.mine.backpack.fragment.SendGiftRecordFragment
import com.zhy.qianyan.utils.MobClickAgentUtil
import com.zhy.qianyan.view.CustomTitleBar

/**
 * 背包的礼物记录
 */
class BackpackRecordActivity : BaseActivityKt() {
    companion object {
        private const val KEY_USER_ID = "key_user_id"


        fun start(context: Context, userId: Int) {
            val intent = Intent(context, BackpackRecordActivity::class.java)
            intent.putExtra(KEY_USER_ID, userId)
            context.startActivity(intent)
        }
    }

    /**
     * Used only in the own-user branch; these instances are built without a user ID, unlike the
     * fragment added for another user.
     */
    private val mFragments = arrayOf<BaseFragmentKt>(ReceiveGiftRecordFragment(), SendGiftRecordFragment())

    private var mUserId = 0

    override fun getLayoutId(): Int {
        return R.layout.activity_backpack_record
    }

    override fun initOperate() {
        mUserId = intent.getIntExtra(KEY_USER_ID, 0)
        // The ID 0 is the default when the extra is absent, so it is treated as no user.
        if (mUserId == 0){
            finish()
        }
    }

    override fun initView() {
        findViewById<CustomTitleBar>(R.id.toolbar).apply {
            setTitle("背包记录")
            setOnTitleBarClickListener(object : CustomTitleBar.OnCustomTitleBarClickListener{
                override fun onBackClicked(view: View?) {
                    finish()
                }

                override fun onSettingClicked(view: View?) {
                }

                override fun onMenuClicked(view: View?) {
                }

            })
        }
        // Own records get both received and sent tabs; another user's records show only what they
        // received.
        if (mUserId == UserInfo.getUserInfo().userId){
            MobClickAgentUtil.onEvent(this, "644", "点击-背包记录")
            findViewById<DslTabLayout>(R.id.tabLayout).visibility = View.VISIBLE
            findViewById<ViewPager2>(R.id.vp).apply {
                visibility = View.VISIBLE
                adapter = Adapter(this@BackpackRecordActivity)
            }
            val tabLayout = findViewById<DslTabLayout>(R.id.tabLayout)
            // Binds tabs to pager so taps and swipes stay matched; tab 0 is received and tab 1
            // sent, following mFragments order.
            tabLayout
                .setupViewPager(ViewPager2Delegate(findViewById(R.id.vp), tabLayout))
        }else{
            MobClickAgentUtil.onEvent(this, "81", "点击-记录")
            // The container is made visible only in this branch, and the fragment gets mUserId
            // directly through its constructor.
            findViewById<FragmentContainerView>(R.id.fragment_container).visibility = View.VISIBLE
            supportFragmentManager.beginTransaction()
                    .add(R.id.fragment_container, ReceiveGiftRecordFragment(mUserId))
                    .commit()
        }
    }

    /**
     * Left empty; all setup for this screen happens in initView.
     */
    override fun initData() {

    }

    private inner class Adapter(fa: FragmentActivity) : FragmentStateAdapter(fa) {

        override fun getItemCount(): Int {
            return mFragments.size
        }

        override fun createFragment(position: Int): Fragment {
            // Returns the same pre-built instance for each position rather than creating a new
            // fragment.
            return mFragments[position]
        }

    }
}
