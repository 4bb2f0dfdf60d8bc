/*
 * Shows a paged grid of shared emoticons in a chat panel, sends a tapped emoticon into the current
 * session, and lets users upload their own. Data comes from ChatRepository.getEmoticonList through
 * refresh and loadMore, which share the page counter and the timestamp. setComplete reads the same
 * page value to close the matching refresh or load-more indicator. A tap either starts the gallery
 * picker through chooseFace or sends through the chatroom or message helper, and picker and crop
 * results return through onActivityResult. The host must call init before any tap, and may set a
 * ChatFaceCallback to hear about sends, uploads, edit mode and long presses.
 */
package com.zhy.qianyan.im.fragment

import app.flags.ImageLoaderEngine
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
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
import com.zhy.qianyan.utils.MobClickAgentUtil
import com.zhy.qianyan.utils.StringUtils
import com.zhy.qianyan.utils.SystemUtil
import com.zhy.qianyan.utils.ToastUtil
import com.zhy.qianyan.view.CustomDialog
import com.zhy.qianyan.view.ProgressLoading
import java.util.Locale

class UploadFaceFragment : BaseFragmentKt() {
    private lateinit var tid: String
    private lateinit var sessionTypeEnum: SessionTypeEnum

    /**
     * Optional listener. Every use is null-checked, so events are silently dropped when none is
     * set.
     */
    private var callback: ChatFaceCallback? = null

    private val mAdapter = ChatFaceAdapter()
    private var mProgressLoading: ProgressLoading? = null

    /**
     * Zero-based page index for the list request. It also tells setComplete which indicator to
     * close.
     */
    private var page = 0
    /**
     * Captured on refresh and sent unchanged with every later page, so load-more pages use the
     * same value as page 0. It stays 0 until the first refresh.
     */
    private var time: Long = 0

    /**
     * Stores the target session. This must run before any tap, since both fields are lateinit and
     * reading them earlier throws.
     */
    fun init(tid: String, sessionTypeEnum: SessionTypeEnum) {
        this.tid = tid
        this.sessionTypeEnum = sessionTypeEnum
    }

    override fun getLayoutId() = R.layout.fg_chat_face

    @SuppressLint("ClickableViewAccessibility")
    override fun initView() {
        // Created once a context exists. It is shown before each upload and hidden in every upload
        // or save callback.
        mProgressLoading = ProgressLoading(requireContext())

        val mRv = requireView().findViewById<RecyclerView>(R.id.rv)
        mRv.setHasFixedSize(true)
        // Four columns. The same count goes to the spacing decoration below, so both must change
        // together.
        mRv.layoutManager = GridLayoutManager(mRv.context, 4)
        mRv.adapter = mAdapter
        // Turning off change animations keeps updated cells from cross-fading.
        val animator = mRv.itemAnimator as SimpleItemAnimator
        animator.supportsChangeAnimations = false

        // 10 dp converted to pixels for the screen density, for example 30 px at density 3.0.
        val margin = DensityUtils.dp2px(mRv.context, 10.0f)
        mRv.addItemDecoration(GridSpacingItemDecoration(4, margin, true))

        //监听recycleView触摸事件
        mRv.setOnTouchListener { _, _ ->
            //表情在编辑模式就关闭
            callback?.onEditMode()
            // Returning false leaves the touch unconsumed, so scrolling and item clicks still work
            // after the edit-mode notice.
            false
        }

        val refreshLayout = requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
        //下拉刷新
        refreshLayout.setOnRefreshListener { refresh() }
        //上拉加载
        refreshLayout.setOnLoadMoreListener { loadMore() }

        mAdapter.setOnItemClickListener { adapter, _, position ->
            val bean = adapter.getItem(position) as FaceBean

            // Type 1 opens the upload flow. Any other type is treated as a sendable emoticon.
            if (bean.type == 1) {
                //判断是不是vip
                val isVip = UserInfo.getUserInfo().vip

                // A vip value of 0 blocks uploading and offers the VIP purchase page instead. Any
                // other value goes straight to the gallery.
                if (isVip == 0) {
                    MobClickAgentUtil.onEvent(context, "707", "上传表情-非VIP提示")
                    CustomDialog.showDialog(
                        context, StringUtils.getDialogSpannable("成为VIP即可上传喜欢的表情哦~", 2, 5),
                        R.string.open_vip,
                        object : CustomDialog.DialogListener {
                            override fun onPositiveListener() {
                                MobClickAgentUtil.onEvent(
                                    context,
                                    "707",
                                    "点击-开通会员"
                                )
                                ActionUtil.startBuyVipPage(requireContext(), 3)
                            }

                            override fun onNegativeListener() {}
                        }, false, true
                    )
                } else {
                    //进入上传
                    chooseFace()
                }
            } else {
                // 大于0才能点击发送
                if (bean.status == 0) {
                    // Status 0 stops here, before any statistics call or send.
                    return@setOnItemClickListener
                }
                MobClickAgentUtil.onEvent(context, "707", "选择浅友上传表情")
                //表情使用统计
                ChatRepository.getInstance().emoticonStatistics(bean.id, object :
                    OnRepositoryCallback<BaseApiBean> {
                    // Both results are ignored, and the send below does not wait for this request.
                    override fun onSuccess(response: BaseApiBean?) {
                    }

                    override fun onFailure(throwable: Throwable?) {
                    }
                })
                //发送表情
                if (sessionTypeEnum == SessionTypeEnum.ChatRoom) {
                    // Chat rooms use their own helper, which takes no session type. The trailing
                    // lambda logs the send and notifies the callback.
                    NIMClientChatRoomEx.sendEmoticonMessage(
                        tid,
                        bean.id,
                        bean.name,
                        bean.icon,
                        bean.source_id
                    ) {
                        MobClickAgentUtil.onEvent(context, "707", "浅友上传表情-发送成功")
                        callback?.sendSuccess()
                    }
                } else {
                    // All other session types go through the message helper with the stored
                    // session type.
                    NIMClientMsgEx.sendEmoticonMessage(
                        tid, sessionTypeEnum,
                        bean.id,
                        bean.name,
                        bean.icon,
                        bean.source_id
                    ) {
                        MobClickAgentUtil.onEvent(context, "707", "浅友上传表情-发送成功")
                        callback?.sendSuccess()
                    }
                }
            }
        }

        mAdapter.setOnItemLongClickListener { adapter, view, position ->
            val bean = adapter.getItem(position) as FaceBean
            // A long press on one's own emoticon is consumed without reporting anything.
            if (bean.source_id == UserInfo.getUserInfo().userId) {
                //如果是自己不显示
                return@setOnItemLongClickListener true
            }
            val location = IntArray(2)
            view.getLocationInWindow(location)
            // Passes the cell's left and top, which are relative to the RecyclerView, along with
            // its width and the emoticon id.
            callback?.sendEvent(bean.id, view.left, view.top, view.width)
            // long click consumed
            return@setOnItemLongClickListener true
        }
    }

