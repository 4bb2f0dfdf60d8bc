/*
 * Shows the user's own saved emoticons in a four-column grid, with pull-to-refresh and paged
 * loading. Tapping an entry sends it to the chat that init set up; in edit mode a tap selects it
 * for deletion instead. An upload tile lets VIP users pick an image. GIFs are uploaded as picked,
 * and other images go through a square crop screen first. Every list reload goes through
 * getEmoticonList, which uses the page counter p to decide whether to replace or append rows and
 * which refresh indicator to stop.
 */
package com.zhy.qianyan.im.fragment

import app.flags.ImageLoaderEngine
import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.zhy.qianyan.R
import com.zhy.qianyan.bean.BaseApiBean
import com.zhy.qianyan.bean.UserInfo
import com.zhy.qianyan.constant.URLConstant
import com.zhy.qianyan.constant.UploadAttachmentCallBack
import com.zhy.qianyan.fragment.BaseFragmentKt
import com.zhy.qianyan.im.adapter.ChatFaceAdapter
import com.zhy.qianyan.im.bean.EmoticonData
import com.zhy.qianyan.im.bean.FaceBean
import com.zhy.qianyan.im.helper.NIMClientChatRoomEx
import com.zhy.qianyan.im.helper.NIMClientMsgEx
import com.zhy.qianyan.im.listener.ChatFaceCallback
import com.zhy.qianyan.manager.UploadAttachmentManager
import com.zhy.qianyan.net.OnRepositoryCallback
import com.zhy.qianyan.net.repository.ChatRepository
import com.zhy.qianyan.scrap.activity.ImageCropActivity
import com.zhy.qianyan.view.cropper.CropImageView
import com.zhy.qianyan.utils.ActionUtil
import app.signing.DensityUtils
import com.zhy.qianyan.utils.LogUtil
import com.zhy.qianyan.utils.MobClickAgentUtil
import com.zhy.qianyan.utils.StringUtils
import com.zhy.qianyan.utils.SystemUtil
import com.zhy.qianyan.utils.ToastUtil
import com.zhy.qianyan.view.CustomDialog
import com.zhy.qianyan.view.ProgressLoading
import java.util.Locale
import org.json.JSONArray

class MineFaceFragment : BaseFragmentKt() {

    /**
     * Zero-based page index sent to the server: refresh resets it to 0, loadMore increments it,
     * and a failed load rolls it back. setComplete also reads it to tell a refresh from a
     * load-more.
     */
    private var p = 0
    private var mProgressLoading: ProgressLoading? = null
    private var time: Long = 0
    /**
     * When true, taps on sent-able items toggle selection instead of sending, and the adapter
     * draws its edit state.
     */
    private var isEdit = false
    private var callback: ChatFaceCallback? = null

    /**
     * Must be called before any emoticon is tapped, because the click handler reads the lateinit
     * tid and sessionTypeEnum and would throw if they were never set.
     */
    fun init(tid: String, sessionTypeEnum: SessionTypeEnum) {
        this.tid = tid
        this.sessionTypeEnum = sessionTypeEnum
    }

    private lateinit var tid: String
    private lateinit var sessionTypeEnum: SessionTypeEnum

    private val mAdapter = ChatFaceAdapter()

    override fun getLayoutId(): Int = R.layout.fg_mine_chat_face

