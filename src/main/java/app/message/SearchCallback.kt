package app.message

import androidx.lifecycle.lifecycleScope
import app.club.InviteRequestLoader
import com.zhy.qianyan.ui.club.ClubSearchFragment

/**
 * Kind 2: a search in the club invite list loads the users that match the keyword, as the first
 * load does with an empty one.
 */
class SearchCallback(private val kind: Int, private val fragment: ClubSearchFragment) : (String) -> Unit {
    override fun invoke(input: String) {
        fragment.keyword = input
        fragment.lifecycleScope.launchWhenStarted(InviteRequestLoader(fragment, input, null))
    }
}
