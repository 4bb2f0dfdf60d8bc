/*
 * Shows a user's bag in three pages (gifts, cards, vips) with a clickable tab indicator. The owner
 * comes from the "user_id" extra or the signed-in account. When the owner is the signed-in user,
 * the activity logs an analytics event and adds a menu entry that opens the dress-up screen.
 * Fragments call messageClick to set "changeGift" on a result intent kept for the activity's
 * lifetime, and finish returns that intent with RESULT_OK.
 */
package com.zhy.qianyan.ui.setting.bag

import app.di.AppContext
import app.signing.RequestSigner
import app.talk.tabs.ResourceTabAdapter
import app.ui.indicator.IndicatorBinder
import app.ui.binding.ImageIndicatorBinding
import com.didi.drouter.api.DRouter
import android.content.Intent
import android.os.Bundle
import com.didi.drouter.annotation.Router
import com.umeng.analytics.MobclickAgent
import com.zhy.qianyan.R
import dagger.hilt.android.AndroidEntryPoint
import app.bag.OpenUrlClickListener
import app.bag.adapter.BagPagerAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
/**
 * 包包界面
 */
@AndroidEntryPoint
@Router(scheme = "qianyan", host = "app", path = "/app/bag")
class BagActivity : Hilt_BagActivity(), BagFragment.MessageClickListener {

    companion object {
        const val DEFAULT_CODE = 0
    }

    lateinit var mBinding: ImageIndicatorBinding

    private val tabTitles = listOf(
        R.string.gifts,
        R.string.cards,
        R.string.vips
    )
    /** The bag's owner: the "user_id" extra, else the signed-in user. */
    private val userIdLazy: Int by lazy {
        // With neither an extra nor a signed-in account the id is 0.
        intent.getIntExtra("user_id", RequestSigner.currentAccount?.userId ?: 0)
    }
    /**
     * If nobody is signed in, the right side is null, so this is false.
     */
    private val isSelfLazy: Boolean by lazy { userIdLazy == RequestSigner.currentAccount?.userId }
    private val resultIntent = Intent()

    override fun messageClick() {
        // Once set, the flag stays true until the activity finishes.
        resultIntent.putExtra("changeGift", true)
    }

    override fun finish() {
        // Called before super.finish so the result reaches the caller; it is RESULT_OK even when
        // no extra was set.
        setResult(RESULT_OK, resultIntent)
        super.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ImageIndicatorBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        // Chooses between the "my bag" and "his bag" title strings.
        setTitleResId(if (isSelfLazy) R.string.me_bag else R.string.his_bag)
        if (isSelfLazy) {
            MobclickAgent.onEvent(AppContext.context, "my_bag", "进入")
            showMenuText(R.string.store)
            setOnMenuClickListener { DRouter.build("qianyan://app/app/dress_up").start(null, null) }
        }
        mBinding.image.setOnClickListener(OpenUrlClickListener())
        val adapter =
            BagPagerAdapter(this, userIdLazy)
        mBinding.viewpager.adapter = adapter
        //设置TabIndicator
        val commonNavigator = CommonNavigator(this)
        commonNavigator.setSkimOver(true)
        // Clicking a tab moves the pager to that tab's index.
        commonNavigator.adapter = ResourceTabAdapter(tabTitles, false) {
            mBinding.viewpager.currentItem = it
        }

        mBinding.indicator.navigator = commonNavigator
        IndicatorBinder.bind(mBinding.indicator, mBinding.viewpager)

    }

}
