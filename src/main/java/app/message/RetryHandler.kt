package app.message

import com.zhy.qianyan.ui.club.ClubSearchFragment

/**
 * Kind 3: the retry of the club invite list's footer loads the failed page again.
 */
class RetryHandler(private val kind: Int, private val fragment: ClubSearchFragment) : () -> Unit {
    override fun invoke() {
        fragment.clubInviteAdapter.retry()
    }
}
