/*
 * Feed node exposing an untyped tag list, a ClassId author and a Summary.
 */
package app.feed.model

import info.Summary
import naming.ClassId

interface DiaryDetail : FeedNode {
    fun getTags(): ArrayList<*>

    fun getAuthor(): ClassId

    fun getStats(): Summary
}
