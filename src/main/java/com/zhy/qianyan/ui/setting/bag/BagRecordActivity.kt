/*
 * Shows bag usage records for the owner taken from the "user_id" extra or the signed-in account.
 * For the signed-in user's own records, a pager with "get" and "send" tabs is linked to an
 * indicator. For another user, the activity shows the container and adds a single
 * BagRecordFragment with type 0 and that user's id.
 */
package com.zhy.qianyan.ui.setting.bag

import app.signing.RequestSigner
import app.talk.tabs.ResourceTabAdapter
import app.ui.indicator.IndicatorBinder
import app.ui.binding.FragmentIndicatorBinding
import android.os.Bundle
import android.view.View
import androidx.fragment.app.commit
import com.didi.drouter.annotation.Router
import com.zhy.qianyan.R
import dagger.hilt.android.AndroidEntryPoint
import app.bag.BagRecordFragment
import app.bag.adapter.BagRecordPagerAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
/**
 * 包包记录界面
 */
@Router(scheme = "qianyan", host = "app", path = "/app/bag_record")
@AndroidEntryPoint
class BagRecordActivity : Hilt_BagRecordActivity() {

    companion object {
        const val DEFAULT_CODE = 0
    }

    lateinit var mBinding: FragmentIndicatorBinding

    private val tabTitles = listOf(
        R.string.get,
        R.string.send
    )

    /** The records' owner: the "user_id" extra, else the signed-in user. */
    val userIdLazy: Int by lazy {
        // Falls back to the signed-in user's id, or 0 if nobody is signed in.
        intent.getIntExtra("user_id", RequestSigner.currentAccount?.userId ?: 0)
    }
    /**
     * False when nobody is signed in, because the account id is then null.
     */
    private val isSelfLazy: Boolean by lazy { userIdLazy == RequestSigner.currentAccount?.userId }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = FragmentIndicatorBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        setTitleResId(R.string.bag_use_record)
        val isSelf = isSelfLazy
        if (isSelf) {
            val adapter = BagRecordPagerAdapter(this, userIdLazy)
            mBinding.viewpager.adapter = adapter
            val commonNavigator = CommonNavigator(this)
            commonNavigator.setSkimOver(true)
            commonNavigator.adapter = ResourceTabAdapter(tabTitles, false) {
                mBinding.viewpager.currentItem = it
            }
            mBinding.indicator.navigator = commonNavigator
            IndicatorBinder.bind(mBinding.indicator, mBinding.viewpager)
        } else {
            // The container is made visible only for another user's records.
            mBinding.any.visibility = View.VISIBLE
            val state = savedInstanceState
            // On recreation the fragment manager restores the fragment it already added, so adding
            // it again would stack a duplicate.
            if (null == state) {
                val bundle = Bundle()
                // Only type 0 is passed here; for another user no "send" page is offered.
                bundle.putInt("type", 0)
                bundle.putInt("user_id", userIdLazy)
                val fragment = BagRecordFragment()
                fragment.arguments = bundle
                supportFragmentManager.commit {
                    add(mBinding.any.id, fragment)
                }
            }
        }
    }

}
