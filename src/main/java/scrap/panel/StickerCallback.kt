package scrap.panel

/** The sticker layer tools' commands: move the selected sticker one layer or to either end, or switch its lock. */
interface StickerCallback {
    fun forwardLayer()

    fun backwardLayer()

    fun topLayer()

    fun bottomLayer()

    fun switch()
}
