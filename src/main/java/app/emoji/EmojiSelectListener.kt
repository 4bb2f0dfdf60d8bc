package app.emoji

/** What the emoji and sticker picker hands to the message input. */
interface EmojiSelectListener {
    fun onStickerSelected(categoryName: String, stickerName: String)

    fun insertEmoji(emoji: String)
}
