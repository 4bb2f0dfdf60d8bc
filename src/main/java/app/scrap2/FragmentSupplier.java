/*
 * A shared no-argument callback whose behaviour depends on mode. Mode 0 retries the scrap book
 * list's paging adapter, and mode 1 reads the "group_id" argument of a UserProfileDialog. Any
 * other mode builds a GoodsAdapter on a SkinDialogFragment's context. The fragment passed in must
 * match the type for its mode, or the cast throws.
 */
package app.scrap2;

import android.content.Context;
import android.os.BaseBundle;

import androidx.fragment.app.Fragment;
import app.chat.sticker.UserProfileDialog;
import app.dialog.personal.SkinDialogFragment;
import app.goods.GoodsAdapter;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class FragmentSupplier implements Function0 {
    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                ((ScrapBookListFragment) this.fragment).getSheetAdapter().retry();
                return Unit.INSTANCE;
            case 1:
                String string;
                BaseBundle arguments = ((UserProfileDialog) this.fragment).getArguments();
                // Missing arguments and a missing key both give an empty string, never null.
                return arguments != null && (string = arguments.getString("group_id")) != null ? string : "";
            default:
                // requireContext throws if the fragment is not attached, so this mode must run
                // after attach.
                Context requireContext = ((SkinDialogFragment) this.fragment).requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");
                return new GoodsAdapter(requireContext);
        }
    }

    public FragmentSupplier(Fragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    public final int mode;

    public final Fragment fragment;
}
