/*
 * Content holder with an optional name, an optional TopicBase type and an official flag.
 */
package app.feed.model

import naming.Text

interface NamedDetail : ContentHolder {
    fun getName(): Text?

    fun getType(): TopicBase?

    fun isOfficial(): Boolean
}
