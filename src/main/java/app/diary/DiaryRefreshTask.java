/*
 * Deferred action that opens the detail activity's comment dialog for a given diary. It passes the
 * diary's id, its author's user id, its current comment total and a false final flag.
 */
package app.diary;

import com.zhy.qianyan.core.data.model.Diary;
import com.zhy.qianyan.core.data.model.User;
import com.zhy.qianyan.ui.diary.DiaryDetailActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DiaryRefreshTask implements Function0 {
    public final DiaryDetailActivity activity;
    public final Diary diary;

    public DiaryRefreshTask(Diary diary, DiaryDetailActivity diaryDetailActivity) {
        this.diary = diary;
        this.activity = diaryDetailActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Diary diary = this.diary;
        User user = diary.getUser();
        // A diary with no user is skipped, so no dialog opens and Unit is still returned.
        if (user != null) {
            this.activity.showCommentDialog(diary, diary.getDiaryId(), user.getUserId(), diary.getComment().getTotalNum(), false);
        }
        return Unit.INSTANCE;
    }
}
