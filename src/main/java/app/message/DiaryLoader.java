/*
 * Function0 with two behaviours chosen by kind: kind 0 builds a CommentListPagingSource from a
 * message view model's repository and a list, and any other kind deletes a diary from the teenager
 * mode detail screen. Both fields are untyped, so owner and diary must hold the types the chosen
 * branch casts to; note that the constructor takes owner, kind, diary in that order.
 */
package app.message;

import com.zhy.qianyan.core.data.model.Diary;
import com.zhy.qianyan.ui.teenager.TeenagerModeDiaryDetailActivity;

import app.diary.DeleteDiaryCoroutine2;
import app.diary.DiaryEditViewModel;
import app.paging.CommentListPagingSource;

import java.util.List;
import androidx.lifecycle.ViewModelKt;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class DiaryLoader implements Function0 {
    public final Object diary;
    public final Object owner;
    public final int kind;

    public DiaryLoader(Object owner, int kind, Object diary) {
        this.kind = kind;
        this.owner = owner;
        this.diary = diary;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                MessageViewModel vm = (MessageViewModel) owner;
                List list = (List) diary;
                // A new source on every call, with the list passed through as given.
                return new CommentListPagingSource(vm.getMessageRepository(), list);
            default:
                int result = TeenagerModeDiaryDetailActivity.INITIAL_INDEX;
                TeenagerModeDiaryDetailActivity detailActivity =
                        (TeenagerModeDiaryDetailActivity) owner;
                DiaryEditViewModel editViewModel =
                        detailActivity.getDetailViewModel();
                int id = ((Diary) diary).getDiaryId();
                // The id is read before launching so the coroutine captures a plain int; deletion
                // runs in the view model's scope and invoke returns Unit at once, not the outcome.
                BuildersKt.launch(ViewModelKt.getViewModelScope(editViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> DeleteDiaryCoroutine2.INSTANCE.invoke(editViewModel, id, continuation));
                return Unit.INSTANCE;
        }
    }
}
