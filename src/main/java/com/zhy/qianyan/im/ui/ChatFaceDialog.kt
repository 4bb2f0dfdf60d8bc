/*
 * Shows a bottom-anchored dialog with four sticker pages (recommended, warm-up, friend uploads,
 * mine) in a ViewPager2 tied to a DslTabLayout. show() creates the Dialog, then initData() sets up
 * each fragment's callback and appends it to the shared fragments list in page order, then
 * initView() binds the views, builds the adapter from that list and installs the page, button and
 * dismiss listeners. Sending from any page dismisses the dialog. A long press on the upload page
 * opens a floating collect/report popup placed from the touch point, and the top-right button
 * toggles edit mode on the mine page.
 */
package com.zhy.qianyan.im.ui

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2

import com.angcyo.tablayout.DslTabLayout
import com.angcyo.tablayout.delegate2.ViewPager2Delegate
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.zhy.qianyan.R
import com.zhy.qianyan.adapter.BaseFragmentStateAdapter
import com.zhy.qianyan.chatroom.util.ChatUtil
import com.zhy.qianyan.fragment.BaseFragmentKt
import com.zhy.qianyan.im.fragment.MineFaceFragment
import com.zhy.qianyan.im.fragment.RecommendFaceFragment
import com.zhy.qianyan.im.fragment.UploadFaceFragment
import com.zhy.qianyan.im.fragment.WarmUpFaceFragment
import com.zhy.qianyan.im.helper.IMUserAndTeamCache
import com.zhy.qianyan.im.listener.ChatFaceCallback
import com.zhy.qianyan.bean.BaseApiBean
import com.zhy.qianyan.net.OnRepositoryCallback
import com.zhy.qianyan.net.http.ResponseException
import com.zhy.qianyan.net.repository.ChatRepository
import com.zhy.qianyan.utils.MobClickAgentUtil
import com.zhy.qianyan.utils.PhoneUtils
import com.zhy.qianyan.utils.ToastUtil
import com.zhy.qianyan.view.QYReportDialog

