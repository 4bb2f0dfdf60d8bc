/*
 * Widest feed contract here, joining FeedBase, RankedItem and SubItems and adding flags for
 * pinned, hidden, deleted, followed and editable state. Related records come back as collections,
 * untyped lists or an androidx Pager that pages UserDetail entries.
 */
package app.feed.model

import info.Summary
import naming.SourceId
import naming.Text
import androidx.paging.Pager

interface FeedItem : FeedBase, RankedItem, SubItems {
    fun getMentions(): Collection<FlagDetail>

    fun isPinned(): Boolean

    fun isHidden(): Boolean

    fun getAttachments(): Collection<Text>

    fun getPolls(): Collection<AnonymousDetail>

    fun getPager(): Pager<UserDetail>

    fun getSource(): SourceId

    fun getLabels(): ArrayList<*>

    fun getComments(): Collection<ListDetail>

    fun isEditable(): Boolean

    fun getOwner(): Summary

    fun getReplies(): Collection<UserDetail>

    fun isDeleted(): Boolean

    fun isFollowed(): Boolean
}
