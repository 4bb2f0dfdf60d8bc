package app.scrap.sticker;

/**
 Callback for actions on a text sticker.
 */
public interface StickerActionListener {
    /**
     * Called with the text sticker the action applies to.
     */
    void onAction(TextStickerView textStickerView);

}
