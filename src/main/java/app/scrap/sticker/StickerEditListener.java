/*
 * Click handler that marks the sticker as having opened its photo. When the sticker's context is
 * an EditScrapActivity, it asks that activity to open the sticker's photo file.
 */
package app.scrap.sticker;

import android.view.View;

import com.zhy.qianyan.ui.scrap.EditScrapActivity;

import java.io.File;

public final class StickerEditListener implements View.OnClickListener {
    public final StickerView sticker;

    public StickerEditListener(StickerView stickerView) {
        this.sticker = stickerView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        StickerView stickerView = this.sticker;
        // The flag is set even when the context is not an EditScrapActivity and no photo opens.
        stickerView.openedPhoto = true;
        if (stickerView.getContext() instanceof EditScrapActivity) {
            ((EditScrapActivity) stickerView.getContext()).openPhoto(new File(stickerView.bean.getPhotoPath()));
        }
    }
}
