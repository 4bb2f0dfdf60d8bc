/*
 * Shows the user's clubs as a paged list with pull-to-refresh and a load-state footer, fed by the
 * view model's paging flow while the fragment is resumed. The adapter's load states drive the
 * refresh spinner, an error hint with retry, or an embedded recommendation fragment when the error
 * is a LoadException. Item gestures open the club home, a web page or dialogs, and results go up
 * to the parent fragment or activity with code 1.
 */
package app.club

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import app.club.ui.ClubMenuListener
import app.club.ui.MyClubAdapter
import app.dialog2.ClubInfoDialogFragment
import app.flags.AvatarList
import app.message.ChatRoomSupplier
import app.message.ChatRoomSupplier2
import app.paging2.ActionListener
import app.paging2.LoadStateFooterAdapter
import com.didi.drouter.router.RouterCallback.ActivityCallback as ActivityResultCallback
import com.didi.drouter.api.DRouter
import app.ui.binding.RefreshListBinding6
import app.ui.sheet2.ActivityResultListener
import com.zhy.qianyan.R
import com.zhy.qianyan.core.data.model.MyClubItem
import converters.date.LoadException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest

class ClubMyFragment : Hilt_ClubMyFragment(), ActionListener, ActivityResultListener {

    private val viewModel: ClubMyViewModel by viewModels()
    /**
     * Non-null only between onCreateView and onDestroyView; every binding!! below relies on
     * running inside that window.
     */
    private var binding: RefreshListBinding6? = null
    /**
     * The adapter is a fragment field, so it is created on the first getClubAdapter call and
     * survives view recreation.
     */
    private val adapterLazy = lazy(ChatRoomSupplier2(2, this))
    /**
     * Kept so each onResume can cancel the previous collector before launching a new one.
     */
    private var pagingJob: Job? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        this.binding = RefreshListBinding6.inflate(layoutInflater, container)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Without this, every return to the screen would add another collector submitting data to
        // the same adapter.
        pagingJob?.cancel()
        pagingJob = lifecycleScope.launchWhenResumed { 
            viewModel.flow.collect { getClubAdapter().submitData(it) } 
        }
        getClubAdapter().refresh() // 确保每次回来都是最新列表
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getClubAdapter().itemListener = this.itemListener

        binding!!.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        val retry = ChatRoomSupplier(3, this)
        val footer = LoadStateFooterAdapter(onRetry = { retry.invoke() })
        // The footer reflects the append state, so load-more failures show at the list end; its
        // retry goes through the supplier built above.
        binding!!.recyclerView.adapter = getClubAdapter().withLoadStateFooter(footer)

        binding!!.swipeLayout.setColorSchemeResources(R.color.colorAccent)
        binding!!.swipeLayout.setOnRefreshListener { getClubAdapter().refresh() }

        // Tied to the view lifecycle so collection stops before the binding is cleared in
        // onDestroyView.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            getClubAdapter().loadStateFlow.collectLatest { states ->
                binding!!.apply {
                    // This check must run before the next line resets the spinner: a swipe sets
                    // isRefreshing true, and when the refresh reaches NotLoading the check still
                    // sees true, scrolls to the top, then the spinner is turned off.
                    if (swipeLayout.isRefreshing && states.refresh is LoadState.NotLoading) recyclerView.scrollToPosition(0)
                    swipeLayout.isRefreshing = states.refresh is LoadState.Loading

                    if (states.refresh is LoadState.Error) {
                        hintView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                        recyclerView.visibility = View.GONE
                        // A LoadException swaps the list for club recommendations; any other error
                        // shows the hint, whose tap retries.
                        if ((states.refresh as LoadState.Error).error is LoadException) {
                            hintView.visibility = View.GONE
                            fragmentContainer.visibility = View.VISIBLE
                            // Looked up by tag so repeated errors reuse one fragment instead of
                            // adding duplicates; a reused one just reloads its recommendations.
                            var fragment = childFragmentManager.findFragmentByTag("ClubRecommendFragment") as? ClubRecommendFragment
                            if (fragment == null) {
                                // refreshEvent lets the recommendation fragment trigger a reload
                                // of this list.
                                fragment = ClubRecommendFragment().apply { refreshEvent = { this@ClubMyFragment.getClubAdapter().refresh() } }
                                childFragmentManager.beginTransaction().add(R.id.recommend_fragment_container, fragment, "ClubRecommendFragment").commit()
                            } else fragment.viewModel.getRecommendClubs()
                        } else hintView.showWithListener { ChatRoomSupplier(3, this@ClubMyFragment).invoke() }
                    } else if (states.refresh is LoadState.NotLoading) {
                        // On success the list returns and both error views hide; a Loading refresh
                        // changes only the spinner.
                        recyclerView.visibility = View.VISIBLE
                        hintView.visibility = View.GONE
                        fragmentContainer.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * All access goes through here, so this is where the adapter is first created.
     */
    fun getClubAdapter(): MyClubAdapter = adapterLazy.value as MyClubAdapter

    private val itemListener = object : ClubMenuListener {
        override fun onClick(data: MyClubItem) {
            DRouter.build("qianyan://app/app/club_home").putExtra("club_id", data.clubId).start(requireActivity(), object : ActivityResultCallback() {
                override fun onActivityResult(resultCode: Int, data: Intent?) {
                    // Results are forwarded only when the club home finishes OK and sets a
                    // click_type extra.
                    if (resultCode == Activity.RESULT_OK && data?.getStringExtra("click_type") != null)
                        ((parentFragment ?: activity) as? ActivityResultListener)?.onResult(1, data)
                }
            })
        }

        override fun onLongClick(data: MyClubItem) {
            // Shown in the child fragment manager, so the dialog is tied to this fragment.
            ClubInfoDialogFragment.create(data.clubId).show(childFragmentManager, "JoinClubConversationDialogFragment")
        }

        override fun onMore(data: MyClubItem) {
            DRouter.build("qianyan://app/app/web").putExtra("url", AvatarList.clubUrl(data.clubId)).start(null, null)
        }

        override fun onSelect(data: MyClubItem) {
            // The dialog reads the club through its arguments under the key club_id.
            ClubTaskDialogFragment().apply { arguments = Bundle().apply { putInt("club_id", data.clubId) } }.show(childFragmentManager, "ClubTaskDialogFragment")
        }
    }

    override fun onConfirm(title: String?, isDefaultSelected: Boolean) {
        // The isAdded check skips the refresh if the fragment is no longer attached when the
        // confirmation arrives.
        if (isAdded) getClubAdapter().refresh()
    }

    /**
     * The incoming resultCode is not passed on; the listener always receives 1 along with the
     * data.
     */
    override fun onResult(resultCode: Int, data: Intent?) {
        ((parentFragment ?: activity) as? ActivityResultListener)?.onResult(1, data)
    }
}
