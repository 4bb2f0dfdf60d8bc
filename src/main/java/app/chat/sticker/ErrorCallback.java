package app.chat.sticker;

/**
 * On a send error, hands the integer code and the message to a SendFailureToastC task started for
 * the dialog.
 */
public final class ErrorCallback implements Bb.p_2 {
    public final ShareDialog dialog;

    public ErrorCallback(ShareDialog shareDialog) {
        this.dialog = shareDialog;
    }

    @Override
    public final Object A(Object code, Object error) {
        int intValue = (Integer) code;
        String str = (String) error;
        Cb.n_2.f(str, "err");
        ShareDialog dialog = this.dialog;
        Wc.o0_2.e(dialog).d(new ShareDialog.SendFailureToastC(dialog, intValue, str, null));
        return nb.s_2.a;
    }
}
