/*
 * Passes adapter taps to shareItemClick in the fragment's lifecycle scope, which suspends the work
 * while the fragment is below STARTED.
 */
package invite.share

import androidx.lifecycle.lifecycleScope
import app.share.ShareUIBean
import app.share.adapter.ShareTargetAdapter

class ShareItemClickForwarder(
    private val fragment: InviteShareDialogFragment
) : ShareTargetAdapter.OnItemClickListener {
    override fun onItemClick(item: ShareUIBean) {
        fragment.lifecycleScope.launchWhenStarted {
            fragment.shareItemClick(item)
        }
    }
}
