package app.message;

import android.os.Bundle;

import app.dialog2.ReportDialog;
import kotlin.jvm.functions.Function0;

/**
 * Reads a boolean fragment argument. Kind 1: whether a ReportDialog reports a guard
 * ("is_defender"); false without arguments.
 */
public final class BooleanArgSupplier implements Function0<Boolean> {
    public final int kind;
    public final Object target;

    public BooleanArgSupplier(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Boolean invoke() {
        Bundle args = ((ReportDialog) target).getArguments();
        return args != null && args.getBoolean("is_defender");
    }
}
