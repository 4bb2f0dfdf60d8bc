/*
 * TopicBase variant whose getType returns a Kind instead of a TopicBase.
 */
package app.feed.model

import kinds.Kind

interface TypedDetail : TopicBase {
    fun getType(): Kind
}
