/*
 * Shows a user's profile card as a dialog fragment, built from the arguments that newInstance puts
 * in. onCreateView binds the views by hand, onStart sizes the window, and onViewCreated reads the
 * cached user, hides controls that make no sense for oneself, decides the role action from group
 * ranks and wires the click listeners. It also observes MessageViewModel's uiState and asks the
 * view model for the user's info. The public userInfo field feeds updateFocusButton and
 * updateCountDesc, which redraw the follow control and the counts. The binding exists only between
 * onCreateView and onDestroyView.
 */
package app.chat.sticker

import androidx.lifecycle.Observer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import app.cache.UserCache
import app.message.MessageViewModel
import app.message.UserInfoListCoroutine
import app.scrap.ScrapToolsClickListener
import app.signing.RequestSigner
import app.navigation.RouteNavigator
import app.ui.binding.DialogUserProfileBinding
import com.zhy.qianyan.R
import com.zhy.qianyan.core.data.model.ChatUserInfo
import com.zhy.qianyan.core.utils.DeviceInfoUtils
import com.zhy.qianyan.view.CommonListUserDescView
import kotlinx.coroutines.launch
import androidx.viewbinding.ViewBindings

class UserProfileDialog : HiltFragmentBaseF() {

    /**
     * Scoped to this fragment by viewModels() and created on first access.
     */
    val viewModel: MessageViewModel by viewModels()
    /**
     * Stays null until something outside this class assigns it; while it is null,
     * updateFocusButton and updateCountDesc return without touching any view.
     */
    @JvmField
    var userInfo: ChatUserInfo? = null
    /**
     * Set in onCreateView and cleared in onDestroyView; every binding!! below assumes the view
     * currently exists and throws otherwise.
     */
    @JvmField
    var binding: DialogUserProfileBinding? = null
    /**
     * Arguments are read lazily on first access, and requireArguments throws if no bundle was set;
     * a missing user_id reads as 0.
     */
    val userId: Int by lazy { requireArguments().getInt("user_id") }
    val isPrivateChat by lazy { requireArguments().getBoolean("is_private_chat") }
    /**
     * A missing group_id yields an empty string, which makes onViewCreated skip the rank check for
     * the role action.
     */
    val groupId: String by lazy { requireArguments().getString("group_id", "") }
    /**
     * Compared against user ids to rank group members; 0 is used when the key is absent.
     */
    private val ownerId by lazy { requireArguments().getInt("owner_id", 0) }
    private val managerId by lazy { requireArguments().getInt("manager_id", 0) }

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        // Applies the dialog theme, and it has to run in onCreate, before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.MyAlertDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: android.os.Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_user_profile, container, false)
        // id always holds the view being looked up, so when a lookup fails, the exception below
        // names the first missing view.
        var id = R.id.focus_icon
        val focusIcon = ViewBindings.findChildViewById(view, R.id.focus_icon) as ImageView?
        if (focusIcon != null) {
            id = R.id.focus_layout
            val focusLayout = ViewBindings.findChildViewById(view, R.id.focus_layout) as LinearLayout?
            if (focusLayout != null) {
                id = R.id.focus_text
                val focusText = ViewBindings.findChildViewById(view, R.id.focus_text) as TextView?
                if (focusText != null) {
                    id = R.id.hint_text
                    val hintText = ViewBindings.findChildViewById(view, R.id.hint_text) as TextView?
                    if (hintText != null) {
                        id = R.id.info_layout
                        // info_layout has to exist, but it is not kept in the binding.
                        if ((ViewBindings.findChildViewById(view, R.id.info_layout) as LinearLayout?) != null) {
                            id = R.id.line
                            val line = ViewBindings.findChildViewById(view, R.id.line) as View?
                            if (line != null) {
                                id = R.id.private_chat
                                val privateChatButton = ViewBindings.findChildViewById(view, R.id.private_chat) as Button?
                                if (privateChatButton != null) {
                                    id = R.id.role_action
                                    val roleAction = ViewBindings.findChildViewById(view, R.id.role_action) as TextView?
                                    if (roleAction != null) {
                                        id = R.id.tools_button
                                        val toolsButton = ViewBindings.findChildViewById(view, R.id.tools_button) as Button?
                                        if (toolsButton != null) {
                                            id = R.id.user_desc
                                            val userDesc = ViewBindings.findChildViewById(view, R.id.user_desc) as CommonListUserDescView?
                                            if (userDesc != null) {
                                                // The cast assumes the layout root is a
                                                // ConstraintLayout; any other root throws
                                                // ClassCastException.
                                                val root = view as ConstraintLayout
                                                binding = DialogUserProfileBinding(
                                                    root, focusIcon, focusLayout, focusText, hintText,
                                                    line, privateChatButton, roleAction, toolsButton, userDesc,
                                                )
                                                return root
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns id into a readable
        // name for the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onStart() {
        super.onStart()
        // The width is 80% of the screen, truncated: a display 1080 px wide gives 864 px, and the
        // height wraps the content.
        val width = (DeviceInfoUtils.getDisplayMetrics(requireContext()).widthPixels * 0.8f).toInt()
        dialog?.window?.setLayout(width, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: android.os.Bundle?) {
        val user = UserCache.get(userId)
        if (user == null) {
            dismiss()
        } else {
            // With no signed-in account, me is 0, so the self check compares userId with 0.
            val me = RequestSigner.currentAccount?.userId ?: 0
            // Viewing your own profile hides the separator line, the tools button, private chat
            // and the follow control.
            if (userId == me) {
                binding!!.line.visibility = View.GONE
                binding!!.toolsButton.visibility = View.GONE
                binding!!.privateChatButton.visibility = View.GONE
                binding!!.focusLayout.visibility = View.GONE
            }
            binding!!.userDesc.setUser(user)
            binding!!.userDesc.setDesc(getString(R.string.daily_dynamic, 0, 0))
            binding!!.focusIcon.setImageResource(R.drawable.ic_round_run)
            binding!!.focusText.setText(R.string.focus_button)
            binding!!.hintText.text = getString(R.string.daily, 0)
            // Group rank: 100 for the owner, 99 for the manager, 0 for everyone else
            val targetLevel = when (userId) {
                ownerId -> 100
                managerId -> 99
                else -> 0
            }
            // Ranks the viewer the same way; because owner is tested first, an id equal to both
            // ownerId and managerId ranks 100.
            val myLevel = when (me) {
                ownerId -> 100
                managerId -> 99
                else -> 0
            }
            // The rank decides only in a group: the action shows only when the viewer outranks the
            // target, e.g. a manager (99) over a plain member (0), while equal ranks hide it.
            // Outside a group its layout visibility is left as it is.
            if (groupId.isNotEmpty()) {
                binding!!.roleAction.visibility = if (myLevel > targetLevel) View.VISIBLE else View.GONE
            }
            binding!!.userDesc.setOnClickListener { RouteNavigator.openPersonalHome(userId, null) }
            binding!!.focusLayout.setOnClickListener(FocusClickListener(this))
            binding!!.roleAction.setOnClickListener(ActionClickListener3(this, user, 0))
            binding!!.toolsButton.setOnClickListener(ScrapToolsClickListener(1, this))
            binding!!.privateChatButton.setOnClickListener(PrivateChatClickListener(this, user))
            // Each uiState value goes to ProfileUpdateHandler, and observation is tied to
            // viewLifecycleOwner, so it stops when the view is destroyed.
            viewModel.uiState.observe(viewLifecycleOwner, Observer(ProfileUpdateHandler(this, 0)::invoke))
        }
        val ids = listOf(userId)
        // These requests run whether or not the cached user was found, even after dismiss: one
        // coroutine on the view model scope for this single id, then customUserInfo.
        viewModel.viewModelScope.launch { viewModel.UserInfoListCoroutine(ids) }
        viewModel.customUserInfo(userId)
    }

    /**
     * Maps the two follow flags onto the control: both 1 gives the pentagon icon and friend text,
     * only myFocus 1 gives the check icon and cancel text, and any other case gives the run icon
     * and follow text.
     */
    fun updateFocusButton() {
        val info = userInfo ?: return
        if (info.focusMe == 1) {
            if (info.myFocus == 1) {
                binding!!.focusIcon.setImageResource(R.drawable.ic_round_pentagon)
                binding!!.focusText.setText(R.string.friend)
            } else {
                binding!!.focusIcon.setImageResource(R.drawable.ic_round_run)
                binding!!.focusText.setText(R.string.focus_button)
            }
        } else {
            if (info.myFocus == 1) {
                binding!!.focusIcon.setImageResource(R.drawable.ic_baseline_check)
                binding!!.focusText.setText(R.string.focus_cancel)
            } else {
                binding!!.focusIcon.setImageResource(R.drawable.ic_round_run)
                binding!!.focusText.setText(R.string.focus_button)
            }
        }
    }

    /**
     * Replaces the zero counts set in onViewCreated with focusNum and likeNum.
     */
    fun updateCountDesc() {
        val info = userInfo ?: return
        binding!!.userDesc.setDesc(getString(R.string.daily_dynamic, info.focusNum, info.likeNum))
    }

    companion object {
        /**
         * Always writes an empty group and zero owner and manager ids, so dialogs built here skip
         * the rank check in onViewCreated.
         */
        fun newInstance(id: Int, isPrivate: Boolean): UserProfileDialog {
            val fragment = UserProfileDialog()
            val bundle = Bundle().apply {
                putInt("user_id", id)
                putBoolean("is_private_chat", isPrivate)
                putString("group_id", "")
                putInt("owner_id", 0)
                putInt("manager_id", 0)
            }
            fragment.arguments = bundle
            return fragment
        }
    }
}
