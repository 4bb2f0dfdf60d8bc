/*
 * Lowers a diary's comment total by the count it receives and redraws the editor's action bar from
 * the updated diary.
 */
package app.diary.adapter;

import app.ui.binding.DiaryEditorBinding;

import com.zhy.qianyan.core.data.model.Diary;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CommentCountUpdater implements Function1 {
    public final Diary diary;
    public final DiaryEditorBinding viewModel;

    public CommentCountUpdater(Diary diary, DiaryEditorBinding viewModel) {
        this.diary = diary;
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(Object o) {
        int newCount = this.diary.getComment().getTotalNum() - ((Integer) o).intValue();
        // The total is clamped at zero: a total of 3 minus 5 stores 0, not -2.
        this.diary.getComment().setTotalNum(newCount > 0 ? newCount : 0);
        this.viewModel.actionView.setDiary(this.diary);
        return Unit.INSTANCE;
    }
}
