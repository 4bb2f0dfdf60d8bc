package app.message;

import android.os.Bundle;

import app.dialog2.GrowthDialog;
import kotlin.jvm.functions.Function0;

/**
 * Kind 1: the name of the new level a GrowthDialog shows ("new_level_name"); empty without one.
 */
public final class TitleSupplier implements Function0<String> {
    public final int kind;
    public final Object target;

    public TitleSupplier(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final String invoke() {
        Bundle args = ((GrowthDialog) target).getArguments();
        String title = args != null ? args.getString("new_level_name") : null;
        return title != null ? title : "";
    }
}