    override fun onResume() {
        super.onResume()
        // Loads only when the list is empty and no refresh or load is running, so returning to a
        // filled list does not reload it.
        if (mAdapter.data.isEmpty()) requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).let {
            if (it.state == RefreshState.None) it.autoRefresh()
        }
    }

    private fun refresh() {
        //重新下拉刷新,初始化刷新数据
        page = 0
        // A fresh timestamp on each pull-to-refresh starts a new paging snapshot for page 0 and
        // the pages after it.
        time = System.currentTimeMillis()
        getEmoticonList()
    }

    private fun loadMore() {
        // Incremented before the request. The failure branch in getEmoticonList undoes it.
        page++
        getEmoticonList()
    }

    private fun getEmoticonList() {
        ChatRepository.getInstance().getEmoticonList(page, "2", time, object :
            OnRepositoryCallback<EmoticonData> {
            override fun onSuccess(response: EmoticonData) {
                // Runs first, while page still holds the value this request was made with.
                setComplete()
                if (page == 0) {
                    // Page 0 replaces the whole list and then prepends a placeholder bean at
                    // position 0, so 20 results become 21 cells. Later pages append without a
                    // placeholder.
                    mAdapter.setList(response.result)
                    mAdapter.addData(
                        0,
                        FaceBean(
                            0, "",
                            "", 0, 1
                        )
                    )
                } else {
                    mAdapter.addData(response.result)
                }
                // Fewer than 20 results marks the last page. For example, 12 items turn off
                // further loading, while exactly 20 leave it on, so the next page may come back
                // empty.
                if (response.result.size < 20) {
                    val mSmartRefreshLayout =
                        view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
                    if (mSmartRefreshLayout != null) {
                        mSmartRefreshLayout.setNoMoreData(true)
                        mSmartRefreshLayout.setEnableFooterFollowWhenNoMoreData(true)
                    }
                }
            }

            override fun onFailure(throwable: Throwable) {
                // setComplete must run before the decrement. Then a failed load-more on page 1
                // closes the footer; dropping to 0 first would close the header instead. A failed
                // refresh keeps page at 0.
                setComplete()
                if (page > 0) page--
            }
        })
    }

    private fun setComplete() {
        // Page 0 means the request came from refresh, so the header closes. Any higher page came
        // from loadMore.
        if (page == 0) {
            // If the view is already gone, view is null and nothing is closed.
            val mSmartRefreshLayout = view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
            if (mSmartRefreshLayout != null) mSmartRefreshLayout.finishRefresh()
        } else {
            val mSmartRefreshLayout = view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
            if (mSmartRefreshLayout != null) mSmartRefreshLayout.finishLoadMore()
        }
    }

    fun setCallback(callback: ChatFaceCallback) {
        this.callback = callback
    }

    /**
     * Opens a single-selection image gallery that includes GIFs and has no camera. The result
     * comes back in onActivityResult under PictureConfig.CHOOSE_REQUEST.
     */
    fun chooseFace() {
        MobClickAgentUtil.onEvent(context, "707", "进入相册")

        PictureSelector.create(this)
            .openGallery(PictureMimeType.ofImage())
            .imageEngine(ImageLoaderEngine.getInstance())
            .theme(R.style.picture_number_style)//主题样式
            .imageSpanCount(4)// 每行显示个数
            .selectionMode(PictureConfig.SINGLE)
            .previewImage(true)// 是否可预览图片
            .isCamera(false)// 是否显示拍照按钮
            .isZoomAnim(true)// 图片列表点击 缩放效果
            .compress(true) // 是否压缩
            .minSelectNum(1)
            .compressSavePath(SystemUtil.getCacheFolder())
            .synOrAsy(false)//同步true或异步false 压缩
            .isGif(true)// 是否显示gif图片
            .selectionMedia(ArrayList())// 是否传入已选图片
            .minimumCompressSize(50)// 小于50kb的图片不压缩
            .forResult(PictureConfig.CHOOSE_REQUEST)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker or crop falls through with no action.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                MobClickAgentUtil.onEvent(context, "707", "选择图片")
                val selectList = PictureSelector.obtainMultipleResult(data)
                // A missing or empty selection ends here, before the loader is shown.
                if (selectList == null || selectList.isEmpty()) return
                val path = selectList[0].path

                // Lowercased only for the extension check, so ".GIF" also matches. The original
                // path is what gets uploaded.
                val filePath = path.lowercase(Locale.ROOT)
                if (filePath.endsWith(".gif")) {
                    // 如果是gif的话就不能裁剪
                    mProgressLoading?.showLoading()
                    // GIFs are uploaded as they are. On success, the returned key is appended to
                    // ATTACHMENT_URL and saved as an emoticon.
                    UploadAttachmentManager.getInstance().uploadAttachment(path, object :
                        UploadAttachmentCallBack {
                        override fun onSuccess(key: String) {
                            val keyPath = URLConstant.ATTACHMENT_URL + key
                            ChatRepository.getInstance().saveEmoticon(keyPath, object :
                                OnRepositoryCallback<BaseApiBean> {
                                override fun onSuccess(response: BaseApiBean?) {
                                    // Notifies the host of the new emoticon. This fragment does
                                    // not reload its own list here.
                                    if (callback != null) callback!!.uploadSuccess()
                                    MobClickAgentUtil.onEvent(
                                        context,
                                        "707",
                                        "上传成功"
                                    )
                                    mProgressLoading?.hideLoading()
                                }

                                // Any save failure hides the loader without a toast, whatever the
                                // throwable.
                                override fun onFailure(throwable: Throwable?) {
                                    MobClickAgentUtil.onEvent(
                                        context,
                                        "707",
                                        "上传表情-达到每日3个上限"
                                    )
                                    mProgressLoading?.hideLoading()
                                }
                            }
                            )
                        }

                        // An upload failure hides the loader and shows a toast. The save step is
                        // never reached.
                        override fun onFail() {
                            mProgressLoading?.hideLoading()
                            ToastUtil.showShort(requireContext(), "上传表情失败！")
                        }
                    })
                } else {
                    // Other images go to the square cropper first. 1003 is the request code that
                    // the crop branch below matches.
                    val intent = Intent(activity, ImageCropActivity::class.java)
                    // The path is passed under "object", the same key the crop result is read back
                    // from.
                    intent.putExtra("object", path)
                    intent.putExtra("cropMode", CropImageView.CropMode.SQUARE)
                    startActivityForResult(intent, 1003)
                }
            } else if (requestCode == 1003 && data != null) {
                // Handles the crop result, which needs a non-null intent. The cropped path then
                // goes through the same upload-then-save chain as the GIF branch.
                val resultPath = data.getStringExtra("object")
                mProgressLoading?.showLoading()
                UploadAttachmentManager.getInstance()
                    .uploadAttachment(resultPath, object : UploadAttachmentCallBack {
                        override fun onSuccess(key: String) {
                            val keyPath = URLConstant.ATTACHMENT_URL + key
                            ChatRepository.getInstance().saveEmoticon(keyPath, object :
                                OnRepositoryCallback<BaseApiBean> {
                                override fun onSuccess(response: BaseApiBean?) {
                                    if (callback != null) callback!!.uploadSuccess()
                                    MobClickAgentUtil.onEvent(
                                        context,
                                        "707",
                                        "上传成功"
                                    )
                                    mProgressLoading?.hideLoading()
                                }

                                override fun onFailure(throwable: Throwable?) {
                                    MobClickAgentUtil.onEvent(
                                        context,
                                        "707",
                                        "上传表情-达到每日3个上限"
                                    )
                                    mProgressLoading?.hideLoading()
                                }
                            }
                            )
                        }

                        // As in the GIF branch, an upload failure skips saving and only shows a
                        // toast.
                        override fun onFail() {
                            mProgressLoading?.hideLoading()
                            ToastUtil.showShort(requireContext(), "上传表情失败！")
                        }
                    })
            }
        }
    }
}
