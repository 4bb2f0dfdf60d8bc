/*
 * Shows the comment list for one object and a hint that opens CommentInputDialogFragment for
 * writing a new comment or a reply. Results from that dialog come back through onResult, which
 * either passes the text to sendComment or keeps it as a draft. The view model's replyComment,
 * replyTo, errorMessage and toastMessage are shared by every handler here. errorMessage holds the
 * unsent draft text and toastMessage holds the draft image path. onCreateView must assign binding
 * before onViewCreated reads it, and onViewCreated copies the arguments into the view model before
 * it requests the first page.
 */
package app.comment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.flags.ReminderToasts
import app.paging2.LoadStateFooterAdapter
import app.ui.binding.CommentInputBinding
import app.ui.sheet2.ActivityResultListener
import com.google.android.material.imageview.ShapeableImageView
import com.zhy.qianyan.R
import com.zhy.qianyan.core.data.model.CommentV2
import com.zhy.qianyan.view.HintView
import ui.comment.CommentAdapter
import app.diary.UiModelObserver
import androidx.lifecycle.lifecycleScope

/**
 * As an ActivityResultListener it treats request code 1 as a send or draft result carrying text
 * and an image path, and request code 2 as a picked image path; any other code is ignored.
 */
class CommentInputFragment : BaseHiltFragment(), ActivityResultListener {
    val viewModel: CommentViewModel by viewModels()

    // --- containers ---
    lateinit var binding: CommentInputBinding

    // --- state ---
    var isLoaded = false
    lateinit var mCommentAdapter: CommentAdapter
    private val headerAdapter by lazy { ConcatAdapter() }
    /**
     * This is read lazily from the "show_input" argument and is false when there are no arguments
     * or the key is absent.
     */
    private val showInputOnStart by lazy { arguments?.getBoolean("show_input") ?: false }
    var onReplyCallback: ((CommentV2, String?) -> Unit)? = null
    var onImageSelected: ((String, String, Int) -> Unit)? = null
    private val stateAdapter by lazy { LoadStateFooterAdapter(onRetry = { }) }

    // --- Handlers ---
    fun sendComment(content: String?, imagePath: String?) {
        // This rejects null, "" and whitespace-only text alike. For example, "   " shows the toast
        // and returns without sending, and the reply target and draft stay as they were.
        if (content.isNullOrEmpty() || content.isBlank()) {
            ReminderToasts.showLongToast(R.string.content_empty)
            return
        }
        // The target user is chosen in order: replyTo's user, then the replied comment's user,
        // then commentFilter from "owner_id". A reply to a top-level comment with no replyTo
        // therefore goes to that comment's author.
        val parentToSend = viewModel.replyTo?.userId ?: viewModel.replyComment.value?.userId ?: viewModel.commentFilter
        viewModel.doComment(
            viewModel.diaryId, parentToSend,
            viewModel.userId, content, imagePath,
            viewModel.replyComment.value, viewModel.replyTo
        )
        // After the comment is dispatched, the reply target and the stored draft are cleared so
        // the next dialog opens empty.
        viewModel.replyComment.value = null
        viewModel.replyTo = null
        viewModel.errorMessage.value = null
        viewModel.toastMessage.value = null
    }

