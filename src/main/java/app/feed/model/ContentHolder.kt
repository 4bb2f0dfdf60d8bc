/*
 * Feed node that looks up one DiaryDetail by SourceId, possibly null, or lists all of them.
 */
package app.feed.model

import naming.SourceId

interface ContentHolder : FeedNode {
    fun findDiary(sourceId: SourceId): DiaryDetail?

    fun getDiaries(): Collection<DiaryDetail>
}
