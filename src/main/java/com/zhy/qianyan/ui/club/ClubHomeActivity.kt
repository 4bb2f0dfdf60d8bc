/*
 * Shows a club's home screen, reachable through the router path, and drives it from a view model.
 * onCreate inflates the binding and sizes the status-bar spacer. It then registers this activity
 * as the click listener for most buttons, observes the view model's state, sets up a paged member
 * list with a retry footer, and finally requests the club. Clicks are dispatched by view id to
 * dialogs, router navigation or a join request. Results from other screens come back through
 * onResult (request code 1) and through router callbacks, and finish always returns RESULT_OK with
 * resultIntent.
 */
package com.zhy.qianyan.ui.club

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.club.checkClubHomeDraft
import app.club.ClubHomeScrollListener
import app.club.ClubHomeStateFactory
import app.club.ClubHomeStateObserver
import app.club.ClubHomeViewModel
import app.club.ClubMemberActionHandler
import app.club.ClubMoreMenuClickHandler
import app.club.ClubTaskDialogFragment
import app.club.ui.ClubUserPagingAdapter
import app.article.collection.ClubSupplier
import app.article.collection.MultiActionHandler2
import app.article.collection.ViewSupplier
import app.dialog2.ClubInfoDialogFragment
import app.account2.QianyanRepository
import app.database.util.setStatusBarDarkMode
import app.flags.AvatarList
import app.paging2.LoadStateFooterAdapter
import app.scrap2.ClubRefreshTask
import app.ui.sheet2.ActivityResultListener
import com.didi.drouter.router.RouterCallback.ActivityCallback as ActivityResultCallback
import com.didi.drouter.api.DRouter
import app.star.ClubStarDialogFragment
import app.ui.binding.ClubHomeBinding
import androidx.core.os.bundleOf
import com.didi.drouter.annotation.Router
import com.zhy.qianyan.R
import com.zhy.qianyan.core.data.bean.ClubInfoBean
import com.zhy.qianyan.core.data.model.ClubItem
import dagger.hilt.android.AndroidEntryPoint
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

@Router(scheme = "qianyan", host = "app", path = "/app/club_home")
@AndroidEntryPoint
class ClubHomeActivity : Hilt_ClubHomeActivity(), View.OnClickListener, ActivityResultListener {

    /**
     * Assigned in onCreate before any listener is registered; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ClubHomeBinding
    var refreshing = false

    val viewModel: ClubHomeViewModel by viewModels()
    /**
     * Computed once on first access. The `as Int` cast throws ClassCastException if the supplier
     * yields anything other than an Int.
     */
    val clubId: Int by lazy { ClubSupplier(3, this).invoke() as Int }
    /**
     * Built lazily by ClubHomeStateFactory on first access, which happens in onCreate when the
     * list is wired up.
     */
    val adapter: ClubUserPagingAdapter by lazy(ClubHomeStateFactory())
    @JvmField val valueLazy = lazy(ViewSupplier(this, 3))

    var hasLoaded: Boolean = false
    /**
     * Sent back to the caller by finish, so extras put on it before closing reach the calling
     * screen.
     */
    @JvmField val resultIntent = Intent()

    /**
     * Stays null until the club is set elsewhere. While it is null, chat clicks do nothing, and
     * join and task clicks fall through to a join request.
     */
    @JvmField var clubItem: ClubItem? = null
    lateinit var helper: QianyanRepository

