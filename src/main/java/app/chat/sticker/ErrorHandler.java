package app.chat.sticker;

import Wc.LifecycleScopes;

public final class ErrorHandler implements Bb.p_2 {
    public final ShareDialog dialog;

    public ErrorHandler(ShareDialog shareDialog) {
        this.dialog = shareDialog;
    }

    @Override
    public final Object A(Object obj, Object obj2) {
        // Expects an Integer code and a String message. The failure work is launched in the
        // dialog's scope, not run inline.
        int code = ((Integer) obj).intValue();
        String err = (String) obj2;
        Cb.n_2.f(err, "err");
        ShareDialog shareDialog = this.dialog;
        LifecycleScopes.scopeOf(shareDialog).launch(new SendFailureToastA(shareDialog, code, err, null));
        return nb.s_2.a;
    }
}
