/*
 * Reads one integer argument from a fragment, with kind choosing both the fragment type and the
 * key: kind 0 reads a DiaryScrapListFragment's type, and any other kind reads a RedPacketDialog's
 * sender id.
 */
package app.diary;

import android.os.BaseBundle;

import androidx.fragment.app.Fragment;

import app.chat.sticker.RedPacketDialog;
import kotlin.jvm.functions.Function0;

public final class ArgumentIntSupplier2 implements Function0 {
    public final int kind;
    public final Fragment fragment;

    public ArgumentIntSupplier2(Fragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override // Function0
    public final Object invoke() {
        Integer valueOf;
        switch (this.kind) {
            case 0:
                DiaryScrapListFragment diaryScrapListFragment = (DiaryScrapListFragment) this.fragment;
                BaseBundle arguments = diaryScrapListFragment.getArguments();
                // With no arguments the result is 1, and a bundle without the key also gives 1
                // through getInt's default, so kind 0 never yields 0 by absence.
                return (arguments == null || (valueOf = Integer.valueOf(arguments.getInt("type", 1))) == null) ? 1 : valueOf;
            default:
                BaseBundle arguments2 = ((RedPacketDialog) this.fragment).getArguments();
                if (arguments2 != null) {
                    return Integer.valueOf(arguments2.getInt("sender_id"));
                }
                // With no arguments the result is 0, the same value getInt gives for a missing
                // key.
                return 0;
        }
    }
}
