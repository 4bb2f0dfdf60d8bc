/*
 * Defers a diary submission: it keeps the content, type and item list given at construction and
 * hands them to EditDiaryFragment.submitDiary when invoked.
 */
package app.diary;

import java.util.concurrent.CopyOnWriteArrayList;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DelegatingSupplier implements Function0 {
    public final EditDiaryFragment fragment;
    public final String content;
    public final int type;
    public final CopyOnWriteArrayList items;

    public DelegatingSupplier(EditDiaryFragment editDiaryFragment, String str, int i, CopyOnWriteArrayList copyOnWriteArrayList) {
        this.fragment = editDiaryFragment;
        this.content = str;
        this.type = i;
        this.items = copyOnWriteArrayList;
    }

    @Override // Function0
    public final Object invoke() {
        // Each invocation submits again with the same captured values, so a second call makes a
        // second submission.
        this.fragment.submitDiary(this.content, this.type, this.items);
        return Unit.INSTANCE;
    }
}
