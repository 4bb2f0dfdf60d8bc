/*
 * No-argument callback that does one of three fragment tasks, chosen by kind: reloading a talk
 * tab, building a scrap adapter for a mine scrap fragment, or reading a book id from a share
 * dialog's arguments.
 */
package app.talk;

import app.message.MineScrapFragment;

import android.os.BaseBundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.scrap4.ScrapAdapter;
import app.scrap5.ShareDialogFragment;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;

public final class FragmentValueSupplier implements Function0 {
    public final int kind;
    public final Fragment target;

    public FragmentValueSupplier(Fragment fragment, int i) {
        this.kind = i;
        this.target = fragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((TalkTabFragment) this.target).onConfirm(null, true);
                return Unit.INSTANCE;
            case 1:
                FragmentActivity requireActivity = ((MineScrapFragment) this.target).requireActivity();
                Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity(...)");
                return new ScrapAdapter(requireActivity, null, 0);
            default:
                BaseBundle arguments = ((ShareDialogFragment) this.target).getArguments();
                if (arguments != null) {
                    return Integer.valueOf(arguments.getInt("book_id"));
                }
                // Without arguments the id defaults to 0, and with arguments but no book_id key
                // getInt also returns 0.
                return 0;
        }
    }
}
