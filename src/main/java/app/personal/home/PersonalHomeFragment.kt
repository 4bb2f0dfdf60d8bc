/*
 * Shows a header, a checkbox and a ViewPager2 of diary lists for one user. Counts reported by
 * HomeTabAdapter land in PersonalHomeViewModel2's two LiveData, and observers copy a count into
 * the header title only while its page is the visible one. The checkbox is shown only when the
 * user is the current account, and it switches between the two lists. Confirm events go to the
 * visible child fragment.
 */
package app.personal.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import app.signing.RequestSigner
import app.ui.binding.EncoderFactory
import app.found.MultiResultHandler
import app.paging2.ActionListener
import com.zhy.qianyan.R
import com.zhy.qianyan.view.SectionHeaderView

class PersonalHomeFragment : HiltBaseFragment(), ActionListener {

    /**
     * Set between onCreateView and onDestroyView; null outside that window. Public for the
     * listeners that read its views.
     */
    @JvmField
    var binding: EncoderFactory? = null
    @JvmField
    var listener: MultiResultHandler? = null
    private val viewModel: PersonalHomeViewModel2 by viewModels()
    /**
     * Lazy so that userId and showCandy are read only once arguments exist. The first tab's count
     * feeds candyCount and the second feeds barrageCount.
     */
    private val adapter by lazy {
        HomeTabAdapter(
            this,
            userId,
            showCandy,
            { viewModel.candyCount.value = it },
            { viewModel.barrageCount.value = it }
        )
    }
    /**
     * requireArguments throws if no bundle was set; PersonalTabsAdapter puts "user_id" there.
     */
    val userId by lazy { requireArguments().getInt("user_id") }
    /**
     * False when no account is signed in, because the null account id never equals userId.
     */
    private val showCandy by lazy { userId == RequestSigner.currentAccount?.userId }

    fun setListener(listener: MultiResultHandler) {
        this.listener = listener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Views are looked up by hand; missingId tracks the ID being checked, so the exception
        // names the first one absent. For example, if the checkbox is found but the header is not,
        // missingId holds the header's ID.
        val view = layoutInflater.inflate(2131493133, container, false)
        // 记录缺失的控件 ID，用于异常信息
        var missingId = 2131297651
        val checkBox = ViewBindings.findChildViewById<AppCompatCheckBox>(view, 2131297651)
        if (checkBox != null) {
            missingId = 2131297882
            val header = ViewBindings.findChildViewById<SectionHeaderView>(view, 2131297882)
            if (header != null) {
                missingId = 2131298353
                val pager = ViewBindings.findChildViewById<ViewPager2>(view, 2131298353)
                if (pager != null) {
                    val root = view as ConstraintLayout
                    binding = EncoderFactory(root, checkBox, header, pager)
                    return root
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Any binding!! after this throws until the view is created again.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.candyCount.observe(viewLifecycleOwner) {
            // Counts from a page that is not shown leave the title unchanged.
            if ((binding!!.serializer as ViewPager2).currentItem == 0) {
                updateTitle(it)
            }
        }

        viewModel.barrageCount.observe(viewLifecycleOwner) {
            if ((binding!!.serializer as ViewPager2).currentItem == 1) {
                updateTitle(it)
            }
        }

        updateTitle(0)
        if (showCandy) {
            (binding!!.encodings as AppCompatCheckBox).isVisible = true
            (binding!!.encodings as AppCompatCheckBox).setOnCheckedChangeListener { _, isChecked ->
                (binding!!.serializer as ViewPager2).currentItem = if (isChecked) 1 else 0
                // Uses the stored count of the newly selected page, so the title is right at once,
                // without waiting for that list to report again.
                updateTitle(if (isChecked) viewModel.barrageCount.value else viewModel.candyCount.value)
            }
        } else {
            (binding!!.encodings as AppCompatCheckBox).isVisible = false
        }
        (binding!!.serializer as ViewPager2).adapter = adapter
    }

    fun updateTitle(num: Int?) {
        // A null count is shown as 0.
        val str = requireContext().getText(if (showCandy) R.string.pane_title_diary else R.string.pane_title_diary2)
        val count = num ?: 0
        (binding!!.encoder as SectionHeaderView).setTitle("$str ($count)")
    }

    override fun onConfirm(data: String?, source: Boolean) {
        // 传递事件给子片段
        if (isAdded) {
            // Only the fragment on the visible page receives the event, and only if it implements
            // ActionListener.
            val fragment = adapter.findFragment((binding!!.serializer as ViewPager2).currentItem)
            if (fragment is ActionListener) {
                fragment.onConfirm(data, source)
            }
        }
    }
}
