/*
 * Lists the user's talks for one chat session in a pull-to-refresh RecyclerView with a load-state
 * footer. sessionId and sessionType are resolved lazily by helper objects on first access, which
 * happens in onCreate after setContentView. For Team sessions the session id is mapped to a club
 * id, and that id decides the title. The item click listener, refresh listener, footer retry
 * action and two lifecycle-scoped coroutines all receive this activity and work through it.
 */
package com.zhy.qianyan.ui.message

import adapter.TalkAdapter
import android.os.Bundle
import android.view.View
import com.zhy.qianyan.core.data.model.Talk
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.RefreshListBinding5
import com.didi.drouter.annotation.Router
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.zhy.qianyan.R
import dagger.hilt.android.AndroidEntryPoint
import footer.FooterAction
import app.message.MessageListViewModel
import app.message.mineTalkInitViewCoroutine
import app.message.MineTalkRefreshListener
import app.message.mineTalkRequestCoroutine
import app.message.MineTalkSessionProvider
import app.message.MineTalkShareListener
import app.paging2.LoadStateFooterAdapter
import app.found.LazyValueSupplier
import androidx.lifecycle.lifecycleScope
import app.cache.ClubCache

@AndroidEntryPoint
@Router(scheme = "qianyan", host = "app", path = "/app/mine_talk")
class MineTalkActivity : Hilt_MineTalkActivity() {
    lateinit var binding: RefreshListBinding5

    val viewModel: MessageListViewModel by viewModels()
    val talkAdapter: TalkAdapter by lazy { TalkAdapter() }
    /**
     * Stays empty unless the session is a Team session, in which case it holds the club id mapped
     * from sessionId.
     */
    var talkId: String = ""
    val sessionId: String by lazy { MineTalkSessionProvider(0, this).invoke() as String }
    val sessionType: SessionTypeEnum by lazy { LazyValueSupplier(1, this).invoke() as SessionTypeEnum }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RefreshListBinding5.inflate(layoutInflater, null, false)
        setContentView(binding.root)

        // This first read of sessionType runs its lazy supplier, and the value is cached for every
        // later read.
        if (sessionType == SessionTypeEnum.Team) {
            talkId = ClubCache.toClubId(sessionId)
        }
        // Team sessions whose mapped id contains "club" get squares_talk, and every other case,
        // P2P included, gets discussion_talk.
        if (sessionType == SessionTypeEnum.Team) {
            if (talkId.contains("club")) {
                setTitleResId(R.string.squares_talk)
            } else {
                setTitleResId(R.string.discussion_talk)
            }
        } else {
            setTitleResId(R.string.discussion_talk)
        }
        val adapter = talkAdapter
        adapter.itemClickListener = MineTalkShareListener(this) as (View, Int, Talk) -> Unit
        val layoutManager = LinearLayoutManager(this)
        binding.list.layoutManager = layoutManager
        // withLoadStateFooter appends a footer that shows the list's load state, and the footer's
        // retry goes to FooterAction.
        binding.list.adapter = talkAdapter.withLoadStateFooter(
            footer = LoadStateFooterAdapter(onRetry = FooterAction(1, this)),
        )
        binding.refresh.setColorSchemeResources(R.color.colorPrimary)
        binding.refresh.setOnRefreshListener(MineTalkRefreshListener(this))
        // launchWhenCreated and launchWhenStarted suspend their blocks while the lifecycle is
        // below that state, so the request coroutine pauses while the screen is stopped.
        lifecycleScope.launchWhenCreated { mineTalkInitViewCoroutine(this@MineTalkActivity) }
        lifecycleScope.launchWhenStarted { mineTalkRequestCoroutine(this@MineTalkActivity) }
    }

    companion object {
        const val defaultValue = 0
    }
}