    /**
     * The draft survives only when the dialog reopens for the same comment id and the same reply
     * user. Any change of target clears the stored text and image first.
     */
    private fun showCommentInputDialog(reply: CommentV2?, replyTo: CommentV2?) {
        val lastReply = viewModel.replyComment.value
        viewModel.replyComment.value = reply
        // Opening a new comment twice, with both arguments null, compares null to null on both
        // sides. That counts as the same target, so the earlier draft is offered again.
        if (reply?.commentId != lastReply?.commentId || replyTo?.userId != viewModel.replyTo?.userId) {
            viewModel.replyComment.value = reply
            viewModel.replyTo = replyTo
            viewModel.errorMessage.value = null
            viewModel.toastMessage.value = null
        } else {
            viewModel.replyTo = replyTo
        }
        // The "@" nickname prefers the user being replied to over the author of the replied
        // comment, and it is null for a new comment.
        val nickname = replyTo?.user?.nickname ?: reply?.user?.nickname
        val inputContent = viewModel.errorMessage.value
        val inputImagePath = viewModel.toastMessage.value
        val dialog = CommentInputDialogFragment()
        val args = Bundle().apply {
            putString("at_nickname", nickname)
            putString("input_content", inputContent)
            putString("input_image_path", inputImagePath)
        }
        dialog.arguments = args
        // showNow attaches the dialog synchronously under the tag "CommentInputDialog" before this
        // method returns.
        dialog.showNow(childFragmentManager, "CommentInputDialog")
    }
    // --- Overrides/Lifecycle methods ---
    override fun onResult(requestCode: Int, data: Intent?) {
        // A result without an intent changes nothing, not even the draft.
        data ?: return
        when(requestCode) {
            1 -> {
                val isSend = data.getBooleanExtra("is_send", false)
                val content = data.getStringExtra("input_content")
                val imagePath = data.getStringExtra("input_image_path")
                // Text is sent only when the dialog reports is_send and the text has a non-blank
                // character. Every other case is stored as a draft.
                if (isSend && content?.isNotEmpty() == true && content?.isNotBlank() == true) {
                    sendComment(content, imagePath)
                } else {
                    // 保存内容
                    viewModel.errorMessage.value = content
                    viewModel.toastMessage.value = imagePath
                    // 清除回复状态
                    if (content.isNullOrEmpty() || content.isBlank()) {
                        viewModel.replyComment.value = null
                        viewModel.replyTo = null
                    }
                }
            }
            2 -> {
                // A code-2 result without "image_path" returns early. Otherwise only the draft
                // image is replaced and the draft text is left as it is.
                val imagePath = data.getStringExtra("image_path") ?: return
                viewModel.toastMessage.value = imagePath
            }
         }
    }
    // --- UI definitions ---
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_comment_input, container, false)
        // 逐个查找子视图，缺少任一视图时抛出异常
        var missingId = R.id.close_icon
        run bind@{
            val closeIcon = ViewBindings.findChildViewById(view, R.id.close_icon) as ImageView? ?: return@bind
            missingId = R.id.image_icon
            val imageIcon = ViewBindings.findChildViewById(view, R.id.image_icon) as ImageView? ?: return@bind
            missingId = R.id.input_layout
            ViewBindings.findChildViewById(view, R.id.input_layout) as ConstraintLayout? ?: return@bind
            missingId = R.id.input_hint
            val inputHint = ViewBindings.findChildViewById(view, R.id.input_hint) as TextView? ?: return@bind
            missingId = R.id.hint_view
            val hintView = ViewBindings.findChildViewById(view, R.id.hint_view) as HintView? ?: return@bind
            missingId = R.id.image_container
            val imageContainer = ViewBindings.findChildViewById(view, R.id.image_container) as ConstraintLayout? ?: return@bind
            missingId = R.id.image_delete_icon
            val imageDeleteIcon = ViewBindings.findChildViewById(view, R.id.image_delete_icon) as ImageView? ?: return@bind
            missingId = R.id.image_preview
            val imagePreview = ViewBindings.findChildViewById(view, R.id.image_preview) as ShapeableImageView? ?: return@bind
            missingId = R.id.progress_bar
            val progressBar = ViewBindings.findChildViewById(view, R.id.progress_bar) as ProgressBar? ?: return@bind
            missingId = R.id.recycler_view
            val recyclerView = ViewBindings.findChildViewById(view, R.id.recycler_view) as RecyclerView? ?: return@bind
            missingId = R.id.send_text
            val sendText = ViewBindings.findChildViewById(view, R.id.send_text) as TextView? ?: return@bind
            missingId = R.id.count_text
            val countText = ViewBindings.findChildViewById(view, R.id.count_text) as TextView? ?: return@bind
            val inputBinding = CommentInputBinding(
                view as ConstraintLayout, closeIcon, imageIcon,
                inputHint, hintView, imageContainer, imageDeleteIcon, imagePreview, progressBar, recyclerView, sendText,
                countText
            )
            binding = inputBinding
            // run is inline, so this return exits onCreateView itself. The code after the block
            // runs only when a lookup failed.
            return inputBinding.root
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }
    // --- Lifecycle methods ---
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 软键盘弹出时不调整布局
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        // The defaults apply only when there are no arguments. A bundle that lacks a key yields
        // getInt's 0 rather than 3.
        viewModel.userId = arguments?.getInt("type") ?: 3
        viewModel.diaryId = arguments?.getInt("obj_id") ?: 0
        viewModel.commentFilter = arguments?.getInt("owner_id") ?: 0
        viewModel.ownerUser = arguments?.getParcelable("to_user")
        viewModel.pendingCount = arguments?.getInt("total") ?: 0
        // The header count shows the "total" argument formatted with the count template before any
        // page has loaded.
        binding!!.countText.text = String.format(getString(R.string.all_comment_count_template), viewModel.pendingCount)
        viewModel.errorMessage.observe(this) {  }
        viewModel.toastMessage.observe(this) {  }
        viewModel.replyComment.observe(this) {  }
        // The outer ConcatAdapter is set first, and the comment list with its footer is nested
        // into it further down.
        binding!!.recyclerView.adapter = headerAdapter
        mCommentAdapter = CommentAdapter(requireActivity(), viewModel, viewModel.userId, viewModel.commentFilter, lifecycleScope, true)
        mCommentAdapter.onReplyClick = { comment, replyTo -> showCommentInputDialog(comment, replyTo) }
        mCommentAdapter.onCountUpdate = {  }
        mCommentAdapter.onOtherClick = {  }
        val footerAdapter = LoadStateFooterAdapter(onRetry = {  })
        // The footer mirrors each load state the comment adapter reports, so paging progress
        // appears below the list.
        mCommentAdapter.loadStateListeners.add { footerAdapter.loadState = it }
        headerAdapter.addAdapter(ConcatAdapter(mCommentAdapter, footerAdapter))
        // The input hint opens the input dialog for a new comment, as show_input does at the start.
        binding!!.inputHint.setOnClickListener { showCommentInputDialog(null, null) }
        binding!!.imageDeleteIcon.setOnClickListener {  }
        binding!!.imageIcon.setOnClickListener {  }
        binding!!.sendText.setOnClickListener {  }
        binding!!.closeIcon.setOnClickListener {  }
        viewModel.uiState.observe(viewLifecycleOwner, UiModelObserver(2, this)::invoke)
        // The spinner is shown before page 0 is requested.
        binding!!.progressBar.visibility = View.VISIBLE
        viewModel.getCommentList(0)
        // The dialog is opened only after binding, adapters and view model fields are ready,
        // because showCommentInputDialog reads that shared state.
        if (showInputOnStart) {
            showCommentInputDialog(null, null)
        }
    }

    /**
     * The comment API's type of what is commented on (3 a diary, 4 a scrap book, 5), as the more
     * sheet's object type of its comments: the comment types whose guard operations ReportDialog
     * sends as 3, 4 and 5.
     */
    object SourceType {
        @JvmStatic
        fun fromValue(value: Int) = when (value) {
            3 -> 1
            4 -> 1002
            5 -> 2002
            else -> value
        }
    }
}
