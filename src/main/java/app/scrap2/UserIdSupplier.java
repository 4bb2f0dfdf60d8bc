package app.scrap2;

import android.os.BaseBundle;

public final class UserIdSupplier implements Bb.a_2 {
    @Override
    public final Object c() {
        BaseBundle bundle = this.fragment.getArguments();
        // Missing arguments and a missing user_id key both give 0.
        return bundle != null ? bundle.getInt("user_id", 0) : 0;
    }

    public UserIdSupplier(ScrapBookListFragment fragment) {
        this.fragment = fragment;
    }

    public final ScrapBookListFragment fragment;
}
