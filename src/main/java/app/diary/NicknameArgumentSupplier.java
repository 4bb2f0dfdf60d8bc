package app.diary;

import android.os.BaseBundle;

import androidx.fragment.app.Fragment;

import app.dialog.personal.ModifyNameDialogFragment;

public final class NicknameArgumentSupplier implements Bb.a_2 {
    public final int kind;
    public final Fragment fragment;

    public NicknameArgumentSupplier(Fragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override // Bb.a_2
    public final Object c() {
        switch (this.kind) {
            // Kind 0 only triggers confirmSubmit. Any other kind reads the nickname argument.
            case 0:
                ((EditDiaryFragment) this.fragment).confirmSubmit();
                return nb.s_2.a;
            default:
                BaseBundle arguments = ((ModifyNameDialogFragment) this.fragment).getArguments();
                // Stays null when there are no arguments or no "real_nickname" entry, so callers
                // must accept null.
                String str = null;
                if (arguments != null) {
                    str = arguments.getString("real_nickname");
                }
                return str;
        }
    }
}
