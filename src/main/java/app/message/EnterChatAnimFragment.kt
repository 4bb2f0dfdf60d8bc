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
import androidx.recyclerview.widget.LinearLayoutManager
import app.paging2.PagingLoadStateAdapter
import app.signing.RequestSigner
import app.cache.ClubCache
import app.cache.TeamStarStore
import app.ui.binding.ButtonListBinding
import com.zhy.qianyan.core.data.model.EnterChatAnim
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * Shows a horizontal paged list for the club named by the "session_id" argument. The button sends
 * the chosen animation, or finishes the activity when none is set.
 */
@AndroidEntryPoint
class EnterChatAnimFragment : ChatHiltFragmentBase() {
    private val clubChatViewModel by viewModels<ClubChatViewModel>()

    private val marketViewModel by viewModels<MarketViewModel>()

    private val adapter = lazy { ChatPagingAdapter() }

    private val clubKey = lazy { arguments?.getString("session_id").orEmpty() }

    /**
     * Read once when the fragment is built. With no current account it is 0, and saveStar below
     * receives that 0.
     */
    private val userId =
        RequestSigner.currentAccount?.userId ?: 0

    private var binding: ButtonListBinding? = null

    private var clubId = 0

    private var animShown = false

    private var enterChatAnim: EnterChatAnim? = null

    fun enterChat() {
        enterChatAnim?.let {
            clubChatViewModel.viewModelScope.launch {
                clubChatViewModel.enterClubChatViewModel.sendClubChatRequest(
                    it.id,
                    clubId,
                    clubChatViewModel.messageRepository
                )
            }
        } ?: run {
            requireActivity().finish()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ButtonListBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped here so the destroyed view is not held; the binding!! calls below assume the
        // view exists.
        binding = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        // With an empty session_id nothing is wired: no listeners, adapter, observers or paging.
        if (clubKey.value.isNotEmpty()) {

            val teamInfo = ClubCache.getTeamInfo(clubKey.value)

            // For example, "club_42" gives 42, and a non-numeric rest makes toInt throw. Without
            // cached team info, clubId stays 0.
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

            adapter.value.addLoadStateListener { }

            adapter.value.onPagesUpdated = { }

            // A null dbEnterChatAnim closes the whole activity.
            marketViewModel.uiState.observe(viewLifecycleOwner) { model ->
                model.dbEnterChatAnim?.let {
                    enterChatAnim = it
                } ?: run {
                    requireActivity().finish()
                }
            }

            clubChatViewModel.uiState.observe(viewLifecycleOwner) { model ->
                model.dbArticles?.let {
                    // 0 means no team info was found, so there is no club to check.
                    if (clubId != 0) {
                        clubChatViewModel.checkUnreadClubArticles(clubId)
                    }
                }
            }

            lifecycleScope.launchWhenStarted {
                val viewModel = clubChatViewModel
                // Copied once here, so the paging source keeps this club id even if the field
                // changes later.
                val currentClubId = clubId
                Pager(
                    PagingConfig(pageSize = 10, prefetchDistance = 10),
                    pagingSourceFactory = {
                        DbPagingSource(
                            viewModel,
                            currentClubId
                        ) {
                            // This callback and the market observer both assign enterChatAnim.
                            // Whichever runs last decides what enterChat sends.
                            enterChatAnim = it
                        }
                    }
                ).flow
                    .cachedIn(viewModel.viewModelScope)
                    .collect {
                        adapter.value.submitData(it)
                    }
            }
        }
    }
}
