/*
 * Positive-button action that deletes a diary: it takes the activity's fragment view model and the
 * diary id, launches DiaryDeleteJob in the view model's coroutine scope and returns Unit at once.
 */
package app.teenager;

import app.diary.DiaryDeleteJobKt;
import app.diary.DiaryDetailViewModel;

import com.zhy.qianyan.core.data.model.Diary;
import com.zhy.qianyan.ui.teenager.TeenagerModeDiaryDetailActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class TeenagerDiaryLoadHandler implements Function0 {
  public final TeenagerModeDiaryDetailActivity activity;
  public final Diary diary;

  public TeenagerDiaryLoadHandler(TeenagerModeDiaryDetailActivity activity, Diary diary) {
    this.activity = activity;
    this.diary = diary;
  }

  @Override
  public Object invoke() {
    int initialIndex = TeenagerModeDiaryDetailActivity.INITIAL_INDEX;
    // viewModelScope ties the job's lifetime to the view model rather than to the dialog.
    DiaryDetailViewModel viewModel = this.activity.getFragmentViewModel();
    // The id is read now, so the job deletes the diary that was shown when the user confirmed.
    int diaryId = this.diary.getDiaryId();
    // CoroutineStart.DEFAULT schedules the coroutine at once, and true is passed unchanged to
    // DiaryDeleteJob.
    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> DiaryDeleteJobKt.DiaryDeleteJob(viewModel, diaryId, true, continuation));
    return Unit.INSTANCE;
  }
}
