/*
 * Edits one club title. onViewCreated reads the group id and a ClubTitle from the arguments, shows
 * the allowed length range, and puts the current title in the field as a hint. It then attaches a
 * TitleTextWatcher, which reads this fragment's binding and clubTitle to keep a counter and the
 * submit text's color current. Tapping the submit text checks the length, asks for confirmation in
 * a dialog, then calls submitTitle on the activity-scoped MessageViewModel. That view model's
 * uiState is handed to a ClubManagerCallback. The watcher has to be detached before binding is
 * cleared.
 */
package club.ui

import app.ui.sheet2.BaseActivityFragment as BaseFragment
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.message.MessageViewModel
import app.message.ClubManagerCallback
import app.dialog2.AlertDialogBuilder
import app.toast.ToastUtils
import android.widget.EditText
import android.widget.TextView
import app.ui.binding.SearchFormBinding
import com.zhy.qianyan.R
import com.zhy.qianyan.core.data.model.ClubTitle
import app.util.EditTextUtils

class ClubTitleEditFragment : BaseFragment() {

    /**
     * Public so TitleTextWatcher and ClubManagerCallback can read views; null once onDestroyView
     * has run.
     */
    @JvmField
    var binding: SearchFormBinding? = null

    // the title screen's own, whose progress this editor hides (hideHostProgress)
    private val viewModel by activityViewModels<MessageViewModel>()

    /**
     * Filled only from the "club_title" argument. The click handler and TitleTextWatcher read it
     * with !!, relying on onViewCreated to dismiss, before any listener is attached, when it is
     * missing.
     */
    @JvmField
    var clubTitle: ClubTitle? = null
    private var groupId = ""
    /**
     * Starts as a no-op, so nothing is reported until it is assigned.
     */
    @JvmField
    var onSubmit: (Int?, String?) -> Unit = { _, _ ->}

    /**
     * Kept so onDestroyView can detach the same instance that onViewCreated added.
     */
    private var titleWatcher: TitleTextWatcher? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SearchFormBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs before binding is nulled, because the watcher dereferences owner.binding!! on every
        // text change.
        titleWatcher?.let {
            (binding!!.inputField as EditText).removeTextChangedListener(it)
        }
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        groupId = arguments?.getString("group_id") ?: ""

        clubTitle = arguments?.getParcelable("club_title")

        // Returning here skips the listener setup, so no later clubTitle!! read runs without a
        // title.
        if (clubTitle == null) {
            dismiss()
            return
        }

        (binding!!.dividerView as TextView).text = "${clubTitle!!.min}-${clubTitle!!.max}"

        (binding!!.inputField as EditText).run {
            EditTextUtils.showKeyboard(this)
            hint = clubTitle!!.title

            val watcher = TitleTextWatcher(this@ClubTitleEditFragment)
            titleWatcher = watcher
            this.addTextChangedListener(watcher)
        }

        binding!!.titleText.setOnClickListener {
            val input = (binding!!.inputField as EditText).text.toString()

            // Both bounds are inclusive. With min 2 and max 6, lengths 2 through 6 go on, while 1
            // or 7 show the toast and stop.
            if (input.length < clubTitle!!.min || input.length > clubTitle!!.max) {
                ToastUtils.showToast(this, "请输入${clubTitle!!.min}-${clubTitle!!.max}个字符的头衔")
                return@setOnClickListener
            }

            // The request is sent only from positiveListener, so leaving the dialog any other way
            // submits nothing.
            AlertDialogBuilder(requireContext()).apply {
                setMessage("这将把“${clubTitle!!.title}”改为“$input”。")
                setPositiveText(R.string.submit)
                binding.positiveButton.setTextColor(Color.parseColor("#7C4AFF"))
                positiveListener = {
                    EditTextUtils.hideKeyboard(this@ClubTitleEditFragment.requireView())
                    viewModel.submitTitle(groupId, clubTitle!!.id, input)
                }
                show()
            }
        }

        // Tied to viewLifecycleOwner so updates stop once the view is destroyed. A saved title
        // goes to onSubmit and closes the editor; a refused one shows why.
        val stateHandler = ClubManagerCallback(1, this)
        viewModel.uiState.observe(viewLifecycleOwner) { stateHandler.invoke(it) }
    }

}
