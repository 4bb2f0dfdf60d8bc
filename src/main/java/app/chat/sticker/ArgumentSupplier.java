/*
 * Wraps a fragment and a selector in a no-argument Kotlin function whose result depends on the
 * selector. With 0 the fragment must be a ShareDialog: a SendSuccessDismissD coroutine is launched
 * in its lifecycle scope and Unit is returned. With 1 the "show_input" flag is read from a
 * CommentInputFragment's arguments. Any other value reads "give_gift_type" from a
 * GiveGiftOrVipDialogFragment's arguments. If the fragment is not the class the selector expects,
 * the cast throws ClassCastException.
 */
package app.chat.sticker;

import android.os.Bundle;

import app.comment.CommentInputFragment;
import app.gift.GiftType;
import app.gift.GiveGiftOrVipDialogFragment;

import java.io.Serializable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ArgumentSupplier implements Function0 {
    public final int type;
    public final Fragment fragment;

    public ArgumentSupplier(Fragment fragment, int i) {
        this.type = i;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                ShareDialog shareDialog = (ShareDialog) this.fragment;
                // The coroutine runs in the dialog's lifecycleScope, so it is cancelled when that
                // lifecycle is destroyed.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(shareDialog), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SendSuccessDismissD(shareDialog, null));
                return Unit.INSTANCE;
            case 1:
                CommentInputFragment commentInputFragment = (CommentInputFragment) this.fragment;
                Bundle it = commentInputFragment.getArguments();
                // If there is no arguments bundle the result is false, and Bundle.getBoolean also
                // gives false when the key is absent.
                return Boolean.valueOf(it != null ? it.getBoolean("show_input") : false);
            default:
                GiveGiftOrVipDialogFragment giveGiftOrVipDialogFragment = (GiveGiftOrVipDialogFragment) this.fragment;
                Bundle bundle = giveGiftOrVipDialogFragment.getArguments();
                Serializable serializable2 = null;
                Serializable serializable;
                if (bundle != null) {
                    serializable = bundle.getSerializable("give_gift_type");
                } else {
                    serializable = null;
                }
                // A value that is not a GiftType gives a null result instead of a cast failure.
                // This includes the null that comes from a missing bundle or key.
                if (serializable instanceof GiftType) {
                    serializable2 = serializable;
                }
                return (GiftType) serializable2;
        }
    }
}
