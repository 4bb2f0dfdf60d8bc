/*
 * Content holder that takes a nullable change callback and exposes its SourceId.
 */
package app.feed.model

import naming.SourceId

interface ListenerDetail : ContentHolder {
    fun setOnChange(onChange: Function1<Any?, Unit?>?)

    fun getSource(): SourceId
}
