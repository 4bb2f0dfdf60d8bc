/*
 * By kind, either confirms an EditDiaryFragment's pending submission or reads the real_nickname
 * argument of a ModifyNameDialogFragment.
 */
package app.diary;

import android.os.BaseBundle;

import androidx.fragment.app.Fragment;

import app.dialog.personal.ModifyNameDialogFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NicknameArgumentSupplier implements Function0 {
    public final int kind;
    public final Fragment fragment;

    public NicknameArgumentSupplier(Fragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override // Function0
    public final Object invoke() {
        switch (this.kind) {
            // Kind 0 returns Unit while the other kind returns a String or null, so callers must
            // know which kind they built.
            case 0:
                ((EditDiaryFragment) this.fragment).confirmSubmit();
                return Unit.INSTANCE;
            default:
                BaseBundle arguments = ((ModifyNameDialogFragment) this.fragment).getArguments();
                String str = null;
                if (arguments != null) {
                    str = arguments.getString("real_nickname");
                }
                // The result is null when there are no arguments or when the bundle has no
                // real_nickname key.
                return str;
        }
    }
}
