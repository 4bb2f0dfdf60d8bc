package app.message;

import android.os.Bundle;

import app.dialog2.ReportDialog;
import kotlin.jvm.functions.Function0;

/**
 * Reads an int fragment argument. Kind 1: the level a ReportDialog reports at ("operate"); 0
 * without arguments.
 */
public final class ArgValueSupplier implements Function0<Integer> {
    public final int kind;
    public final Object target;

    public ArgValueSupplier(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Integer invoke() {
        Bundle args = ((ReportDialog) target).getArguments();
        return args != null ? args.getInt("operate") : 0;
    }
}
