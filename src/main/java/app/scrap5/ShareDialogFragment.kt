/*
 * A Hilt-injected share dialog for a hand-note sheet, configured by the book id, sheet id, avatar
 * URL and title in its arguments. It shows the avatar and a row of buttons. The first button
 * shares to a diary through ShareUtils, three build a web link and pass it to ShareUtils for
 * WeChat, WeChat Moments or QQ, and the last one closes the dialog. Whenever the dialog is
 * dismissed, the hosting activity is finished with RESULT_OK.
 */
package app.scrap5

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import coil.load
import com.zhy.qianyan.R
import com.zhy.qianyan.core.utils.DeviceInfoUtils
import com.zhy.qianyan.utils.share.ShareUtils
import com.zhy.qianyan.utils.share.ShareWebsite
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.signing.RequestSigner as AccountManager
import app.share.BASE_WEB_URL
import app.navigation.RouteNavigator
import app.share.ShareChannel
import app.ui.binding.ShareDialogBinding
@AndroidEntryPoint
class ShareDialogFragment : HiltFragmentBaseC() {

    /**
     * Uses the nullable arguments, so a missing bundle or key gives 0; the other argument reads
     * use requireArguments and throw when there is no bundle.
     */
    private val bookId by lazy {
        arguments?.getInt(EXTRA_BOOK_ID) ?: 0
    }

    private var _binding: ShareDialogBinding? = null
    private val binding get() = _binding!!

    @Inject
    lateinit var shareUtils: ShareUtils

    private val avatarUrl by lazy {
        requireArguments().getString(EXTRA_AVATAR_URL)?.trim() ?: ""
    }

    private val title by lazy {
        requireArguments().getString(EXTRA_TITLE)?.trim() ?: ""
    }

    private val sheetId by lazy {
        // An absent key yields 0.
        requireArguments().getInt(EXTRA_SHEET_ID)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = ShareDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Every dismissal, including the close button, finishes the host activity with RESULT_OK.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        requireActivity().apply {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun onStart() {
        super.onStart()
        // 80% of the screen width, e.g. 1080 px gives 864 px.
        val width = (DeviceInfoUtils.getDisplayMetrics(requireContext()).widthPixels * 0.8f).toInt()
        dialog?.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Back presses and outside taps do not close the dialog, so imageView6 is the only way
        // out.
        dialog?.setCancelable(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The same icon shows while loading and when the load fails.
        binding.avatarView.load(avatarUrl) {
            placeholder(R.drawable.ic_handnote_default_icon)
            error(R.drawable.ic_handnote_default_icon)
        }

        binding.imageView1.setOnClickListener {
            // A signed-out user is sent to login instead of the diary share.
            if (AccountManager.currentAccount == null) {
                RouteNavigator.loginIgnoringResult()
            } else {
                val diaryName = getString(R.string.tag_to_diary)
                shareUtils.shareDiaryVoiceDiary(requireActivity(), title, AccountManager.currentAccount?.nickname, diaryName, bookId, AccountManager.currentAccount?.userId)
            }
        }

        binding.imageView3.setOnClickListener {
            shareWebsite(ShareChannel.WECHAT)
        }

        binding.imageView4.setOnClickListener {
            shareWebsite(ShareChannel.WECHAT_CIRCLE)
        }

        binding.imageView5.setOnClickListener {
            shareWebsite(ShareChannel.QQ)
        }

        binding.imageView6.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Returns quietly when no one is signed in, unlike imageView1, which opens login. The link
     * carries book, user and sheet ids, a fixed sheet_sort of 0 and version_code 930, and the
     * sharer's id.
     */
    fun shareWebsite(via: ShareChannel) {
        val user = AccountManager.currentAccount?.toUser() ?: return
        shareUtils.shareToApp(
            via, requireActivity(), ShareWebsite(title = title, description = "来自${user.nickname}的手帐，想与你分享，快来点击看看吧！",
                url = "${BASE_WEB_URL}handnote/index.html#/handnote?book_id=${bookId}&user_id=${user.userId}&sheet_id=$sheetId&sheet_sort=0&version_code=930&share_user_id=${AccountManager.currentAccount?.userId}",
                imageUrl = user.avatar, shareObjId = sheetId, shareReportType = 9
            ), null, null
        )
    }

    companion object {
        const val EXTRA_BOOK_ID = "book_id"
        const val EXTRA_SHEET_ID = "sheet_id"
        /**
         * The avatar URL is read from the "cover" argument key.
         */
        const val EXTRA_AVATAR_URL = "cover"
        const val EXTRA_TITLE = "title"
    }
}
