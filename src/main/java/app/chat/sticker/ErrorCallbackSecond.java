package app.chat.sticker;

/**
 * Like ErrorCallback, but it starts a SendFailureToastD task. The code must be an Integer and the
 * error a String.
 */
public final class ErrorCallbackSecond implements Bb.p_2 {
    public final ShareDialog dialog;

    public ErrorCallbackSecond(ShareDialog shareDialog) {
        this.dialog = shareDialog;
    }

    @Override
    public final Object A(Object code, Object error) {
        int intValue = (Integer) code;
        String str = (String) error;
        Cb.n_2.f(str, "err");
        ShareDialog dialog = this.dialog;
        Wc.o0_2.e(dialog).d(new ShareDialog.SendFailureToastD(dialog, intValue, str, null));
        return nb.s_2.a;
    }
}
