/*
 * A profile-completion screen where the user sets a nickname, picks a sex and optionally an
 * avatar, then submits through the activity-scoped LoginViewModel. onCreateView builds
 * CompleteUserInfoBinding by hand, and onViewCreated needs it, since every method reads it through
 * binding!!. The screen is prefilled from AccountManager.currentAccount. selectMale/selectFemale
 * keep selectedSex and the icons in step, and onResult with request code 2 supplies imagePath. On
 * submit, the fragment launches completeUserInfo in the view model's scope, and uiState is
 * observed through UiEventHandler.
 */
package com.zhy.qianyan.ui.login

import app.signing.RequestSigner as AccountManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import app.push.PushState
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.login.completeUserInfo
import app.ui.binding.CompleteUserInfoBinding
import com.google.android.material.imageview.ShapeableImageView
import com.umeng.analytics.MobclickAgent
import dagger.hilt.android.AndroidEntryPoint
import coil.Coil
import coil.request.ImageRequest
import java.io.File
import login.LoginFragmentBase
import app.login.LoginViewModel
import app.login.UiEventHandler
import app.ui.sheet2.ActivityResultListener
import app.flags.MaxLengthInputFilter
import app.flags.ReminderToasts
import app.util.EditTextUtils
import androidx.viewbinding.ViewBindings

@AndroidEntryPoint
class CompleteUserInfoFragment : LoginFragmentBase(), ActivityResultListener {
    /**
     * Set in onCreateView and cleared in onDestroyView, so any access outside the view lifecycle
     * throws on the !!.
     */
    private var binding: CompleteUserInfoBinding? = null
    private val viewModel by activityViewModels<LoginViewModel>()
    /**
     * Only onResult assigns this, so it stays null and is passed as null to completeUserInfo
     * unless the user picks a new picture.
     */
    private var imagePath: String? = null
    /**
     * Once true, selectMale/selectFemale stop replacing the avatar view with the sex placeholder
     * image.
     */
    private var hasAvatar: Boolean = false
    /**
     * Limits the reminder toast to the first female selection in this fragment instance, including
     * one triggered by prefill.
     */
    private var firstShow = true
    /**
     * 1 means male and 2 female, matching the two select methods and the account check for sex ==
     * 2; it defaults to male.
     */
    private var selectedSex = 1

