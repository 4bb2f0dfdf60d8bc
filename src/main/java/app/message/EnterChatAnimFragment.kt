/*
 * Shows a horizontal, paged list of enter-chat animations for one club chat and lets the user
 * apply the selected one. onViewCreated takes the session id argument and derives the numeric
 * clubId from cached team info. It then wires the button, footer retry, load-state listener and
 * click callback, and collects a Pager flow into the adapter. enterChat sends the chosen animation
 * id with clubId to the view model, or finishes the activity when nothing is chosen. The binding
 * and the load-state listener exist only between view creation and onDestroyView.
 */
package app.message

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import androidx.paging.CombinedLoadStates
import androidx.recyclerview.widget.LinearLayoutManager
import app.paging2.PagingLoadStateAdapter
import app.signing.RequestSigner
import app.cache.ClubCache
import app.cache.TeamStarStore
import app.ui.binding.ButtonListBinding
import com.zhy.qianyan.core.data.model.EnterChatAnim
import dagger.hilt.android.AndroidEntryPoint
import app.article.collection.ActivityActionFunction
import app.article.collection.MultiEventHandler
import app.intent.MainDialogHandler
import app.paging.EnterChatAnimPagingSource

@AndroidEntryPoint
class EnterChatAnimFragment : ChatHiltFragmentBase() {
    private val clubChatViewModel by viewModels<ClubChatViewModel>()

    /**
     * The adapter is built lazily on first use and lives as long as the fragment, not the view, so
     * listeners added in onViewCreated are removed in onDestroyView.
     */
    val adapter = lazy { ChatPagingAdapter() }

    /**
     * This is empty when no session_id argument was given, and then onViewCreated sets nothing up.
     */
    private val clubKey = lazy { arguments?.getString("session_id").orEmpty() }

    /**
     * Read once when the fragment is constructed; it is 0 when there is no current account.
     */
    private val userId =
        RequestSigner.currentAccount?.userId ?: 0

    @JvmField var binding: ButtonListBinding? = null

    private var clubId = 0

    @JvmField var animShown = false

    /**
     * Holds the exact lambda given to the adapter, because removal needs that same instance.
     */
    private var loadStateListener: ((CombinedLoadStates) -> Unit)? = null

    var enterChatAnim: EnterChatAnim? = null

    fun enterChat() {
        enterChatAnim?.let {
            clubChatViewModel.setEnterChatAnim(it.id, clubId)
        } ?: run {
            requireActivity().finish()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ButtonListBinding.inflate(inflater, container)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removing the listener stops the adapter, which outlives the view, from reporting load
        // states into a destroyed view.
        loadStateListener?.let { adapter.value.removeLoadStateListener(it) }
        loadStateListener = null
        binding = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        if (clubKey.value.isNotEmpty()) {

            val teamInfo = ClubCache.getTeamInfo(clubKey.value)

            // When the team is not cached, clubId stays 0 and is still used for paging and
            // enterChat.
            if (teamInfo != null) {
                // The group id has the form "club_<id>"
                clubId = teamInfo.id.replace("club_", "").toInt()

                val canChoose = userId.toString() == teamInfo.ownerId
            }

            TeamStarStore.get(userId, clubKey.value)

            binding!!.actionButton.setOnClickListener {
                enterChat()
            }

            binding!!.listView.layoutManager =
                LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false)

            binding!!.listView.adapter = adapter.value.withLoadStateFooter(
                PagingLoadStateAdapter {
                    adapter.value.retry()
                }
            )

            val loadStates = ActivityActionFunction(1, this)
            // The handler is wrapped in a lambda that is stored in a field, so the same reference
            // can be removed later.
            val listener: (CombinedLoadStates) -> Unit = { loadStates.invoke(it) }
            loadStateListener = listener
            adapter.value.addLoadStateListener(listener)

            adapter.value.clickListener = FragmentActionCallback(this, 0)

            val stateHandler = MultiEventHandler(1, this)
            clubChatViewModel.uiState.observe(viewLifecycleOwner) { stateHandler.invoke(it) }

            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                // Copying these into locals fixes the view model and clubId used by every paging
                // source this factory creates.
                val viewModel = clubChatViewModel
                val currentClubId = clubId
                // With pageSize 10 and prefetchDistance 10, the next page is requested once the
                // user is within ten items of the loaded end.
                Pager(
                    PagingConfig(pageSize = 10, prefetchDistance = 10),
                    pagingSourceFactory = {
                        // The source picks the first effect of a refresh and hands it to
                        // MainDialogHandler, which sets enterChatAnim as a tap does.
                        ItemFactory(viewModel, currentClubId, MainDialogHandler(1, this@EnterChatAnimFragment)).invoke() as EnterChatAnimPagingSource
                    }
                ).flow
                    .cachedIn(viewModel.viewModelScope)
                    .collect {
                        // Each PagingData emitted replaces the adapter's contents;
                        // launchWhenStarted suspends this collection while the view is below the
                        // started state.
                        adapter.value.submitData(it)
                    }
            }
        }
    }
}
