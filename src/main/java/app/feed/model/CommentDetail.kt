/*
 * Extends ItemBase with a single accessor returning a ReplyTarget.
 */
package app.feed.model

import info.ReplyTarget

interface CommentDetail : ItemBase {
    fun getReplyTarget(): ReplyTarget
}
