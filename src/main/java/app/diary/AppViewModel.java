package app.diary;

import androidx.lifecycle.ViewModelKt;

import com.zhy.qianyan.core.data.model.Diary;
import com.zhy.qianyan.ui.diary.DiaryDetailActivity;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * The confirm action of the delete dialog on the diary detail screen: the diary goes to the
 * recycle bin, and the screen closes on the view model's delete event.
 */
public final class AppViewModel implements Function0 {
    public final Diary diary;
    public final DiaryDetailActivity activity;

    public AppViewModel(Diary diary, DiaryDetailActivity activity) {
        this.diary = diary;
        this.activity = activity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        DiaryDetailViewModel viewModel = this.activity.getViewModel();
        int diaryId = this.diary.getDiaryId();
        // false: an adult diary leaves the teenager diary count alone.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> DiaryDeleteJobKt.DiaryDeleteJob(viewModel, diaryId, false, continuation));
        return Unit.INSTANCE;
    }
}
