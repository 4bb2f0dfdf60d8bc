package app.filter

import app.signing.RequestSigner
import com.zhy.qianyan.core.data.model.CommentV2

/** Hides the comments of the users whom the signed-in user blocked, as the diary feeds do. */
object CommentFilter {
    /** The comments left to show, and whether any was hidden. */
    @JvmStatic
    fun split(comments: List<CommentV2>): Pair<List<CommentV2>, Boolean> {
        val blocked = RequestSigner.currentAccount?.blackUserIdList ?: emptyList()
        val shown = comments.filter { !blocked.contains(it.userId) }
        return Pair(shown, shown.size != comments.size)
    }
}
