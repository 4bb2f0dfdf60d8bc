package app.callback

/** Told when a material sticker is double-tapped, to leave for the sticker edit panel. */
interface StickerEditCallback {
    fun onLeave()
}
