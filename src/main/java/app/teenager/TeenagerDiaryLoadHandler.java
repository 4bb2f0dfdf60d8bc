package app.teenager;

import app.diary.DiaryDeleteJob;
import app.diary.DiaryDetailViewModel;

import com.zhy.qianyan.core.data.model.Diary;
import com.zhy.qianyan.ui.teenager.TeenagerModeDiaryDetailActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The confirm action of the delete dialog on the diary detail screen.
 */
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
    DiaryDetailViewModel viewModel = (DiaryDetailViewModel) this.activity.viewModelLazy.getValue();
    int diaryId = this.diary.getDiaryId();
    // Starts DiaryDeleteJob with only the diary's id and true; the Diary object itself is not
    // passed on.
    Wc.e_2.b(androidx.lifecycle.n0_2.b(viewModel), null, null, new DiaryDeleteJob(viewModel, diaryId, true,
        null), 3);
    return Unit.INSTANCE;
  }
}
