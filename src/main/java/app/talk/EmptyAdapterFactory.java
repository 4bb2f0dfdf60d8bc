/*
 * Supplies a new ConcatAdapter with no child adapters, giving callers an empty container that
 * sections can be added to later.
 */
package app.talk;

import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.zhy.qianyan.ui.found.talk.TalkDetailActivity;
import kotlin.jvm.functions.Function0;


public final class EmptyAdapterFactory implements Function0 {
    @Override
    public final Object invoke() {
        return new ConcatAdapter(new RecyclerView.Adapter[0]);
    }
}
