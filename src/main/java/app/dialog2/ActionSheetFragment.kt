/*
 * Shows an action sheet for one object and turns button taps into follow-up dialogs, background
 * favorite or not-interested routines, or result codes for the host. The companion factories pack
 * a Bundle of arguments. Lazy properties read those values on first use. onViewCreated combines
 * them with the signed-in account and the type lists to pick which buttons are visible and wired
 * to onClick. onClick dispatches on the view id: favorite and not-interested work runs in the
 * ViewModel's scope, report and chat open new dialogs on the parent manager, and delete or reject
 * go to resultCallback.
 */
package app.dialog2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import app.article.collection.ArticleCollectionSupplier
import app.article.collection.DialogResultHandler
import app.di.AccountCallback
import app.message.ActionRunner2
import app.message.ChatRoomSupplier2
import app.message.GroupLimitSupplier
import app.message.LazySupplier
import app.signing.RequestSigner
import app.ui.binding.ActionSheetBinding
import app.ui.sheet.FragmentArgumentProvider
import app.ui.sheet.FragmentUserInfoProvider
import app.ui.sheet.ObjectTypeProvider
import com.zhy.qianyan.R
import kotlinx.coroutines.launch

/**
 * Acts as the click listener for every button wired in onViewCreated, so one onClick handles all
 * ids.
 */