    override fun initView() {
        mProgressLoading = ProgressLoading(requireContext())

        val rv = requireView().findViewById<RecyclerView>(R.id.rv)
        rv.setHasFixedSize(true)
        rv.layoutManager = GridLayoutManager(rv.context, 4)
        rv.adapter = mAdapter
        (rv.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false //去除动画
        val spacing = DensityUtils.dp2px(rv.context, 10f)
        // Four columns with 10dp gaps, and the true flag also adds the spacing on the outer edges.
        // The span count must match the GridLayoutManager above.
        rv.addItemDecoration(
            GridSpacingItemDecoration(
                4, spacing, true
            )
        )

        val refreshLayout = requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
        refreshLayout.setOnRefreshListener {
            refresh()
        }
        refreshLayout.setOnLoadMoreListener {
            loadMore()
        }

        mAdapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as FaceBean
            // A type of 1 marks the upload tile rather than a saved emoticon. getEmoticonList puts
            // such a tile at index 0 after each first-page load.
            if (item.type == 1) {
                // Users with vip == 0 get a dialog offering to open the VIP purchase page, and the
                // picker is never opened for them.
                if (UserInfo.getUserInfo().vip == 0) {
                    MobClickAgentUtil.onEvent(context, "707", "我的热图-上传失败-非VIP")
                    CustomDialog.showDialog(
                        context,
                        StringUtils.getDialogSpannable("成为VIP即可上传喜欢的表情哦~", 2, 5),
                        R.string.open_vip,
                        object : CustomDialog.DialogListener {
                            override fun onPositiveListener() {
                                MobClickAgentUtil.onEvent(
                                    context,
                                    "707",
                                    "VIP充值弹窗"
                                )
                                ActionUtil.startBuyVipPage(requireContext(), 3, "707")
                            }

                            override fun onNegativeListener() {
                            }
                        }, false, true
                    )
                    return@setOnItemClickListener
                }

                chooseFace()
            } else {
                // Items with status 0 do nothing when tapped, in both edit and normal mode.
                if (item.status == 0) return@setOnItemClickListener

                if (isEdit) {
                    MobClickAgentUtil.onEvent(context, "707", "选择表情")
                    // Flips the selection on the adapter's own item and redraws only that cell.
                    // setChooseCount then recounts across the whole list.
                    mAdapter.getItem(position).isSelect =
                        !mAdapter.getItem(position).isSelect
                    mAdapter.notifyItemChanged(position)
                    setChooseCount()
                } else {
                    MobClickAgentUtil.onEvent(context, "707", "我的热图-分享成功")
                    // A usage statistic is reported for the tapped id. Both callbacks are empty,
                    // so the result is ignored and sending goes ahead either way.
                    ChatRepository.getInstance()
                        .emoticonStatistics(item.id, object : OnRepositoryCallback<BaseApiBean> {
                            override fun onSuccess(response: BaseApiBean?) {
                            }

                            override fun onFailure(throwable: Throwable?) {
                            }
                        })
                    // Chat rooms and ordinary sessions go through separate send helpers. Only the
                    // non-chat-room path passes the session type along. The host's sendSuccess
                    // callback runs only from the send helper's completion lambda.
                    if (sessionTypeEnum == SessionTypeEnum.ChatRoom) {
                        NIMClientChatRoomEx.sendEmoticonMessage(
                            tid,
                            item.id, item.name, item.icon, item.source_id
                        ) {
                            MobClickAgentUtil.onEvent(
                                context,
                                "707",
                                "我的表情-发送成功"
                            )
                            callback?.sendSuccess()
                        }
                    } else {
                        NIMClientMsgEx.sendEmoticonMessage(
                            tid,
                            sessionTypeEnum,
                            item.id, item.name, item.icon, item.source_id
                        ) {
                            MobClickAgentUtil.onEvent(
                                context,
                                "707",
                                "我的表情-发送成功"
                            )
                            callback?.sendSuccess()
                        }
                    }
                }
            }
        }

        requireView().findViewById<TextView>(R.id.tvDelete).setOnClickListener {
            MobClickAgentUtil.onEvent(context, "707", "点击-删除")
            deleteEmoticon()
        }
    }

