/*
 * Shows a two-page screen that switches between a diary list and a scrap list for one chat
 * session, with a tab header and a one-time guide overlay. start() packs the session values into
 * the Intent, initOperate() reads them back into the lateinit fields, and initView() hands them to
 * both fragments, so initOperate() must run before initView(). Tab taps and swipes both end in
 * setCurrentItem(), which keeps the pager page, tab colors and slider markers in step.
 */
package com.zhy.qianyan.chatroom.activity

import android.content.Context
import android.content.Intent
import android.view.View

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.zhy.qianyan.R
import com.zhy.qianyan.activity.BaseActivityKt
import com.zhy.qianyan.chatroom.fragment.MineDiaryFragment
import com.zhy.qianyan.chatroom.fragment.MineScrapFragment
import com.zhy.qianyan.scrap.view.MyFragmentPagerAdapter
import com.zhy.qianyan.utils.MobClickAgentUtil
import com.zhy.qianyan.utils.SPUtils
import com.zhy.qianyan.utils.ScreenUtils
import com.zhy.qianyan.utils.rxbus.RxBusEvent
import com.zhy.qianyan.view.CustomTitleBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.ImageView

class MineDiaryActivity: BaseActivityKt(),View.OnClickListener{
    /**
     * Each view getter runs findViewById on every access instead of caching the view, so these
     * only work once the layout from getLayoutId() is set.
     */
    private val titleBar: CustomTitleBar get() = findViewById(R.id.titleBar)
    private val rlDiary: RelativeLayout get() = findViewById(R.id.rlDiary)
    private val tvDiary: TextView get() = findViewById(R.id.tvDiary)
    private val diarySlider: View get() = findViewById(R.id.diarySlider)
    private val rlScrap: RelativeLayout get() = findViewById(R.id.rlScrap)
    private val tvScrap: TextView get() = findViewById(R.id.tvScrap)
    private val scrapSlider: View get() = findViewById(R.id.scrapSlider)
    private val mViewPager: ViewPager get() = findViewById(R.id.mViewPager)
    private val rlGuide: RelativeLayout get() = findViewById(R.id.rlGuide)
    private val ivGuide: ImageView get() = findViewById(R.id.ivGuide)


