/*
 * Applies a finished like or unlike to a diary and redraws the editor's action bar; an
 * unsuccessful result changes nothing.
 */
package app.diary.adapter;

import app.ui.binding.DiaryEditorBinding;

import com.zhy.qianyan.core.data.model.Diary;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DiaryLikeToggler implements Function2 {
    public final Diary diary;
    public final DiaryEditorBinding viewModel;

    public DiaryLikeToggler(Diary diary, DiaryEditorBinding viewModel) {
        this.diary = diary;
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(Object o, Object o2) {
        if (((Boolean) o).booleanValue()) {
            int increment = ((Integer) o2).intValue();
            // The increment's sign sets the flag: +1 marks liked and adds one, -1 marks not liked
            // and subtracts one, so 10 likes and -1 give 9.
            this.diary.setMyLike(increment > 0 ? 1 : 0);
            this.diary.getLike().setNum(this.diary.getLike().getNum() + increment);
            this.viewModel.actionView.setDiary(this.diary);
        }
        return Unit.INSTANCE;
    }
}