    override fun onResume() {
        super.onResume()
        // Loads automatically only when the list is still empty and no refresh or load-more is
        // running. Returning to a populated list or resuming mid-request therefore does not start
        // a second request.
        if (mAdapter.data.isEmpty() && requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).state == RefreshState.None)
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh()
    }

    /**
     * Starts over from the first page. onSuccess will replace the adapter contents instead of
     * appending.
     */
    fun refresh() {
        p = 0
        time = System.currentTimeMillis()
        getEmoticonList()
    }

    private fun loadMore() {
        p++
        getEmoticonList()
    }

    private fun getEmoticonList() {
        ChatRepository.getInstance()
            .getMyEmoticonList(p, object : OnRepositoryCallback<EmoticonData> {
                override fun onSuccess(response: EmoticonData) {
                    setComplete()
                    // On page 0 the list is replaced and then the upload placeholder is inserted
                    // at index 0, so it stays first. Later pages are only appended after the
                    // existing rows.
                    if (p == 0) {
                        mAdapter.setList(response.result)
                        mAdapter.addData(0, FaceBean(0, "", "", 0, 1))
                    } else {
                        mAdapter.addData(response.result)
                    }
                    // A page shorter than 20 is taken to be the last one. For example, a page with
                    // 12 results turns off further load-more, and a page with exactly 20 leaves it
                    // enabled.
                    if (response.result.size < 20) {
                        view?.apply {
                            val refreshLayout =
                                findViewById<SmartRefreshLayout>(R.id.refreshLayout)
                            if (refreshLayout != null) {
                                refreshLayout.setNoMoreData(true)
                                refreshLayout.setEnableFooterFollowWhenNoMoreData(true)
                            }
                        }
                    }
                }

                override fun onFailure(throwable: Throwable) {
                    setComplete()
                    // Undoes the increment from loadMore, so the next pull requests the same page
                    // again. For example, if page 2 fails, p drops back to 1 and the next loadMore
                    // asks for 2 again. setComplete runs first, while p still holds the failed
                    // page, so the correct indicator is stopped.
                    if (p > 0) p--
                }
            })
    }

    private fun setComplete() {
        // Because the choice depends on p, this must be called before p is changed. Page 0 stops
        // the pull-to-refresh spinner, and any other page stops the load-more footer.
        if (p == 0) {
            view?.apply {
                val refreshLayout = findViewById<SmartRefreshLayout>(R.id.refreshLayout)
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh()
                }
            }
        } else {
            view?.apply {
                val refreshLayout = findViewById<SmartRefreshLayout>(R.id.refreshLayout)
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore()
                }
            }
        }
    }

    fun setCallback(callback: ChatFaceCallback) {
        this.callback = callback
    }

    /**
     * Counts every item whose isSelect is set and shows the total in tvChoose. It is a no-op on
     * the label when the fragment has no view.
     */
    fun setChooseCount() {
        var count = 0
        mAdapter.data.forEach {
            if (it.isSelect) {
                count++
            }
        }
        view?.apply {
            val tvChoose = findViewById<TextView>(R.id.tvChoose)
            if (tvChoose != null) tvChoose.text = "已选择" + count + "个"
        }
    }

    /**
     * Opens the gallery for a single image, with GIFs allowed and compression enabled. The choice
     * comes back to onActivityResult under PictureConfig.CHOOSE_REQUEST.
     */
    fun chooseFace() {
        MobClickAgentUtil.onEvent(context, "707", "我的热图-上传表情")
        PictureSelector.create(this)
            .openGallery(PictureMimeType.ofImage())
            .imageEngine(ImageLoaderEngine.getInstance())
            .theme(R.style.picture_number_style) // 主题样式配置
            .imageSpanCount(4) // 每行显示个数
            .selectionMode(PictureConfig.SINGLE) // 单选
            .previewImage(true) // 是否可预览图片
            .isCamera(false) // 是否显示拍照按钮
            .isZoomAnim(true) // 图片列表点击 缩放效果
            .compress(true) // 是否压缩
            .minSelectNum(1)
            .compressSavePath(SystemUtil.getCacheFolder())
            .synOrAsy(false) //同步true或异步false 压缩
            .isGif(true) // gif图片
            .selectionMedia(ArrayList()) // 是否传入已选图片
            .minimumCompressSize(50) // 小于50kb的图片不压缩
            .forResult(PictureConfig.CHOOSE_REQUEST)
    }

    /**
     * Hides the bottom delete bar and leaves edit mode. It clears every selection before
     * recounting, so the label reads zero, and then rebinds all rows so no cell keeps a selected
     * look.
     */
    fun cancelEditMode() {
        view?.apply {
            val clBottom = findViewById<ConstraintLayout>(R.id.clBottom)
            if (clBottom != null) clBottom.visibility = View.GONE
        }
        isEdit = false
        mAdapter.isEditMode(isEdit)
        mAdapter.data.forEach {
            it.isSelect = false
        }
        setChooseCount()
        mAdapter.notifyDataSetChanged()
    }

    /**
     * Shows the delete bar and switches the adapter into edit mode. Existing selections are kept,
     * and all rows are rebound.
     */
    fun setEditMode() {
        view?.apply {
            val clBottom = findViewById<ConstraintLayout>(R.id.clBottom)
            if (clBottom != null) clBottom.visibility = View.VISIBLE
        }
        isEdit = true
        mAdapter.isEditMode(isEdit)
        mAdapter.notifyDataSetChanged()
    }

    /**
     * Gathers the ids of the selected items into a JSONArray for one delete request. If nothing is
     * selected, it returns without showing the loading dialog or calling the server.
     */
    private fun deleteEmoticon() {
        val deleteId = JSONArray()
        mAdapter.data.forEach {
            if (it.isSelect) {
                deleteId.put(it.id)
            }
        }
        if (deleteId.length() == 0) return

        mProgressLoading?.showLoading()

        ChatRepository.getInstance().delMyEmoticon(deleteId, object :
            OnRepositoryCallback<BaseApiBean> {
            // After a successful delete, the list reloads from page 0, the host is told through
            // onEditMode, and edit mode ends. Clearing selections here is harmless because the
            // refresh replaces the adapter data anyway.
            override fun onSuccess(response: BaseApiBean?) {
                MobClickAgentUtil.onEvent(context, "707", "删除成功")
                view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.autoRefresh()
                callback?.onEditMode()
                cancelEditMode()
                mProgressLoading?.hideLoading()
            }

            override fun onFailure(throwable: Throwable?) {
                mProgressLoading?.hideLoading()
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored for both the gallery request and the crop
        // request.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                PictureConfig.CHOOSE_REQUEST -> {
                    MobClickAgentUtil.onEvent(context, "707", "选择图片")
                    val result = PictureSelector.obtainMultipleResult(data)
                    // A null or empty picker result ends handling. In single-selection mode, only
                    // the first entry is used.
                    if (result.isNullOrEmpty()) return
                    val path = result[0].path
                    // The extension check is case-insensitive with a fixed locale, so ".GIF"
                    // matches as well. GIFs skip the crop screen and are uploaded from the picked
                    // path directly.
                    if (path.lowercase(Locale.ROOT).endsWith(".gif")) {
                        mProgressLoading?.showLoading()
                        LogUtil.d("xyw", "path==" + result[0])
                        UploadAttachmentManager.getInstance()
                            .uploadAttachment(path, object : UploadAttachmentCallBack {
                                override fun onSuccess(key: String) {
                                    // The upload manager returns a storage key. Appending it to
                                    // ATTACHMENT_URL gives the full URL, which is what
                                    // saveEmoticon stores.
                                    val path = URLConstant.ATTACHMENT_URL + key
                                    ChatRepository.getInstance()
                                        .saveEmoticon(
                                            path,
                                            object : OnRepositoryCallback<BaseApiBean> {
                                                override fun onSuccess(response: BaseApiBean?) {
                                                    view?.findViewById<SmartRefreshLayout>(
                                                        R.id.refreshLayout
                                                    )?.autoRefresh()
                                                    MobClickAgentUtil.onEvent(
                                                        context,
                                                        "707",
                                                        "我的热图-上传成功"
                                                    )
                                                    mProgressLoading?.hideLoading()
                                                }

                                                // Every save failure is logged under the daily-limit
                                                // analytics label, whatever the cause. The toast
                                                // shows the server's message when there is one and a
                                                // generic failure text otherwise.
                                                override fun onFailure(throwable: Throwable?) {
                                                    MobClickAgentUtil.onEvent(
                                                        context,
                                                        "707",
                                                        "上传表情-达到每天3个上限"
                                                    )
                                                    mProgressLoading?.hideLoading()
                                                    context?.let {
                                                        ToastUtil.showShort(it, throwable?.message ?: "上传表情失败！")
                                                    }
                                                }
                                            }
                                        )
                                }

                                override fun onFail() {
                                    mProgressLoading?.hideLoading()
                                    ToastUtil.showShort(requireContext(), "上传表情失败！")
                                }
                            })
                    } else {
                        // Other images go to the crop screen in square mode with request code
                        // 1003. That screen's result comes back into the 1003 branch below.
                        val intent = Intent(activity, ImageCropActivity::class.java)
                        intent.putExtra("object", path)
                        intent.putExtra("cropMode", CropImageView.CropMode.SQUARE)
                        startActivityForResult(intent, 1003)
                    }

                }
                // Handles the crop screen's result. The extra named "object" holds the path that
                // is uploaded and then saved exactly as in the GIF branch above.
                1003 -> {
                    data?.apply {
                        val objectKey = this.getStringExtra("object")
                        mProgressLoading?.showLoading()
                        UploadAttachmentManager.getInstance()
                            .uploadAttachment(objectKey, object : UploadAttachmentCallBack {
                                override fun onSuccess(key: String) {
                                    val path = URLConstant.ATTACHMENT_URL + key
                                    ChatRepository.getInstance()
                                        .saveEmoticon(
                                            path,
                                            object : OnRepositoryCallback<BaseApiBean> {
                                                // A successful save reloads from page 0 so the new
                                                // emoticon appears, and the placeholder tile is put
                                                // back at the front.
                                                override fun onSuccess(response: BaseApiBean?) {
                                                    view?.findViewById<SmartRefreshLayout>(
                                                        R.id.refreshLayout
                                                    )?.autoRefresh()
                                                    MobClickAgentUtil.onEvent(
                                                        context,
                                                        "707",
                                                        "我的热图-上传成功"
                                                    )
                                                    mProgressLoading?.hideLoading()
                                                }

                                                override fun onFailure(throwable: Throwable?) {
                                                    MobClickAgentUtil.onEvent(
                                                        context,
                                                        "707",
                                                        "上传表情-达到每天3个上限"
                                                    )
                                                    mProgressLoading?.hideLoading()
                                                    context?.let {
                                                        ToastUtil.showShort(it, throwable?.message ?: "上传表情失败！")
                                                    }
                                                }
                                            }
                                        )
                                }

                                override fun onFail() {
                                    mProgressLoading?.hideLoading()
                                    ToastUtil.showShort(requireContext(), "上传表情失败！")
                                }
                            })
                    }
                }
            }
        }
    }
}
