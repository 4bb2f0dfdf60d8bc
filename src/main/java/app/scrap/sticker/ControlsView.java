package app.scrap.sticker;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The layer that holds a sticker's control handles; StickerView only shows and hides it.
 */
public class ControlsView extends FrameLayout {
    public ControlsView(Context context) {
        super(context);
    }
}
