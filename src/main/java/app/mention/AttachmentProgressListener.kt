package app.mention

/**
 * The diary editor's selection listener: a cursor that lands inside a mention moves to the
 * mention's end, so a mention is kept or deleted whole.
 */
class AttachmentProgressListener(private val watcher: MentionTextWatcher) : (Int, Int) -> Unit {
    override fun invoke(selStart: Int, selEnd: Int) {
        val mention = watcher.mentions.firstOrNull { selEnd > it.start && selEnd < it.end } ?: return
        watcher.editText.setSelection(minOf(mention.end, watcher.editText.length()))
    }
}
