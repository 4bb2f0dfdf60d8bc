package app.dialog2;

import android.os.Bundle;

public final class CropArgumentSupplier implements Bb.a_2 {
    public final ChoosePhotoDialogFragment fragment;

    public CropArgumentSupplier(ChoosePhotoDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object c() {
        Bundle arguments = this.fragment.getArguments();
        // Missing arguments and a missing "crop" key both give false.
        return arguments != null ? arguments.getBoolean("crop", false) : false;
    }
}
