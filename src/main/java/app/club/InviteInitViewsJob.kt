/*
 * Collects the invite adapter's combined load states and switches the fragment between the list,
 * the progress bar and a hint view, based only on the refresh state. collectLatest drops work on a
 * stale state as soon as a newer one arrives. The fragment's initialized flag carries the previous
 * refresh state from one emission to the next, so the scroll to the top happens once per finished
 * refresh.
 */
package app.club

import androidx.core.view.isVisible
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import app.message.ReportClickListener
import com.zhy.qianyan.R
import com.zhy.qianyan.ui.club.ClubSearchFragment
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import converters.date.LoadException
import kotlinx.coroutines.flow.collectLatest

internal class InviteInitViewsJob(
    private val fragment: ClubSearchFragment,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.clubInviteAdapter.loadStateFlow.collectLatest { loadState: CombinedLoadStates ->
            val refreshState: LoadState = loadState.refresh
            // A refresh that has just finished loading shows the list from the top
            if (fragment.initialized && refreshState is LoadState.NotLoading) {
                fragment.binding!!.recyclerView.scrollToPosition(0)
            }

            // This flag is true only while the refresh is Loading; for example, Loading then
            // NotLoading scrolls once, but a later NotLoading emission finds it false and keeps
            // the scroll position.
            fragment.initialized = refreshState is LoadState.Loading

            when (refreshState) {
                is LoadState.Error -> {
                    fragment.binding!!.recyclerView.isVisible = false
                    fragment.binding!!.progressBar.isVisible = false

                    // A LoadException gets a not-found hint, while any other error shows a hint
                    // with a report click listener instead.
                    when (refreshState.error) {
                        is LoadException -> {
                            // With a keyword, the hint shows it in quotes on its own line above
                            // the message; an empty keyword falls back to the no_such_user string.
                            if (fragment.keyword.isNotEmpty()) {
                                val hintText = "\"" + fragment.keyword + "\"\n没有找到相关内容"
                                fragment.binding!!.hintView.showHintText(hintText)
                            } else {
                                fragment.binding!!.hintView.showText(R.string.no_such_user)
                            }
                        }
                        else -> {
                            fragment.binding!!.hintView.showWithListener(ReportClickListener(1, fragment))
                        }
                    }
                }

                is LoadState.NotLoading -> {
                    // Once loaded, only the list is visible.
                    fragment.binding!!.hintView.isVisible = false
                    fragment.binding!!.recyclerView.isVisible = true
                    fragment.binding!!.progressBar.isVisible = false
                }

                is LoadState.Loading -> {
                    // During a refresh, only the progress bar is visible.
                    fragment.binding!!.hintView.isVisible = false
                    fragment.binding!!.recyclerView.isVisible = false
                    fragment.binding!!.progressBar.isVisible = true
                }
            }
        }
    }
}