class ActionSheetFragment :
    InjectableDialogFragment(), View.OnClickListener {

    /**
     * Obtained with the viewModels delegate, so it is tied to this fragment and survives
     * configuration changes.
     */
    private val viewModel by viewModels<CommonActionViewModel>()
    /**
     * Each lazy value is computed once, on first access, and the as Int cast throws if the
     * provider returns null or another type.
     */
    private val objId by lazy { FragmentArgumentProvider(this, 1).invoke() as Int }
    /**
     * May be null; report actions then fall back to objId as a string.
     */
    private val targetId by lazy { LazySupplier(2, this).invoke() as String? }
    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var binding: ActionSheetBinding? = null
    /**
     * getInt yields 0 when owner_id is absent.
     */
    private val userId by lazy { requireArguments().getInt("owner_id") }
    val objType by lazy { ObjectTypeProvider(this, 1).invoke() as Int }
    private val userName by lazy { FragmentUserInfoProvider(this, 1).invoke() as String }
    /**
     * Reads 0 when second_obj_id was never put, as with newInstanceForTarget or newInstance with a
     * null secondId.
     */
    private val secondId by lazy { requireArguments().getInt("second_obj_id") }
    /**
     * -1 means no favorite action, so the button is hidden. 1 means already favorited: the button
     * reads cancel and a click deletes. Any other value offers adding.
     */
    private val favoriteState by lazy { requireArguments().getInt("is_favorite", -1) }
    private val showDelete by lazy { GroupLimitSupplier(1, this).invoke() as Boolean }
    private val showMute by lazy { ChatRoomSupplier2(1, this).invoke() as Boolean }
    private val showNotInterest by lazy {
        ArticleCollectionSupplier(1, this).invoke() as Boolean
    }


    /**
     * Set by the host. It receives 3 from the delete button and 4 from the reject button; when
     * null, those buttons only dismiss.
     */
    var resultCallback: ((Int) -> Unit)? = null


    /**
     * Every branch except favorite and not-interested dismisses the sheet; those two only launch a
     * routine and do not dismiss here.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.cancel_view -> {
                dismiss()
            }
            R.id.delete_button -> {
                resultCallback?.invoke(3)
                dismiss()
            }
            R.id.reject_button -> {
                resultCallback?.invoke(4)
                dismiss()
            }
            R.id.chat_button -> {
                // Values are copied into locals before apply so that, inside the dialog's and
                // Bundle's receivers, they still refer to this fragment's values.
                val fragmentManager = parentFragmentManager
                val chatUserId = userId
                val chatUserName = userName
                FocusThenChatDialog().apply {
                    arguments = Bundle().apply {
                        putInt("user_id", chatUserId)
                        putString("username", chatUserName)
                    }
                }.showNow(fragmentManager, "FocusThenChatDialogFragment")
                // showNow commits the new dialog synchronously, before this sheet is removed.
                dismiss()
            }
            R.id.favorite_button -> {
                if (favoriteState == 1) {
                    viewModel.viewModelScope.launch {
                        // The routine object is built and invoked at once inside the coroutine;
                        // the trailing () performs the call.
                        DeleteFavoriteRoutine(
                            objType,
                            viewModel,
                            objId,
                            userId,
                            secondId,
                            DialogResultHandler(2, this@ActionSheetFragment)
                        )()
                    }
                } else {
                    viewModel.viewModelScope.launch {
                        DoFavoriteRoutine(
                            objType,
                            viewModel,
                            objId,
                            userId,
                            secondId,
                            AccountCallback(1, this@ActionSheetFragment)
                        )()
                    }
                }
            }
            R.id.report_action_button -> {
                // Example: with targetId null and objId 42, the report is opened with obj_id "42".
                val updateTargetId = targetId ?: objId.toString()
                val updateObjType = objType
                // Uses the same arguments as showReportDialog except is_defender false and operate
                // fixed at 0.
                ReportDialog().apply {
                    arguments = Bundle().apply {
                        putString("obj_id", updateTargetId)
                        putInt("obj_type", updateObjType)
                        putBoolean("is_defender", false)
                        putInt("operate", 0)
                    }
                }.show(parentFragmentManager, "ReportDialogFragment")
                dismiss()
            }
            R.id.report_button -> {
                // Operates 0, 1 and 2 pair with the report, report-defender and close-defender
                // buttons, which are only visible when showDelete is true.
                showReportDialog(0)
                dismiss()
            }
            R.id.report_defender_button -> {
                showReportDialog(1)
                dismiss()
            }
            R.id.close_defender_button -> {
                showReportDialog(2)
                dismiss()
            }
            R.id.not_interest_button -> {
                viewModel.viewModelScope.launch {
                    InsertNotInterestRoutine(
                        objType,
                        viewModel,
                        objId,
                        secondId,
                        ActionRunner2(2, this@ActionSheetFragment)
                    )()
                }
            }
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment machinery adds the returned root itself.
        binding = ActionSheetBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference releases the old view hierarchy while the fragment instance lives
        // on.
        binding = null
    }

    /**
     * Opens an explanatory dialog for a button's question icon. Types 0, 1 and 2 belong to the
     * report-defender, close-defender and report buttons; any other type shows nothing. It uses
     * childFragmentManager because the sheet stays open.
     */
    fun showCommonCloseDialog(type: Int) {
        when (type) {
            0 -> {
                TitleContentDialog().apply {
                    arguments = Bundle().apply {
                        putInt("title_id", R.string.less_than_5)
                        putInt("content_id", R.string.less_than_5_really_close)
                    }
                }.show(childFragmentManager, "CommonCloseDialogFragment")
            }
            1 -> {
                TitleContentDialog().apply {
                    arguments = Bundle().apply {
                        putInt("title_id", R.string.not_more_than_one_day)
                        putInt("content_id", R.string.not_more_than_one_day_really_close)
                    }
                }.show(childFragmentManager, "CommonCloseDialogFragment")
            }
            2 -> {
                TitleContentDialog().apply {
                    arguments = Bundle().apply {
                        putInt("title_id", R.string.no_show_post)
                        putInt("content_id", R.string.no_show_post_really_close)
                    }
                }.show(childFragmentManager, "CommonCloseDialogFragment")
            }
        }
    }

    /**
     * Shown on parentFragmentManager because every caller dismisses this sheet right after, and
     * child fragments would be removed with it.
     */
    private fun showReportDialog(operate: Int) {
        val updateTargetId = targetId ?: objId.toString()
        val updateObjType = objType
        ReportDialog().apply {
            arguments = Bundle().apply {
                putString("obj_id", updateTargetId)
                putInt("obj_type", updateObjType)
                putBoolean("is_defender", true)
                putInt("operate", operate)
            }
        }.show(parentFragmentManager, "ReportDialogFragment")
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Null when no account is signed in. The viewer is then never treated as the owner, so
        // chat stays visible and reject stays hidden.
        val account = RequestSigner.currentAccount?.toUser()
        binding!!.run {
            // showDelete governs the three report buttons, which also get question-icon listeners.
            if (showDelete) {
                reportButton.visibility = View.VISIBLE
                reportDefenderButton.visibility = View.VISIBLE
                closeDefenderButton.visibility = View.VISIBLE
                reportButton.setOnQuestionClickListener {
                    showCommonCloseDialog(2)
                }
                reportDefenderButton.setOnQuestionClickListener {
                    showCommonCloseDialog(0)
                }
                closeDefenderButton.setOnQuestionClickListener {
                    showCommonCloseDialog(1)
                }
                reportButton.setOnClickListener(this@ActionSheetFragment)
                reportDefenderButton.setOnClickListener(this@ActionSheetFragment)
                closeDefenderButton.setOnClickListener(this@ActionSheetFragment)
            } else {
                reportButton.visibility = View.GONE
                reportDefenderButton.visibility = View.GONE
                closeDefenderButton.visibility = View.GONE
            }
            // Types in nonInterestTypes drop favorite, chat, not-interest and reject; showMute
            // then chooses between delete and the report action.
            if (nonInterestTypes.contains(objType)) {
                favoriteButton.visibility = View.GONE
                chatButton.visibility = View.GONE
                notInterestButton.visibility = View.GONE
                rejectButton.visibility = View.GONE
                if (showMute) {
                    reportActionButton.visibility = View.GONE
                    deleteButton.visibility = View.VISIBLE
                    deleteButton.setOnClickListener(this@ActionSheetFragment)
                } else {
                    reportActionButton.visibility = View.VISIBLE
                    reportActionButton.setOnClickListener(this@ActionSheetFragment)
                    deleteButton.visibility = View.GONE
                    reportActionButton.hideSecondary()
                }
            } else {
                // The owner cannot chat with themselves. Example: a signed-in userId of 7 and an
                // owner_id of 7 hide the button.
                if (account != null && account.userId == userId) {
                    chatButton.visibility = View.GONE
                }
                else {
                    chatButton.visibility = View.VISIBLE
                }
                deleteButton.visibility = View.GONE
                // The owner of an object of type 3001 gets the reject action instead of reporting
                if (3001 == objType && account != null && account.userId == userId) {
                    reportActionButton.visibility = View.GONE
                    rejectButton.visibility = View.VISIBLE
                } else {
                    reportActionButton.visibility = View.VISIBLE
                    rejectButton.visibility = View.GONE
                }
                // The listener is set even when the button is hidden below.
                favoriteButton.setOnClickListener(this@ActionSheetFragment)
                if (favoriteState != -1) {
                    favoriteButton.visibility = View.VISIBLE
                    favoriteButton.setText(if (favoriteState == 1) R.string.cancel else R.string.favorite_action)
                } else {
                    favoriteButton.visibility = View.GONE
                }
                chatButton.setOnClickListener(this@ActionSheetFragment)
                reportActionButton.setOnClickListener(this@ActionSheetFragment)
                rejectButton.setOnClickListener(this@ActionSheetFragment)
                // When not-interest is off, hideSecondary is applied to report and reject instead.
                if (showNotInterest) {
                    notInterestButton.visibility = View.VISIBLE
                    notInterestButton.setOnClickListener(this@ActionSheetFragment)
                    notInterestButton.hideSecondary()
                } else {
                    notInterestButton.visibility = View.GONE
                    reportActionButton.hideSecondary()
                    rejectButton.hideSecondary()
                }
            }
            // Cancel is wired in every branch.
            cancelView.setOnClickListener(this@ActionSheetFragment)
        }

    }

    companion object {
        /**
         * secondId and favoriteState are put only when non-null, so absent values read back as 0
         * and -1. show_delete is always false here.
         */
        fun newInstance(
            objId: Int,
            ownerId: Int,
            objType: Int,
            userName: String?,
            secondId: Int? = null,
            favoriteState: Int? = null,
            showNotInterest: Boolean = false
        ): ActionSheetFragment {
            return ActionSheetFragment().apply {
                arguments = Bundle().apply {
                    putInt("obj_id", objId)
                    putInt("owner_id", ownerId)
                    putInt("obj_type", objType)
                    putString("userName", userName)
                    secondId?.let { putInt("second_obj_id", it) }
                    favoriteState?.let { putInt("is_favorite", it) }
                    putBoolean("show_delete", false)
                    putBoolean("show_not_interest", showNotInterest)
                }
            }
        }

        /**
         * Puts target_id but no obj_id, second_obj_id or is_favorite, and a null userName.
         * secondId therefore reads 0 and favoriteState -1, which hides the favorite button.
         */
        fun newInstanceForTarget(
            ownerId: Int,
            objType: Int,
            targetId: String,
            showDelete: Boolean
        ): ActionSheetFragment {
            return ActionSheetFragment().apply {
                arguments = Bundle().apply {
                    putString("target_id", targetId)
                    putInt("owner_id", ownerId)
                    putInt("obj_type", objType)
                    putString("userName", null)
                    putBoolean("show_delete", showDelete)
                    putBoolean("show_not_interest", false)
                }
            }
        }

        @JvmField
        val deletableTypes = listOf(0, 1001, 1, 1002, 2002)


        // Object types for which only the delete or report action is offered
        val nonInterestTypes = listOf(1, 1002, 2002, 3002)
    }
}
