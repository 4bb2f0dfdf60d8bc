/*
 * Click callback for the recommended sticker grid. It sends the tapped emoticon through the
 * StickerPickerDialog held as the payload of the fragment's data source, or does nothing when that
 * source is null.
 */
package app.emoticon.panel;

import android.view.View;

import app.chat.sticker.ValueHolder;
import app.chat.sticker.StickerPickerDialog;

import com.zhy.qianyan.core.data.model.Emoticon;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;



public final class EmoticonClickHandler2 implements Function3<View, Integer, Emoticon, Unit> {
    public final RecommendStickersFragment owner;

    public EmoticonClickHandler2(RecommendStickersFragment owner) {
        this.owner = owner;
    }

    @Override
    public final Unit invoke(View view, Integer position, Emoticon emoticon) {
        ValueHolder dataSource = this.owner.getDataSource();
        // The view and position arguments are unused. A payload that is not a StickerPickerDialog
        // throws ClassCastException.
        if (dataSource != null) {
            ((StickerPickerDialog) dataSource.getPayload()).sendSticker(emoticon);
        }

        return Unit.INSTANCE;
    }
}
