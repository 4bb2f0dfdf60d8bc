/*
 * Sends the picked path by kind: kind 1 runs the crop at once with the target, kind 2 starts an
 * UploadStickerCoroutine in the target's lifecycle scope, and any other kind drops the path and
 * still returns Unit.
 */
package app.mine;

import app.emoticon.panel.MineStickerCropCoroutineKt;
import app.emoticon.panel.MineStickersFragment;
import app.emoticon.panel.UploadStickerCoroutine;
import app.emoticon.panel.UploadStickersFragment;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * The picture picked once the media permissions are granted. kind 1 hands its path to a
 * MineStickersFragment's sticker crop, kind 2 to an UploadStickersFragment's.
 */
public final class MinePermissionCallback implements Function1<String, Unit> {
    public final int kind;
    /**
     * Must match kind, a MineStickersFragment for 1 or an UploadStickersFragment for 2, or the
     * cast in invoke throws ClassCastException.
     */
    public final Object target;

    public MinePermissionCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Unit invoke(String path) {
        if (kind == 1) {
            MineStickerCropCoroutineKt.cropSticker((MineStickersFragment) target, path);
        } else if (kind == 2) {
            UploadStickersFragment fragment = (UploadStickersFragment) target;
            // The coroutine lives in the fragment's lifecycle scope, so it is cancelled once that
            // lifecycle is destroyed, and invoke returns before the upload work ends.
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new UploadStickerCoroutine(fragment, path).run(continuation));
        }
        return Unit.INSTANCE;
    }
}
