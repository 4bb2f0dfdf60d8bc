package app.club;

import app.club.ui.RecommendAdapter;

public final class RecommendAdapterFactory implements Bb.a_2 {
    @Override
    public final Object c() {
        // Creates a new adapter on every call.
        return new RecommendAdapter();
    }
}