    /**
     * Dropping the binding keeps this fragment from holding views that belong to a destroyed view
     * hierarchy.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        MobclickAgent.onEvent(PushState.appContext, "enter_complete_info")
        // Size the placeholder view to the system status bar height
        val statusBar = binding!!.statusBar
        val layoutParams = statusBar.layoutParams
        val resources = statusBar.context.resources
        layoutParams.height = resources.getDimensionPixelSize(
            resources.getIdentifier("status_bar_height", "dimen", "android")
        )
        statusBar.layoutParams = layoutParams
        // actionText finishes the activity outright, while backLayout goes through normal back
        // handling, which pops the fragment back stack first if it has entries.
        binding!!.actionText.setOnClickListener { requireActivity().finish() }
        binding!!.backLayout.setOnClickListener { requireActivity().onBackPressed() }
        binding!!.maleIcon.setOnClickListener { selectMale() }
        binding!!.femaleIcon.setOnClickListener { selectFemale() }
        // Assigning the array replaces any input filters the layout declared on this field.
        binding!!.nicknameEdit.filters = arrayOf<InputFilter>(MaxLengthInputFilter())
        // Returning true for NEXT consumes the action so focus does not move on; any other action
        // gets default handling.
        binding!!.nicknameEdit.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                hideKeyboard()
                true
            } else false
        }
        // hasAvatar is set before the select call so the select methods do not overwrite the
        // loading avatar with a placeholder; a sex of 2 selects female and any other value selects
        // male.
        AccountManager.currentAccount?.let {
            binding!!.nicknameEdit.setText(it.nickname)
            val avatarImage = binding!!.avatarImage
            val imageLoader = Coil.imageLoader(avatarImage.context)
            val request = ImageRequest.Builder(avatarImage.context)
            request.data(it.avatar)
            imageLoader.enqueue(request.target(avatarImage).build())
            hasAvatar = true
            if (it.sex == 2) {
                selectFemale()
            } else selectMale()
        }
        // The nickname is read and trimmed at click time, so edits made up to the tap are sent.
        EditTextUtils.setClickListener(binding!!.submitButton) {
            val nickname = binding!!.nicknameEdit.text.toString().trim()
            // The stored birthday fills completeUserInfo's last field, which the repository sends as the birthday.
            viewModel.viewModelScope.launch { viewModel.completeUserInfo(imagePath, selectedSex, nickname, AccountManager.currentAccount?.birthday ?: "") }
        }
        // Tying the observer to viewLifecycleOwner removes it when the view is destroyed, so
        // events never reach a cleared binding.
        viewModel.uiState.observe(viewLifecycleOwner, UiEventHandler(this, 0))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(2131493110, null, false)
        // Look up every required child view; the id being checked is reported if one is missing
        var id = 2131296450
        run bind@{
            val avatarImage = ViewBindings.findChildViewById(view, id) as ShapeableImageView? ?: return@bind
            id = 2131296467
            val backLayout = ViewBindings.findChildViewById(view, id) as ConstraintLayout? ?: return@bind
            id = 2131296541
            val maleIcon = ViewBindings.findChildViewById(view, id) as ImageView? ?: return@bind
            id = 2131296542
            val maleCheck = ViewBindings.findChildViewById(view, id) as ImageView? ?: return@bind
            id = 2131296543
            val maleText = ViewBindings.findChildViewById(view, id) as TextView? ?: return@bind
            id = 2131296566
            // Views looked up without a val are only checked for presence and are not stored in
            // the binding.
            ViewBindings.findChildViewById(view, id) as ImageView? ?: return@bind
            id = 2131296721
            val submitButton = ViewBindings.findChildViewById(view, id) as Button? ?: return@bind
            id = 2131297005
            val femaleIcon = ViewBindings.findChildViewById(view, id) as ImageView? ?: return@bind
            id = 2131297006
            val femaleCheck = ViewBindings.findChildViewById(view, id) as ImageView? ?: return@bind
            id = 2131297007
            val femaleText = ViewBindings.findChildViewById(view, id) as TextView? ?: return@bind
            id = 2131297436
            ViewBindings.findChildViewById(view, id) as ImageView? ?: return@bind
            id = 2131297472
            val nicknameEdit = ViewBindings.findChildViewById(view, id) as EditText? ?: return@bind
            id = 2131297473
            ViewBindings.findChildViewById(view, id) as ConstraintLayout? ?: return@bind
            id = 2131297476
            ViewBindings.findChildViewById(view, id) as TextView? ?: return@bind
            id = 2131297960
            val actionText = ViewBindings.findChildViewById(view, id) as TextView? ?: return@bind
            id = 2131298022
            val statusBar = ViewBindings.findChildViewById<View>(view, id) ?: return@bind
            id = 2131298156
            ViewBindings.findChildViewById(view, id) as TextView? ?: return@bind
            id = 2131298160
            ViewBindings.findChildViewById(view, id) as ConstraintLayout? ?: return@bind
            // The binding takes the root plus twelve children; the presence-only views are left
            // out.
            val binding = CompleteUserInfoBinding(
                view as ConstraintLayout,
                avatarImage,
                backLayout,
                maleIcon,
                maleCheck,
                maleText,
                submitButton,
                femaleIcon,
                femaleCheck,
                femaleText,
                nicknameEdit,
                actionText,
                statusBar
            )
            this.binding = binding
            // run is inline, so this return leaves onCreateView itself; the code after the block
            // runs only when a lookup failed.
            return binding.root
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Shows the male check and hides the female one, so exactly one sex appears selected.
     */
    fun selectMale() {
        selectedSex = 1
        binding!!.maleIcon.setImageResource(2131689571)
        binding!!.maleCheck.visibility = View.VISIBLE
        binding!!.maleText.setTextColor(resources.getColor(2131099710))
        binding!!.femaleIcon.setImageResource(2131689574)
        binding!!.femaleCheck.visibility = View.GONE
        binding!!.femaleText.setTextColor(resources.getColor(2131099715))
        if (!hasAvatar) binding!!.avatarImage.setImageResource(2131689571)
    }

    /**
     * Mirrors selectMale, swapping the icons, check visibility and text colours the other way.
     */
    fun selectFemale() {
        selectedSex = 2
        binding!!.maleIcon.setImageResource(2131689572)
        binding!!.maleCheck.visibility = View.GONE
        binding!!.maleText.setTextColor(resources.getColor(2131099715))
        binding!!.femaleIcon.setImageResource(2131689573)
        binding!!.femaleCheck.visibility = View.VISIBLE
        binding!!.femaleText.setTextColor(resources.getColor(2131099710))
        if (!hasAvatar) binding!!.avatarImage.setImageResource(2131689573)
        // Because prefill calls selectFemale for a stored sex of 2, the toast can appear on entry
        // rather than on a tap.
        if (firstShow) {
            ReminderToasts.showShortToast(2131951859)
            firstShow = false
        }
    }

    fun hideKeyboard() {
        // Focus is cleared first so the field does not keep the cursor after the keyboard closes.
        binding!!.nicknameEdit.clearFocus()
        val inputMethodManager =
            requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(binding!!.nicknameEdit.windowToken, 0)
    }

    /**
     * Request codes other than 2 are ignored. A null intent or a missing "image_path" extra
     * returns early, keeping the previous imagePath.
     */
    override fun onResult(requestCode: Int, data: Intent?) {
        when (requestCode) {
            2 -> {
                val path = data?.getStringExtra("image_path") ?: return
                imagePath = path
                // Marking the avatar as set keeps later sex switches from replacing the chosen
                // picture with a placeholder.
                hasAvatar = true
                val avatarImage = binding!!.avatarImage
                val file = File(path)
                val imageLoader = Coil.imageLoader(avatarImage.context)
                val request = ImageRequest.Builder(avatarImage.context)
                request.data(file)
                imageLoader.enqueue(request.target(avatarImage).build())
            }
        }
    }
}
