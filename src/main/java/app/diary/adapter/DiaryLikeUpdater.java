/*
 * Applies a like result to the header adapter's diary and redraws the item's bottom action bar,
 * only when the first argument reports success.
 */
package app.diary.adapter;

import app.ui.binding.DiaryItemBinding;

import com.zhy.qianyan.core.data.model.Diary;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DiaryLikeUpdater implements Function2 {
    public final DiaryHeaderAdapter owner;
    public final DiaryItemBinding viewModel;

    public DiaryLikeUpdater(DiaryHeaderAdapter diaryHeaderAdapter, DiaryItemBinding diaryItemBinding) {
        this.owner = diaryHeaderAdapter;
        this.viewModel = diaryItemBinding;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        if (((Boolean) p1).booleanValue()) {
            // A positive change sets the like flag to 1, zero or negative to 0; the count then
            // moves by the same change, so 4 likes and +1 become 5.
            this.owner.diary.setMyLike(((Integer) p2).intValue() > 0 ? 1 : 0);
            Diary diary = this.owner.diary;
            diary.getLike().setNum(diary.getLike().getNum() + ((Integer) p2).intValue());
            this.viewModel.bottomActions.setDiary(this.owner.diary);
        }
        return Unit.INSTANCE;
    }
}