    /**
     * The result is RESULT_OK on every call to finish, whichever button or path triggered it.
     */
    override fun finish() {
        setResult(RESULT_OK, resultIntent)
        super.finish()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.chatView -> {
                // The dialog is built from clubId; clubItem only gates whether it is shown.
                clubItem?.run {
                    ClubInfoDialogFragment.create(clubId)
                        .show(supportFragmentManager, "JoinClubConversationDialogFragment")
                }
            }

            R.id.blackListView -> {
                DRouter.build("qianyan://app/app/black")
                    .putExtra("type", clubId)
                    .start(null, null)
            }

            R.id.joinView -> {
                val item = clubItem
                // Only isMember == 1 opens the invite screen. Any other value, or a null clubItem,
                // asks the view model to join instead.
                if (item != null && item.isMember == 1) {
                    DRouter.build("qianyan://app/app/invite")
                        .putExtra("club_id", clubId)
                        .start(null, null)
                } else {
                    viewModel.joinClub(clubId)
                }
            }

            R.id.starView, R.id.starTextView -> {
                ClubStarDialogFragment().showNow(
                    supportFragmentManager,
                    "ClubStarDialogFragment"
                )
            }

            R.id.shareView -> {
                DRouter.build("qianyan://app/app/invite")
                    .putExtra("club_id", clubId)
                    .start(null, null)
            }

            R.id.moreMemberView -> {
                // Scroll the layout all the way down and show the top bar
                binding.scrollLayout.maxScroll.let { max ->
                    binding.scrollLayout.scrollTo(0, max)
                }

                // hintView is hidden in onCreate and becomes visible only from this branch.
                binding.hintView.visibility = View.VISIBLE
            }

            R.id.rankView -> {
                DRouter.build("qianyan://app/app/web")
                    .putExtra("url", AvatarList.clubRanking(clubId)).start(null, null)
            }

            R.id.authView -> {
                // Starts authentication with this activity as the context so that the callback
                // receives its result.
                DRouter.build("qianyan://app/app/authentication").start(
                    this,
                    object : ActivityResultCallback() {
                        override fun onActivityResult(result: Int, data: Intent?) {
                            // Only RESULT_OK swaps the auth prompt for the content; a cancelled or
                            // failed result leaves both views as they were.
                            if (result == Activity.RESULT_OK) {
                                binding.authView.visibility = View.GONE
                                binding.contentView.visibility = View.VISIBLE
                            }
                        }
                    }
                )
            }

            R.id.closeView -> {
                finish()
            }

            R.id.taskView -> {
                val item = clubItem
                // Uses the same membership rule as joinView: members get the task dialog, everyone
                // else triggers a join.
                if (item != null && item.isMember == 1) {
                    ClubTaskDialogFragment().apply {
                        arguments = bundleOf("club_id" to clubId)
                    }.show(supportFragmentManager, "ClubTaskDialogFragment")
                } else {
                    viewModel.joinClub(clubId)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ClubHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setStatusBarDarkMode(false, true)
        // 设置顶部填充高度
        binding.statusBarView.apply {
            val statusBarParams = layoutParams
            val resources = context.resources
            // getIdentifier returns 0 when the dimen is not found, and getDimensionPixelSize then
            // throws Resources.NotFoundException.
            statusBarParams.height = resources.getDimensionPixelSize(
                resources.getIdentifier("status_bar_height", "dimen", "android")
            )
            // Reassigning layoutParams makes the view pick up the new height.
            layoutParams = statusBarParams
        }

        binding.joinView.setOnClickListener(this)
        // shareView starts hidden even though it gets a listener below, so its branch only runs if
        // the view is shown later.
        binding.shareView.visibility = View.GONE
        binding.hintView.visibility = View.GONE
        binding.closeView.setOnClickListener(this)
        binding.blackListView.setOnClickListener(this)
        binding.infoView.setOnClickListener(this)
        binding.shareView.setOnClickListener(this)
        binding.rankView.setOnClickListener(this)
        binding.starTextView.setOnClickListener(this)
        binding.taskView.setOnClickListener(this)
        binding.chatView.setOnClickListener(this)
        binding.starView.setOnClickListener(this)
        binding.authView.setOnClickListener(this)

        // Bound to this activity's lifecycle and registered before getClub, so the state produced
        // by that request reaches the observer.
        viewModel.state.observe(
            this, Observer(ClubHomeStateObserver(this))
        )

        binding.userList.layoutManager = LinearLayoutManager(this)
        // withLoadStateFooter wraps the paging adapter in a ConcatAdapter. Its retry button runs
        // ClubRefreshTask with this activity.
        binding.userList.adapter = adapter.withLoadStateFooter(
            LoadStateFooterAdapter(onRetry = { ClubRefreshTask(1, this@ClubHomeActivity).invoke() })
        )
        // Called with every CombinedLoadStates change of the paging adapter.
        adapter.addLoadStateListener { MultiActionHandler2(4, this).invoke(it) }
        adapter.onActionClick = ClubMoreMenuClickHandler(this)
        adapter.onUserClick = ClubMemberActionHandler()
        binding.scrollLayout.setOnScrollChangedListener(ClubHomeScrollListener(this))

        // Runs last, once every listener and observer is in place.
        viewModel.getClub(clubId)
    }

    /**
     * Handles only request code 1 with a non-null intent; an unknown or missing click_type matches
     * no branch and is ignored.
     */
    override fun onResult(requestCode: Int, result: Intent?) {
        if (requestCode == 1 && result != null) {
            val type = result.getStringExtra("click_type")
            // Used only by INVITE_FRIEND. For example, club_id 7 opens the invite screen for club
            // 7, while a missing extra sends -1 instead of this screen's clubId.
            val articleId = result.getIntExtra("club_id", -1)
            when (type) {
                "SEND_GIFT" -> {
                    ClubInfoDialogFragment.create(
                        clubId, showGift = true
                    ).show(supportFragmentManager, "JoinClubConversationDialogFragment")
                }

                "INVITE_FRIEND" -> {
                    DRouter.build("qianyan://app/app/invite").putExtra("club_id", articleId).start(null, null)
                }

                "PUBLIC_DIARY" -> {
                    // Launched in lifecycleScope, so the draft check is cancelled if the activity
                    // is destroyed.
                    lifecycleScope.launch { checkClubHomeDraft(this@ClubHomeActivity) }
                }

                "PUBLISH_COMMENT" -> {
                    DRouter.build("qianyan://app/app/main").putExtra("tab", "home").putExtra("sub_tab", "hot")
                        .start(null, null)
                }

                "CHAT" -> {
                    ClubInfoDialogFragment.create(
                        clubId
                    ).show(supportFragmentManager, "JoinClubConversationDialogFragment")
                }

                "CREATE_COLLECTION" -> {
                    DRouter.build("qianyan://app/app/main").putExtra("tab", "found")
                        .putExtra("sub_tab", "article")
                        .start(null, null)
                }

                "SCRAP_SHEET" -> {
                    DRouter.build("qianyan://app/app/edit").putExtra("index", 1)
                        .putExtra("toggle_hot", false).start(null, null)
                }
            }
        }
    }

    fun openClubCreate(club: ClubItem) {
        // The arguments are positional, so their order must match ClubInfoBean's constructor.
        val clubInfo = ClubInfoBean(
            club.imClub.groupId, club.clubName, club.icon, club.tagId,
            club.declaration, club.clubNameEditCount, club.joinType, club.clubId, club.subTag
        )
        DRouter.build("qianyan://app/app/club_create")
            .putExtra("club_info", clubInfo)
            .start(
                this,
                object : ActivityResultCallback() {
                    override fun onActivityResult(result: Int, data: Intent?) {
                        // The result code is ignored. The club is reloaded only when data carries
                        // club_modify = true, and a null intent or missing extra skips the reload.
                        if (data?.getBooleanExtra("club_modify", false) == true) {
                            viewModel.getClub(clubId)
                        }
                    }
                }
            )
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
