package app.diary;

import app.diary.adapter.ImageSelectAdapter;

public final class NewViewModelSupplier implements Bb.a_2 {
    @Override // Bb.a_2
    public final Object c() {
        // Each call builds a new ImageSelectAdapter; nothing is cached here.
        return new ImageSelectAdapter();
    }
}
