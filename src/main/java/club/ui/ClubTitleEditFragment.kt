package club.ui

import app.paging2.PermissionFragment as BaseFragment
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.message.MessageViewModel
import app.ui.binding.SearchFormBinding
import com.zhy.qianyan.R
import com.zhy.qianyan.core.data.model.ClubTitle
import app.util.EditTextUtils

class ClubTitleEditFragment : BaseFragment() {

    private var _binding: SearchFormBinding? = null
    /**
     * Public so TitleTextWatcher can read views; throws once onDestroyView has cleared _binding.
     */
    val binding get() = _binding!!

    private val viewModel by viewModels<MessageViewModel>()

    var clubTitle: ClubTitle? = null
    private var groupId = ""
    var onSubmit: (Int?, String?) -> Unit = { _, _ ->}

    private var titleWatcher: TitleTextWatcher? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = SearchFormBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detach the watcher while binding is still set; after _binding = null this access would
        // throw.
        titleWatcher?.let {
            binding.inputField.removeTextChangedListener(it)
        }
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing group_id becomes an empty string.
        groupId = arguments?.getString("group_id") ?: ""

        clubTitle = arguments?.getParcelable("club_title")

        // Without a club_title argument the fragment closes before any setup, so later clubTitle!!
        // uses rely on this check.
        if (clubTitle == null) {
            dismiss()
            return
        }

        // Shows the allowed length range, e.g. min 2, max 6 gives "2-6".
        binding.dividerView.text = "${clubTitle!!.min}-${clubTitle!!.max}"

        binding.inputField.run {
            EditTextUtils.setup(this)
            hint = clubTitle!!.title

            // Kept in a field so onDestroyView can remove the same instance.
            val watcher = TitleTextWatcher(this@ClubTitleEditFragment)
            titleWatcher = watcher
            this.addTextChangedListener(watcher)
        }

        binding.titleText.setOnClickListener {
            val input = binding.inputField.text.toString()

            // Both bounds are inclusive and count UTF-16 chars; with min 2, max 6, lengths 2
            // through 6 pass.
            if (input.length < clubTitle!!.min || input.length > clubTitle!!.max) {
                showToast("请输入${clubTitle!!.min}-${clubTitle!!.max}个字符的头衔")
                return@setOnClickListener
            }

            build.sheet {
                messageText = "这将把“${clubTitle!!.title}”改为“$input”。"
                positiveTextId = R.string.submit
                positiveTextColor = Color.parseColor("#7C4AFF")
                onPositiveClick = {

                    this@ClubTitleEditFragment.closeSoftInput()
                    viewModel.submitTitle(groupId, input)
                }
                showIn(this@ClubTitleEditFragment)
            }
        }

        // Tied to viewLifecycleOwner so updates stop once the view is destroyed.
        viewModel.uiState.observe(viewLifecycleOwner) {
            when(it) {
                is Result.Success<Message> -> {
                    when(it.data) {
                        is Message.GroupTitleSubmit -> {
                            showToast("提交成功")

                            // Reports the field's current text, which may differ from the
                            // submitted input if edited meanwhile.
                            this@ClubTitleEditFragment.onSubmit(clubTitle!!.uid, binding.inputField.text.toString())

                            this@ClubTitleEditFragment.dismiss()
                        }
                        else -> {

                        }
                    }
                }
                is Result.Error -> {
                    it.error.handle()
                }
                else -> {

                }
            }
        }

    }

}
