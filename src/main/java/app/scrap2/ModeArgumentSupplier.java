package app.scrap2;

import android.os.BaseBundle;

public final class ModeArgumentSupplier implements Bb.a_2 {
    @Override
    public final Object c() {
        BaseBundle bundle = this.fragment.getArguments();
        // Missing arguments and a missing mode key both give mode 0.
        return bundle != null ? bundle.getInt("mode") : 0;
    }

    public ModeArgumentSupplier(ScrapBookListFragment fragment) {
        this.fragment = fragment;
    }

    public final ScrapBookListFragment fragment;
}
