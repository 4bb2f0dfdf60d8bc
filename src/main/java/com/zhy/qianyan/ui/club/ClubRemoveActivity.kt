/*
 * Lets a user pick club members from a paged, searchable list and remove them from the club.
 * Picked members are kept in clubUsers, keyed by user id. Every list load maps each row to a
 * ChooseBean whose flag comes from that map, so picks survive reloads and searches. Confirming
 * hands the picked ids to deleteClubUsers. Each later viewModel.state emission sets changed and
 * reloads the list, and finish then reports a refresh to the caller.
 */
package com.zhy.qianyan.ui.club

import com.zhy.qianyan.ui.base.BaseActivity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import app.club.ui.ClubUserAdapter
import app.ui.binding.SearchListBinding
import app.club.ClubHomeViewModel
import app.club.ClubRemoveDialogDismissAction
import app.club.ClubRemoveLoadAction
import app.club.deleteClubUsers
import app.dialog2.AlertDialogBuilder
import app.club.ClubRemoveRefreshCallback
import app.club.ClubRemoveSelectListener
import app.club.searchClubUsers
import androidx.paging.map
import com.zhy.qianyan.core.data.bean.ChooseBean
import com.zhy.qianyan.core.data.model.UserTitle
import com.didi.drouter.annotation.Router
import com.zhy.qianyan.R
import com.zhy.qianyan.core.data.model.ClubUsers
import dagger.hilt.android.AndroidEntryPoint
import app.intent.IntentExtras
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.paging2.LoadStateFooterAdapter
import app.signing.RequestSigner

@Router(host = "app", path = "/app/club_remove", scheme = "qianyan")
@AndroidEntryPoint
class ClubRemoveActivity : Hilt_ClubRemoveActivity() {
    companion object {
        const val NO_ID = 0

        // Loads the club's users without a search word
        @JvmStatic
        fun reloadClubs(activity: ClubRemoveActivity) {
            // Cancelling the previous job first keeps a single collection feeding the adapter;
            // without it an older load could keep submitting pages over the newer list.
            activity.reloadJob?.cancel()
            activity.reloadJob = activity.lifecycleScope.launchWhenStarted {
                activity.viewModel.searchUsers(activity.clubId, "").collectLatest {
                    // A row is marked chosen when its member's userId is a key of clubUsers: with
                    // keys {7, 9}, only the rows for users 7 and 9 show as selected.
                    activity.helper.submitData(it.map { item ->
                        ChooseBean(item, activity.clubUsers.containsKey(item.member.userId))
                    })
                }
            }
        }
    }

    /**
     * Set when viewModel.state emits and never reset here; finish reads it to decide whether to
     * send a result.
     */
    internal var changed = false
    private var reloadJob: Job? = null
    private lateinit var binding: SearchListBinding
    val viewModel: ClubHomeViewModel by viewModels()
    internal var loading = false

    val helper by lazy { ClubUserAdapter() }
    /**
     * Its keys are the ids that get deleted, and an empty map makes the menu action do nothing.
     */
    @JvmField internal val clubUsers = HashMap<Int, ClubUsers>()

    var clubId = NO_ID
    private var titles: ArrayList<UserTitle>? = null
    internal val userId = RequestSigner.currentAccount?.userId ?: NO_ID

    override fun finish() {
        // Tells the caller to refresh the club when members were removed
        if (changed) {
            val data = Intent()
            data.putExtra("club_refresh", true)
            setResult(RESULT_OK, data)
        }
        super.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        clubId = IntentExtras.getInt(NO_ID, "club_id", intent)
        titles = intent.getParcelableArrayListExtra("club_titles")
        binding = SearchListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setTitleResId(R.string.club_remove)
        showMenuText(R.string.club_remove_complete)
        // The chosen members leave the club once the removal is confirmed.
        setOnMenuClickListener {
            // With no member picked, the click is ignored and no dialog appears.
            if (clubUsers.isNotEmpty()) AlertDialogBuilder(this).apply {
                setMessage("确定将选中的成员移出社团~")
                setNegativeText(R.string.cancel)
                negativeListener = ClubRemoveDialogDismissAction(this)
                // The keys are copied into a new list at confirm time, so later changes to
                // clubUsers don't alter the request.
                positiveListener = { lifecycleScope.launch { deleteClubUsers(viewModel, ArrayList(clubUsers.keys)) } }
                show()
            }
        }
        mBackIcon.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        titles?.let { helper.titles = it }
        with(binding.searchView) {
            setHint(R.string.club_remove_search)
            // Words are trimmed first, so a word of only spaces is searched as an empty string.
            setOnSearchListener { word ->
                lifecycleScope.launchWhenStarted { searchClubUsers(this@ClubRemoveActivity, word.trim()) }
            }
            textChangeListener = ClubRemoveRefreshCallback(this@ClubRemoveActivity)
        }
        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(this@ClubRemoveActivity)
            adapter =
                helper.withLoadStateFooter(LoadStateFooterAdapter(onRetry = { ClubRemoveLoadAction(this@ClubRemoveActivity).invoke() }))

        }

        helper.itemClickListener = ClubRemoveSelectListener(this)
        lifecycleScope.launchWhenCreated {
            // The empty hint shows only after a refresh has finished without error and left zero
            // items; while loading or after a failed refresh it stays hidden.
            helper.loadStateFlow.collectLatest { state ->
                binding.hintView.isVisible =
                    state.refresh is LoadState.NotLoading && helper.itemCount == 0
            }
        }
        // Any state emission counts as a change and reloads the list with an empty search word.
        viewModel.state.observe(this) {
            changed = true
            reloadClubs(this)
        }
        // Initial load, which waits until the activity is started because reloadClubs uses
        // launchWhenStarted.
        reloadClubs(this)
    }

}
