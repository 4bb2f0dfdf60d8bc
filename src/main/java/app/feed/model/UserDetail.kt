/*
 * TopicBase variant with nickname, avatar URL string, verified flag, untyped badge list and
 * FeedBase profile.
 */
package app.feed.model

interface UserDetail : TopicBase {
    fun getBadges(): ArrayList<*>

    fun getProfile(): FeedBase

    fun getNickname(): String

    fun isVerified(): Boolean

    fun getAvatarUrl(): String
}
