/*
 * Full-screen bottom dialog that lets the user choose recommended users and follow them all in one
 * batch call. It splits the argument list into pages of 12, and ListPagerAdapter shows each page
 * as a UserPageFragment. The selection state in selectedIds, selectedCount and totalCount is
 * changed both by page taps and by this dialog's select-all handler, and each change must be
 * followed by updateButtons. Confirm runs the batch follow in the view model's scope and posts the
 * result through requestTalk. The talkRequests observer then dismisses the dialog on success or
 * shows a toast on failure.
 */
package app.diary.selectfriend

import com.zhy.qianyan.view.PageIndicatorView
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.viewpager2.widget.ViewPager2
import app.event.Event
import converters.date.Result2 as Result
import app.adapter3.ListPagerAdapter
import app.adapter3.UserAdapter
import app.data.continuation.batchUserFocusContinuation
import app.signing.WithContextHelper
import app.ui.binding.UserRecommendDialogBinding
import com.zhy.qianyan.R
import com.zhy.qianyan.core.data.model.User
import com.zhy.qianyan.core.utils.DeviceInfoUtils
import kotlinx.coroutines.launch

class UserRecommendDialog : BaseDialogFragment(), View.OnClickListener {

    var binding: UserRecommendDialogBinding? = null

    /**
     * Size of the whole argument list, which updateButtons compares with selectedCount.
     */
    var totalCount = 0
    var selectedCount = 0

    private val viewModel: AddTalkViewModel by viewModels()
    private val userList: ArrayList<User>? by lazy {
        arguments?.getParcelableArrayList<User>("list")
    }

    /**
     * Ids of the users selected across all pages, sent unchanged to the batch follow call.
     */
    val selectedIds = ArrayList<Int>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomDialogFullWidth)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = UserRecommendDialogBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onStart() {
        super.onStart()
        // Multiplying by 1.0F and converting back keeps the display size unchanged, so a
        // 1080-pixel-wide screen gives a 1080-pixel-wide window.
        val w = DeviceInfoUtils.getDisplayMetrics(requireContext()).widthPixels * 1.0F
        val h = DeviceInfoUtils.getDisplayMetrics(requireContext()).heightPixels * 1.0F
        dialog?.window?.setLayout(w.toInt(), h.toInt())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With nothing to recommend the dialog closes at once.
        if (userList.isNullOrEmpty()) {
            dismiss()
            return
        }

        totalCount = userList!!.size

        // 每页 12 个用户
        val list = ArrayList<ArrayList<User>>()
        // A new page starts at every index that is a multiple of 12, so 30 users give pages of 12,
        // 12 and 6. Index 0 always creates the first page, which makes list.last() valid.
        for (i in userList!!.indices) {
            if (i % 12 == 0) list.add(ArrayList())
            list.last().add(userList!![i])
        }

        // Setting the limit to the page count makes ViewPager2 create every page fragment, so the
        // select-all handler can find each page's adapter.
        binding!!.pager.offscreenPageLimit = list.size
        val pagerAdapter = ListPagerAdapter(this, list)
        binding!!.pager.adapter = pagerAdapter

        binding!!.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                (binding!!.indicator as PageIndicatorView).setCurrentIndex(position)
            }
        })
        (binding!!.indicator as PageIndicatorView).initIndicators(list.size, 0)

        binding!!.cancelText.setOnClickListener(this)
        binding!!.selectAllText.setOnClickListener(this)
        binding!!.selectAllIcon.setOnClickListener(this)
        binding!!.confirmButton.setOnClickListener(this)

        // Success closes the dialog, and failure shows the error message while the dialog stays
        // open for another try.
        viewModel.talkRequests.observe(viewLifecycleOwner) {
            // 关注成功
            it.bathUserFocusSuccess?.getContentIfNotHandled()?.let {
                dismiss()
            }
            // 关注失败
            it.bathUserFocusError?.getContentIfNotHandled()?.let { message ->
                Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
            }
        }

        // 默认全部选中
        binding!!.selectAllIcon.isSelected = true
        // Every user starts out selected, in line with the select-all icon, and the ids come from
        // the full list rather than from the pages.
        selectedCount = totalCount
        selectedIds.clear()
        userList?.let {
            for (u in it) {
                selectedIds.add(u.userId)
            }
        }

        updateButtons()
    }

    fun updateButtons() {
        // The all-selected case is checked first. With 30 users, 30 selected enables confirm and
        // lights the icon, 0 selected disables both, and 5 selected enables confirm with the icon
        // off.
        when {
            selectedCount == totalCount -> { // 全选
                binding!!.confirmButton.isEnabled = true
                binding!!.selectAllIcon.isSelected = true
            }
            selectedCount == 0 -> {
                binding!!.confirmButton.isEnabled = false
                binding!!.selectAllIcon.isSelected = false
            }
            else -> {
                binding!!.confirmButton.isEnabled = true
                binding!!.selectAllIcon.isSelected = false
            }
        }
        // The confirm label shows the current selected count.
        val text = requireContext().getString(R.string.user_recommend_confirm, selectedCount)
        binding!!.confirmButton.text = text
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.cancelText -> {
                dismiss()
            }
            R.id.selectAllText, R.id.selectAllIcon -> {
                // The icon's new state drives both the row flags and the id set below.
                binding!!.selectAllIcon.isSelected = !binding!!.selectAllIcon.isSelected
                val adapter = binding!!.pager.adapter
                if (adapter is ListPagerAdapter) {
                    // Only pages whose fragment is a UserPageFragment with a UserAdapter have
                    // every row set and rebound.
                    for (i in 0 until adapter.itemCount) {
                        val f = adapter.findFragment(i)
                        if (f is UserPageFragment) {
                            val isChecked = binding!!.selectAllIcon.isSelected
                            val dataSource = f.binding!!.recyclerView.adapter
                            if (dataSource is UserAdapter) {
                                for (j in dataSource.items.indices) {
                                    val content = dataSource.items[j]
                                    content.checked = isChecked
                                    dataSource.notifyItemChanged(j, Unit)
                                }
                            }
                        }
                    }
                }

                // The ids are rebuilt from the full argument list, so the count does not depend on
                // which page fragments were found.
                if (binding!!.selectAllIcon.isSelected) {
                    selectedCount = totalCount
                    selectedIds.clear()
                    userList?.let {
                        for (u in it) {
                            selectedIds.add(u.userId)
                        }
                    }
                } else {
                    selectedCount = 0
                    selectedIds.clear()
                }
                updateButtons()
            }
            R.id.confirmButton -> {
                // 关注
                viewModel.viewModelScope.launch {
                    // Confirm is disabled when nothing is selected, so the list sent here is not
                    // empty. The result is turned into an event that the talkRequests observer
                    // handles.
                    when (val result = WithContextHelper.safeApiCall { batchUserFocusContinuation(selectedIds, viewModel.dataSource.store) }) {
                        is Result.Success -> {
                            viewModel.requestTalk(bathUserFocusSuccess = Event(Unit))
                        }
                        is Result.Error -> {
                            viewModel.requestTalk(bathUserFocusError = Event(result.errorMessage))
                        }
                    }
                }
            }
        }
    }
}
