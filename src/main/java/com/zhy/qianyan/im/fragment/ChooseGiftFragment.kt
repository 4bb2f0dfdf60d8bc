/*
 * Shows the gifts in a four-column grid and keeps a per-gift count of how many the user has
 * picked. setData has to run before initOperate, because initOperate reads the lateinit
 * sessionTypeEnum, and initData hands the same giftList to the adapter. Add and subtract taps from
 * the adapter change chooseNum on the matching GiftBean, redraw that cell and pass the event on to
 * the outer callback. totalNum is changed only through setTotalNum, and getChooseGift reads the
 * counts back from the shared list.
 */
package com.zhy.qianyan.im.fragment

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.zhy.qianyan.R
import com.zhy.qianyan.bean.GiftBean
import com.zhy.qianyan.fragment.BaseFragmentKt
import com.zhy.qianyan.im.adapter.ChooseGiftAdapter
import com.zhy.qianyan.im.listener.ChooseGiftCallback
import com.zhy.qianyan.utils.ToastUtil


class ChooseGiftFragment : BaseFragmentKt() {

    /**
     * The adapter gets this same list, and counts are written straight into its elements, so
     * getChooseGift sees every tap.
     */
    private var giftList: List<GiftBean> = ArrayList()
    private lateinit var sessionTypeEnum: SessionTypeEnum
    /**
     * Total picked across all gifts, supplied from outside; here it only gates the 99 cap on
     * adding and the zero floor on subtracting.
     */
    private var totalNum = 0
    private var callback: ChooseGiftCallback? = null

    override fun getLayoutId(): Int {
        return R.layout.choose_gift_fragment
    }

    private lateinit var mAdapter: ChooseGiftAdapter

    fun setData(sessionTypeEnum: SessionTypeEnum, giftList: List<GiftBean>) {
        this.sessionTypeEnum = sessionTypeEnum
        this.giftList = giftList
    }

    override fun initOperate() {
        mAdapter = ChooseGiftAdapter(context, object : ChooseGiftCallback {
            override fun addGift(bean: GiftBean) {
                // At most 99 gifts can be chosen in total
                if (totalNum == 99) {
                    ToastUtil.showShort(context, R.string.max_gift_tip)
                    return
                }
                // Matched by gift_id, and the index is kept for notifyItemChanged; if no gift
                // matches, nothing changes and the outer callback is not told.
                for (i in giftList.indices) {
                    val gift = giftList[i]
                    if (bean.gift_id != gift.gift_id) {
                        continue
                    }
                    gift.chooseNum = gift.chooseNum + 1
                    mAdapter.notifyItemChanged(i)
                    callback?.addGift(bean)
                    break
                }
            }

            override fun subGift(bean: GiftBean) {
                // With a total of zero there is nothing to take away, so it returns without
                // searching.
                if (totalNum == 0) {
                    return
                }
                for (i in giftList.indices) {
                    val gift = giftList[i]
                    if (bean.gift_id != gift.gift_id) {
                        continue
                    }
                    // A count never drops below zero, and the outer subGift fires only when a
                    // count actually goes down, e.g. 1 becomes 0 but 0 stays 0 silently.
                    if (gift.chooseNum != 0) {
                        callback?.subGift(bean)
                        gift.chooseNum = gift.chooseNum - 1
                        mAdapter.notifyItemChanged(i)
                    }
                    break
                }
            }

            override fun sendPrivateGift(bean: GiftBean) {
                callback?.sendPrivateGift(bean)
            }

        }, sessionTypeEnum)
    }

    override fun initView() {
        mRecyclerView.setHasFixedSize(true)
        mRecyclerView.layoutManager = GridLayoutManager(context, 4)
        // mAdapter is lateinit and is built only in initOperate, so that must already have run.
        mRecyclerView.adapter = mAdapter
        (mRecyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
    }

    override fun initData() {
        mAdapter.setData(giftList)
        mAdapter.notifyDataSetChanged()
    }

    fun setChooseGiftCallback(callback: ChooseGiftCallback) {
        this.callback = callback
    }

    fun setTotalNum(totalNum: Int) {
        this.totalNum = totalNum
    }

    /**
     * Builds a new list holding the same bean objects whose count is above zero, e.g. counts [0,
     * 2, 1] give back the second and third beans.
     */
    fun getChooseGift(): MutableList<GiftBean> {
        val chooseGift = mutableListOf<GiftBean>()
        for (bean in giftList) {
            if (bean.chooseNum > 0) {
                chooseGift.add(bean)
            }
        }
        return chooseGift
    }

    // the layout's views, looked up by their ids
    private val mRecyclerView: RecyclerView get() = requireView().findViewById(R.id.mRecyclerView)
}