    /**
     * The add order in initView() fixes the page indices used by setCurrentItem(): index 0 is the
     * diary fragment and index 1 the scrap fragment.
     */
    private val mFragments: ArrayList<Fragment> = ArrayList()
    /**
     * Filled only in initOperate(); reading any of these four before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var targetId: String
    private lateinit var tid: String
    private lateinit var name: String
    private lateinit var sessionTypeEnum: SessionTypeEnum

    companion object {
        private const val NAME_TARGET_ID = "name_target_id"
        private const val NAME_TID = "name_tid"
        private const val NAME_NAME = "name_name"
        private const val NAME_SESSION_TYPE = "name_session_type"
        /**
         * The four extras use the private keys below and must stay in step with the reads in
         * initOperate(); the enum travels as a Serializable extra.
         */
        fun start(context: Context, targetId: String, tid:String, name:String,sessionTypeEnum:SessionTypeEnum){
            val intent = Intent(context, MineDiaryActivity::class.java)
            intent.putExtra(NAME_TARGET_ID,targetId)
            intent.putExtra(NAME_TID,tid)
            intent.putExtra(NAME_NAME,name)
            intent.putExtra(NAME_SESSION_TYPE,sessionTypeEnum)
            context.startActivity(intent)
        }
    }
    override fun initData() {

    }

    override fun initOperate() {
        targetId = intent.getStringExtra(NAME_TARGET_ID)
        tid = intent.getStringExtra(NAME_TID)
        name = intent.getStringExtra(NAME_NAME)
        // A missing or wrong-typed session-type extra makes this cast throw; callers that launch
        // through start() always supply it.
        sessionTypeEnum = intent.getSerializableExtra(NAME_SESSION_TYPE) as SessionTypeEnum
    }

    override fun initView() {
        titleBar.setTitle("我的浅记")

        // Both fragments receive the same four session values.
        var frag1 = MineDiaryFragment()
        frag1.setData(targetId, tid, name, sessionTypeEnum)
        mFragments.add(frag1)

        var frag2 = MineScrapFragment()
        frag2.setData(targetId, tid, name, sessionTypeEnum)
        mFragments.add(frag2)

        var myFragmentPagerAdapter: MyFragmentPagerAdapter = MyFragmentPagerAdapter(supportFragmentManager, mFragments)

        mViewPager.adapter = myFragmentPagerAdapter
        rlDiary.setOnClickListener(this)
        rlScrap.setOnClickListener(this)
        ivGuide.setOnClickListener(this)

        // The stored flag becomes true only when the guide image is tapped in onClick(), which
        // hides the overlay on later openings.
        if (!SPUtils.getBoolean(this,"share_diary_guide_key")) {
            rlGuide.visibility = View.VISIBLE
            // The guide size is derived from the screen width: on a 1080-pixel-wide screen, 1.23 ×
            // 1080 = 1328.4, truncated to 1328 by toInt() and passed with the width itself to
            // setViewLay().
            val fl: Float = 1.23.toFloat()
            val iH = fl * ScreenUtils.getScreenWidth(this)
            ScreenUtils.setViewLay(ivGuide, iH.toInt(), ScreenUtils.getScreenWidth(this))
        }
    }

    override fun setListener() {
        titleBar.setOnTitleBarClickListener(object : CustomTitleBar.OnCustomTitleBarClickListener {
            override fun onSettingClicked(view: View?) {
            }

            override fun onBackClicked(view: View) {
                finish()
            }

            override fun onMenuClicked(view: View) {
            }
        })
        mViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // Swipes reach the shared tab logic here; the pager already shows the page, so
            // setCurrentItem() goes straight to restyling the tabs.
            override fun onPageSelected(position: Int) {
                setCurrentItem(position)
            }
        })
    }

    override fun onClick(v: View?) {
        // v is nullable, so a null view matches no branch and the click is ignored.
        when (v?.id) {
            R.id.rlDiary -> {
                setCurrentItem(0)
            }
            R.id.rlScrap -> {
                setCurrentItem(1)
            }
            R.id.ivGuide -> {
                rlGuide.visibility = View.GONE
                SPUtils.put(this,"share_diary_guide_key",true)
            }
        }
    }

    /**
     * Tapping the scrap tab from page 0 runs twice: the first call only moves the pager, then the
     * callback passes 1 again and the second call logs the analytics event, shows scrapSlider,
     * hides diarySlider and swaps the two text colors. Tapping the tab already selected goes
     * straight to that styling and logs the event again. A pos other than 0 or 1 does nothing.
     */
    fun setCurrentItem(pos: Int) {
        // Changing the page re-enters here through onPageSelected(), which applies the rest once.
        if ((pos == 0 || pos == 1) && mViewPager.currentItem != pos) {
            mViewPager.currentItem = pos
            return
        }
        if (pos == 0) {
            MobClickAgentUtil.onEvent(this, "587", "选择浅记")
            diarySlider.visibility = View.VISIBLE
            scrapSlider.visibility = View.INVISIBLE
            tvDiary.setTextColor(ContextCompat.getColor(this, R.color.text_color5))
            tvScrap.setTextColor(ContextCompat.getColor(this, R.color.text_color2))
            // The guard above means the pager is already on page 0 here, so this assignment keeps
            // the page unchanged.
            mViewPager.currentItem = 0
        } else if (pos == 1) {
            MobClickAgentUtil.onEvent(this, "587", "选择手帐")
            diarySlider.visibility = View.INVISIBLE
            scrapSlider.visibility = View.VISIBLE
            tvDiary.setTextColor(ContextCompat.getColor(this, R.color.text_color2))
            tvScrap.setTextColor(ContextCompat.getColor(this, R.color.text_color5))
            mViewPager.currentItem = 1
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.mine_diary_layout
    }

    override fun rxCall(event: RxBusEvent) {
        // Only event codes 2033 and 2035 close the screen; any other event is ignored.
        when (event.getWhat()) {
            2033 -> {
                finish()
            }
            2035 -> {
                finish()
            }
        }
    }

}
