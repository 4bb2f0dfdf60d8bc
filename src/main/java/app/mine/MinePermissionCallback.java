package app.mine;

import app.emoticon.panel.MineStickerCropCoroutineKt;
import app.emoticon.panel.MineStickersFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The picture picked once the media permissions are granted. kind 1, its callers' only one, hands
 * its path to a MineStickersFragment's sticker crop.
 */
public final class MinePermissionCallback implements Function1<String, Unit> {
    public final int kind;
    public final Object target;

    public MinePermissionCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Unit invoke(String path) {
        if (kind == 1) {
            MineStickerCropCoroutineKt.cropSticker((MineStickersFragment) target, path);
        }
        return Unit.INSTANCE;
    }
}
