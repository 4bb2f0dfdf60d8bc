/*
 * Reads the "crop" flag from a photo-choosing fragment's arguments, giving false when there are no
 * arguments or the key is absent.
 */
package app.dialog2;

import android.os.Bundle;
import kotlin.jvm.functions.Function0;

public final class CropArgumentSupplier implements Function0 {
    public final ChoosePhotoDialogFragment fragment;

    public CropArgumentSupplier(ChoosePhotoDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        Bundle arguments = this.fragment.getArguments();
        return arguments != null ? arguments.getBoolean("crop", false) : false;
    }
}
