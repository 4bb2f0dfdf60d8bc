/*
 * Lazily supplies the growth value stored in a GrowthDialog's arguments; invoke reads target as a
 * GrowthDialog whatever kind holds.
 */
package app.message;

import android.os.Bundle;

import app.dialog2.GrowthDialog;
import kotlin.jvm.functions.Function0;

/**
 * Kind 1: the growth value a GrowthDialog shows ("grow_up"); 0 without arguments.
 */
public final class GrowthValueSupplier implements Function0<Integer> {
    public final int kind;
    public final Object target;

    public GrowthValueSupplier(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Integer invoke() {
        Bundle args = ((GrowthDialog) target).getArguments();
        // Bundle.getInt returns 0 for a missing "grow_up" key, so a bundle without it gives the
        // same 0 as no arguments at all.
        return args != null ? args.getInt("grow_up") : 0;
    }
}