class ChatFaceDialog(
    private val context: Context,
    private val tid: String,
    private val sessionTypeEnum: SessionTypeEnum
) {
    /**
     * Filled by initData() in order 0 recommend, 1 warm-up, 2 upload, 3 mine. The adapter reads it
     * in that order, so these indexes must match the positions used in onPageSelected and
     * setEditMode.
     */
    private val fragments = ArrayList<BaseFragmentKt>()
    private var mDialog: Dialog? = null
    private lateinit var tvCancel: TextView
    private lateinit var mViewPager: ViewPager2
    private lateinit var alertView: LinearLayout
    private lateinit var alertViewCollect: TextView
    private lateinit var alertViewReport: TextView
    /**
     * Set to true the first time the mine page is selected and never reset. After that, switching
     * to pages 0 to 2 cancels the mine fragment's edit mode.
     */
    private var minePage: Boolean = false

    // 推荐表情
    private val recommendFaceFragment: RecommendFaceFragment by lazy {
        RecommendFaceFragment()
    }

    // 暖场热图
    private val warmUpFaceFragment: WarmUpFaceFragment by lazy {
        WarmUpFaceFragment()
    }

    // 浅友上传
    private val uploadFaceFragment: UploadFaceFragment by lazy {
        UploadFaceFragment()
    }

    // 我的表情
    private val mineFaceFragment: MineFaceFragment by lazy {
        MineFaceFragment()
    }

    /**
     * position is the tab index to open on, 0 to 3 as listed for fragments.
     */
    fun show(position: Int = 0) {
        mDialog = Dialog(context, R.style.choose_gift_dialog_style)
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_chat_face, null) as LinearLayout
        // A minimum width far beyond a phone screen lets the root take the full width it is given.
        view.minimumWidth = 10000
        // initData() must run first because initView() hands the fragments list to the adapter.
        // The Dialog is created above because initView() attaches its dismiss listener to mDialog.
        initData()
        initView(view, position)

        mDialog?.run {
            window?.run {
                // The attributes object is changed in place. If the window or its attributes are
                // null, the content is never set and the dialog is not shown.
                attributes?.let { attributes ->
                    attributes.x = 0
                    attributes.y = -1000
                    attributes.gravity = Gravity.BOTTOM
                    mDialog?.apply {
                        setCanceledOnTouchOutside(true)
                        setContentView(view)
                        show()
                    }
                }
            }
        }
    }

    private fun initData() {
        recommendFaceFragment.init(tid, sessionTypeEnum)
        recommendFaceFragment.setCallback(object : ChatFaceCallback {
            override fun sendSuccess() {
                mDialog?.dismiss()
            }

            override fun onEditMode() {
            }

            override fun uploadSuccess() {
            }

            override fun sendEvent(eid: Int, x: Int, y: Int, width: Int) {

            }
        })
        fragments.add(recommendFaceFragment)
        warmUpFaceFragment.init(tid, sessionTypeEnum)
        warmUpFaceFragment.setCallback(object : ChatFaceCallback {
            override fun onEditMode() {

            }

            override fun uploadSuccess() {

            }

            override fun sendSuccess() {
                mDialog?.dismiss()
            }

            override fun sendEvent(eid: Int, x: Int, y: Int, width: Int) {

            }
        })
        fragments.add(warmUpFaceFragment)
        uploadFaceFragment.init(tid, sessionTypeEnum)
        uploadFaceFragment.setCallback(object : ChatFaceCallback {
            override fun uploadSuccess() {
                // Moves to index 2, the upload page itself, and reloads the mine page so it
                // reflects the upload.
                mViewPager.currentItem = 2
                mineFaceFragment.refresh()
                alertView.visibility = View.GONE
            }

            override fun onEditMode() {
                alertView.visibility = View.GONE
            }

            override fun sendSuccess() {
                alertView.visibility = View.GONE
                mDialog?.dismiss()
            }

            // x and y position the popup; width is the threshold that picks one of three
            // backgrounds and offsets.
            override fun sendEvent(eid: Int, x: Int, y: Int, width: Int) {
                MobClickAgentUtil.onEvent(context, "707", "浅友上传-长按")
                alertView.visibility = View.VISIBLE
                val layoutParams = RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                // Example with width 200: x 150 takes the left box with leftMargin 150; x 700
                // (over 600) takes the right box with leftMargin 600; x 400 takes the middle box
                // with leftMargin 340. topMargin is y + 20 in every case.
                if (x < width) {
                    // 在左边
                    alertView.background =
                        ContextCompat.getDrawable(context, R.mipmap.box_left)
                    layoutParams.leftMargin = x
                    layoutParams.topMargin = y + 20
                } else if (x > width * 3) {
                    // 在右边
                    alertView.background =
                        ContextCompat.getDrawable(context, R.mipmap.box_right)
                    layoutParams.leftMargin = x - 100
                    layoutParams.topMargin = y + 20
                } else {
                    alertView.background =
                        ContextCompat.getDrawable(context, R.mipmap.box_middle)
                    layoutParams.leftMargin = x - 60
                    layoutParams.topMargin = y + 20
                }
                // RelativeLayout params are used, so alertView's parent in the layout must be a
                // RelativeLayout.
                alertView.layoutParams = layoutParams

                // Both listeners are replaced on every long press, so they act on the eid of the
                // latest pressed item.
                alertViewCollect.setOnClickListener {
                    ChatRepository.getInstance().collectEmoticon(eid, object : OnRepositoryCallback<BaseApiBean> {
                        override fun onSuccess(response: BaseApiBean?) {
                            alertView.visibility = View.GONE
                            // return_code 1 counts as success; the mine page is refreshed so the
                            // collected item appears there. Any other code shows the server's
                            // return_msg.
                            if (response?.return_code == 1) {
                                mineFaceFragment.refresh()
                                ToastUtil.showShort(context, "收藏成功")
                            } else {
                                ToastUtil.showShort(context, response?.return_msg)
                            }
                        }

                        // The popup closes either way, but only ResponseException failures show a
                        // message.
                        override fun onFailure(throwable: Throwable?) {
                            alertView.visibility = View.GONE
                            if (throwable is ResponseException)
                                ToastUtil.showShort(context, throwable.statusMessage)
                        }
                    })
                }
                alertViewReport.setOnClickListener {
                    // The popup is hidden before the fast-click check, so a quick repeat tap still
                    // closes it but opens no second report dialog.
                    alertView.visibility = View.GONE
                    if (PhoneUtils.isFastClick()) {
                        return@setOnClickListener
                    }
                    MobClickAgentUtil.onEvent(context, "707", "浅友上传-举报")
                    QYReportDialog(context, 8, eid).show()
                }
            }
        })
        fragments.add(uploadFaceFragment)

        mineFaceFragment.init(tid, sessionTypeEnum)
        mineFaceFragment.setCallback(object : ChatFaceCallback {
            override fun onEditMode() {
                // The mine fragment reports here when edit mode should read as off, so the button
                // label returns to its idle text.
                tvCancel.text = "编辑"
            }

            override fun uploadSuccess() {

            }

            override fun sendSuccess() {
                mDialog?.dismiss()
            }

            override fun sendEvent(eid: Int, x: Int, y: Int, width: Int) {

            }
        })
        fragments.add(mineFaceFragment)
    }

    private fun initView(view: View, position: Int) {
        mViewPager = view.findViewById(R.id.mViewPager)
        tvCancel = view.findViewById(R.id.tvCancel)
        alertView = view.findViewById(R.id.alertView)
        alertViewCollect = view.findViewById(R.id.alertViewCollect)
        alertViewReport = view.findViewById(R.id.alertViewReport)
        val tabLayout = view.findViewById<DslTabLayout>(R.id.tabLayout)
        ViewPager2Delegate.install(mViewPager, tabLayout)
        // Index 0 is left to the tab layout's own default.
        if (position != 0) {
            tabLayout.tabDefaultIndex = position
        }
        // The context passed to the constructor must be a FragmentActivity, or this cast throws
        // ClassCastException.
        mViewPager.adapter = BaseFragmentStateAdapter(context as FragmentActivity, fragments)
        mViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Any scroll hides the popup, because its coordinates belong to an item on the upload
            // page.
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                alertView.visibility = View.GONE
            }

            // Every page change hides the popup and updates the edit button before the analytics
            // event for that page is sent.
            override fun onPageSelected(position: Int) {
                alertView.visibility = View.GONE
                setEditMode(position)
                // 0推荐表情 1暖场热图 2浅友上传 3我的表情
                when (position) {
                    0 -> MobClickAgentUtil.onEvent(context, "707", "点击推荐表情tab")
                    1 -> {
                        // The warm-up event ID depends on the session type; team sessions split by
                        // whether the team's group ID is a club.
                        when (sessionTypeEnum) {
                            SessionTypeEnum.P2P -> MobClickAgentUtil.onEvent(context, "361", "进入暖场热图列表")
                            SessionTypeEnum.Team -> if (ChatUtil.isClub(IMUserAndTeamCache.getGroupIdByTid(tid))) {
                                MobClickAgentUtil.onEvent(context, "291", "进入暖场热图列表")
                            } else {
                                MobClickAgentUtil.onEvent(context, "299", "进入暖场热图列表")
                            }
                            SessionTypeEnum.ChatRoom -> MobClickAgentUtil.onEvent(context, "794", "进入暖场热图列表")
                            else -> {}
                        }
                    }
                    2 -> MobClickAgentUtil.onEvent(context, "707", "点击浅友上传表情tab")
                    3 -> MobClickAgentUtil.onEvent(context, "707", "点击我的表情tab")
                    else -> {}
                }
            }

            // State changes, including drags that settle back on the same page, also hide the
            // popup.
            override fun onPageScrollStateChanged(state: Int) {
                alertView.visibility = View.GONE
            }
        })
        tvCancel.setOnClickListener {
            // The button's label is its only edit-mode state: "编辑" means idle, so a tap enters
            // edit mode and shows "取消", and the next tap reverses it.
            if (tvCancel.text == "编辑") {
                tvCancel.text = "取消"
                mineFaceFragment.setEditMode()
            } else {
                tvCancel.text = "编辑"
                mineFaceFragment.cancelEditMode()
            }
        }
        // Closing the dialog also clears a popup that is still showing.
        mDialog?.setOnDismissListener {
            if (alertView.visibility == View.VISIBLE) {
                alertView.visibility = View.GONE
            }
        }
    }

    /**
     * Pages 0 to 2 hide the edit button, reset its label and, once the mine page has been visited,
     * cancel the mine fragment's edit mode. Any other position (3) marks minePage and shows the
     * button.
     */
    private fun setEditMode(position: Int) {
        when (position) {
            0 -> {
                tvCancel.visibility = View.GONE
                tvCancel.text = "编辑"
                if (minePage)
                    mineFaceFragment.cancelEditMode()
            }
            1 -> {
                tvCancel.visibility = View.GONE
                tvCancel.text = "编辑"
                if (minePage)
                    mineFaceFragment.cancelEditMode()

            }
            2 -> {
                tvCancel.visibility = View.GONE
                tvCancel.text = "编辑"
                if (minePage)
                    mineFaceFragment.cancelEditMode()
            }
            else -> {
                // Only set here, which lets the branches above skip cancelEditMode() until the
                // mine page has been opened once.
                minePage = true
                tvCancel.visibility = View.VISIBLE
            }
        }
    }
}
