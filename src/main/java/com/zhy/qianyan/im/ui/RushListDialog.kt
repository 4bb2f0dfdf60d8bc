/*
 * Bottom-anchored dialog that lists club gifts in a 4-column grid with pull-to-refresh and paged
 * load-more, and sends the tapped gift to the club. show builds the dialog once and reuses it
 * afterwards; initView wires the adapter, grid and refresh listener; initData fetches page p and
 * either replaces giftList or appends to it. The click listener indexes giftList by adapter
 * position, so the list must stay in step with the adapter. onClickGift sends the gift; on success
 * it dismisses the dialog, posts the gift's sweetness over RxBus and toasts the returned
 * sweetness, while a status code 30 failure opens the recharge dialog.
 */
package com.zhy.qianyan.im.ui

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.zhy.qianyan.R
import com.zhy.qianyan.adapter.BaseAdapterKt
import com.zhy.qianyan.im.adapter.RushListAdapter
import com.zhy.qianyan.im.bean.ClubGift
import com.zhy.qianyan.im.bean.ClubGiftData
import com.zhy.qianyan.im.bean.SendClubGiftResult
import com.zhy.qianyan.net.OnRepositoryCallback
import com.zhy.qianyan.net.http.ResponseException
import com.zhy.qianyan.net.repository.ChatRepository
import com.zhy.qianyan.pay.candy.RechargeCandyDialog
import com.zhy.qianyan.utils.MobClickAgentUtil
import com.zhy.qianyan.utils.QYToastUtils
import com.zhy.qianyan.utils.ToastUtil
import com.zhy.qianyan.utils.rxbus.RxBus
import com.zhy.qianyan.utils.rxbus.RxBusEvent
import com.zhy.qianyan.view.ProgressLoading

/**
 * 冲榜列表dialog
 */
class RushListDialog(private val context: Context, private val clubId: Int) {

    /**
     * Null until the first show; after that show only re-shows it, so views and loaded pages
     * persist between openings.
     */
    private var mDialog: Dialog? = null

    private lateinit var mAdapter:RushListAdapter

    /**
     * Zero-based page index shared by refresh, load-more and setComplete; 0 means the first page.
     */
    var p = 0//礼物列表页数

    private lateinit var mRefreshLayout: SmartRefreshLayout

    private lateinit var mRecyclerView: RecyclerView

    private var mProgressLoading: ProgressLoading? = null

    /**
     * Mirrors the adapter's items so that a clicked position maps to its ClubGift.
     */
    var giftList = mutableListOf<ClubGift>()

    fun show(){
        mDialog?.let {
            it.show()
            return
        }

        mDialog = Dialog(context, R.style.choose_gift_dialog_style)

        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = layoutInflater.inflate(R.layout.dialog_rush_list, null) as LinearLayout
        // Asks for a width far above any screen, so the content fills the width of the dialog
        // window.
        view.minimumWidth = 10000
        mProgressLoading = ProgressLoading(context)

        // initView must run before initData, because the callbacks use the lateinit mRefreshLayout
        // and mAdapter.
        initView(view)
        initData()

        val dialogWindow = mDialog?.window
        dialogWindow?.let {
            val lp = it.attributes
            lp?.let { it1 ->
                it1.x = 0
                it1.y = -1000
                it1.gravity = Gravity.BOTTOM
                // Content is set and the dialog shown only inside these lets, so with no window or
                // attributes the dialog is created but not shown.
                mDialog?.setCanceledOnTouchOutside(true)
                mDialog?.setContentView(view)
                mDialog?.show()
            }
        }
    }

    fun initView(view: View){
        mRefreshLayout = view.findViewById(R.id.mRefreshLayout)
        mAdapter = RushListAdapter(context)
        mAdapter.setOnClickListener(object :BaseAdapterKt.OnClickListener{
            override fun onClick(view: View, position: Int) {
                onClickGift(giftList[position])
            }
        })
        mRecyclerView = view.findViewById(R.id.mRecyclerView)
        mRecyclerView.setHasFixedSize(true)
        mRecyclerView.layoutManager = GridLayoutManager(context, 4)
        mRecyclerView.adapter = mAdapter
        // Resetting p to 0 makes onSuccess replace the list rather than append to it.
        mRefreshLayout.setOnRefreshListener {
            p = 0
            initData()
        }
    }

    fun initData(){
        ChatRepository.getInstance().getClubGiftList(p, object :
            OnRepositoryCallback<ClubGiftData> {
            override fun onSuccess(response: ClubGiftData)
            {
                setComplete()
                // An empty page changes nothing besides closing the indicator; a page of fewer
                // than 10, for example 7, marks the end of the data.
                if (response.club_gifts.isNotEmpty()){
                    if (response.club_gifts.size<10){
                        mRefreshLayout.setNoMoreData(true)
                        mRefreshLayout.setEnableFooterFollowWhenNoMoreData(true)
                    }
                    if (p == 0){
                        giftList = response.club_gifts.toMutableList()
                        mAdapter.updateData(giftList)
                        // Load-more is enabled only after page 0 succeeds; p is raised before the
                        // request and is rolled back on failure.
                        mRefreshLayout.setOnLoadMoreListener {
                            p += 1
                            initData()
                        }
                    }else{
                        // The mirror list and the adapter get the same items, so positions stay
                        // aligned.
                        giftList.addAll(response.club_gifts.toMutableList())
                        mAdapter.addAll(response.club_gifts.toMutableList())
                    }
                }
            }
            override fun onFailure(throwable: Throwable){
                setComplete()
                // setComplete has already run with the raised p, so it closed the load-more
                // indicator; example: p goes 2 to 3, fails and returns to 2, so the next load-more
                // asks for page 3 again.
                if (p > 0) p -= 1
            }
        })
    }

    internal fun setComplete() {
        // At callback time, p of 0 means a refresh was pending; any other value means a load-more.
        if (p == 0) {
            mRefreshLayout.finishRefresh()
        } else {
            mRefreshLayout.finishLoadMore()
        }
    }

    fun onClickGift(bean:ClubGift){
        MobClickAgentUtil.onEvent(context, "717", "礼物列表-点击赠送")
        // The loading indicator is hidden in both callbacks.
        mProgressLoading?.showLoading()
        ChatRepository.getInstance().sendClubGift(clubId, bean.id, object : OnRepositoryCallback<SendClubGiftResult> {
            override fun onSuccess(response: SendClubGiftResult?) {
                mProgressLoading?.hideLoading()
                mDialog?.dismiss()

                MobClickAgentUtil.onEvent(context, "717", "赠送成功")
                // Posts the gift's own sweetness, not the value the server returns.
                RxBus.getDefault().post(RxBusEvent(3021, bean.sweetness))
                val sweetness = response?.sweetness
                // A returned sweetness of 0 ends here with no toast; a null value is also skipped
                // by the let below.
                if (sweetness?.toInt() == 0) {
                    return
                }
                sweetness?.let { QYToastUtils.showToast(context,
                    arrayListOf(QYToastUtils.Message(QYToastUtils.Type.ClubRush, sweetness)), "社团打榜成功") }
            }

            override fun onFailure(throwable: Throwable) {
                mProgressLoading?.hideLoading()

                // Any other failure only hides the loading indicator.
                if (throwable is ResponseException && throwable.statusCode == 30) {
                    MobClickAgentUtil.onEvent(context, "717", "糖豆不足提示-去充值")
                    ToastUtil.showShort(context, "糖豆不足，请充值~")
                    RechargeCandyDialog(context).show()
                }
            }
        })
    }
}
