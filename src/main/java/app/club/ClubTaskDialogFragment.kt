/*
 * Bottom-sheet dialog listing club tasks. onCreateView checks that every required child view
 * exists and builds the binding. onViewCreated wires the adapter and observes the view model's
 * result state. It then, once started, shows the progress bar and asks the view model for the task
 * list of tabIndex. Results hide the progress bar and fill the list or show an error hint.
 */
package app.club

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.club.ui.ClubTaskAdapter
import app.found.MultiResultHandler
import app.message.LazyValueProvider
import app.signing.DensityUtils
import app.ui.binding.ClubTaskBinding
import com.zhy.qianyan.R
import com.zhy.qianyan.view.HintView

class ClubTaskDialogFragment : HiltDialogFragmentBase() {

    private val viewModel: ClubTaskViewModel by viewModels()
    private var binding: ClubTaskBinding? = null
    /**
     * Created once per fragment and reused across view recreations, so the list and its listener
     * survive.
     */
    private val tagAdapter by lazy { ClubTaskAdapter() }
    @JvmField
    val tabIndex = lazy { LazyValueProvider(2, this).invoke() as Int }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent, so root layout params from the XML are not applied against a
        // container.
        val view = inflater.inflate(R.layout.club_task_dialog, null, false)
        // id of the first required child view that is missing
        var id = 2131296691
        // Each step sets id before its lookup, so the thrown error names the first view that is
        // missing and later ones are not checked.
        if (ViewBindings.findChildViewById<TextView>(view, 2131296691) != null) {
            id = 2131297067
            val hintView = ViewBindings.findChildViewById<HintView>(view, 2131297067)
            if (hintView != null) {
                id = 2131297657
                val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, 2131297657)
                if (progressBar != null) {
                    id = 2131297749
                    val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, 2131297749)
                    if (recyclerView != null) {
                        id = 2131298109
                        if (ViewBindings.findChildViewById<TextView>(view, 2131298109) != null) {
                            id = 2131298189
                            if (ViewBindings.findChildViewById<View>(view, 2131298189) != null) {
                                // Two TextViews and a plain View are only checked for presence;
                                // the binding keeps only the hint, progress bar and list.
                                val root = view as ConstraintLayout
                                binding = ClubTaskBinding(root, hintView, progressBar, recyclerView)
                                return root
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A tapped task goes back to the host as its task code and club id, and the dialog closes.
        tagAdapter.listener = MultiResultHandler(6, this)
        // Tied to viewLifecycleOwner so results stop arriving once the view and binding are gone.
        // The list replaces the progress bar; a failed load shows its message.
        viewModel.resultLiveData.observe(viewLifecycleOwner) { state ->
            binding!!.progressBar.visibility = View.GONE
            // Each event is read with getContentIfNotHandled, and nothing is applied when it
            // returns null.
            state.getStarTaskListSuccess?.getContentIfNotHandled()?.let { tagAdapter.setList(it.list) }
            state.getStarTaskListError?.getContentIfNotHandled()?.let { binding!!.hintView.showHintText(it) }
        }
        // Set after the observer is registered; results can only arrive on the main thread after
        // this method returns.
        binding!!.recyclerView.adapter = tagAdapter
        // Tied to the fragment's lifecycle rather than the view's, and it runs each time the
        // fragment reaches STARTED for a new launch, setting the progress bar visible before the
        // request.
        lifecycleScope.launchWhenStarted {
            binding!!.progressBar.visibility = View.VISIBLE
            viewModel.getClubTaskList(tabIndex.value)
        }
    }

    /**
     * A fixed 430dp sheet height, converted to pixels for the current screen density.
     */
    override fun computeSheetHeight(): Int {
        return DensityUtils.dp2px(430)
    }

}
