/*
 * Toggles the leading comment section of a talk detail list from a Boolean flag. The activity's
 * ConcatAdapter is expected to hold, at index 0, a nested ConcatAdapter whose first child is a
 * DiaryListAdapter. True removes that section, while false rebuilds it with a load state footer
 * and inserts it back at index 0.
 */
package app.talk;

import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.zhy.qianyan.core.data.model.TalkInfo;
import com.zhy.qianyan.ui.found.talk.TalkDetailActivity;

import app.paging2.LoadStateFooterAdapter;
import app.diary.adapter.DiaryListAdapter;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

public final class SwitchAdapterHandler implements Function1 {
    public final TalkDetailActivity activity;
    public final TalkInfo talkInfo;

    public SwitchAdapterHandler(TalkInfo talkInfo, TalkDetailActivity talkDetailActivity) {
        this.activity = talkDetailActivity;
        this.talkInfo = talkInfo;
    }

    @Override
    public final Object invoke(Object obj) {
        boolean booleanValue = ((Boolean) obj).booleanValue();
        TalkDetailActivity talkDetailActivity = this.activity;
        List<? extends RecyclerView.Adapter<? extends RecyclerView.ViewHolder>> adapters = talkDetailActivity.getConcatAdapter().getAdapters();
        Intrinsics.checkNotNullExpressionValue(adapters, "getAdapters(...)");
        RecyclerView.Adapter adapter = (RecyclerView.Adapter) CollectionsKt.firstOrNull(adapters);
        // Nothing happens when the outer adapter is empty or its first child is not a
        // ConcatAdapter.
        if (adapter instanceof ConcatAdapter) {
            List<? extends RecyclerView.Adapter<? extends RecyclerView.ViewHolder>> adapters2 = ((ConcatAdapter) adapter).getAdapters();
            Intrinsics.checkNotNullExpressionValue(adapters2, "getAdapters(...)");
            RecyclerView.Adapter adapter2 = (RecyclerView.Adapter) CollectionsKt.firstOrNull(adapters2);
            // Remove the leading comment section when the flag is set, put it back when it is cleared.
            if ((adapter2 instanceof DiaryListAdapter) && booleanValue) {
                talkDetailActivity.getConcatAdapter().removeAdapter(adapter);
            } else if (!(adapter2 instanceof DiaryListAdapter) && !booleanValue) {
                ConcatAdapter concatAdapter = talkDetailActivity.getConcatAdapter();
                // withLoadStateFooter wraps the footer helper and a new footer in a fresh
                // ConcatAdapter; the footer's retry action calls retry on that helper.
                ConcatAdapter concatAdapter2 = talkDetailActivity.getFooterHelper().withLoadStateFooter(new LoadStateFooterAdapter(0, null, () -> {
                    talkDetailActivity.getFooterHelper().retry();
                    return Unit.INSTANCE;
                }));
                // Index 0 puts the section back ahead of everything else in the list.
                concatAdapter.addAdapter(0, concatAdapter2);
            }
        }
        return Unit.INSTANCE;
    }
}
