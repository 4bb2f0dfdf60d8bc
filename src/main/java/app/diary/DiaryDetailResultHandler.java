/*
 * Applies one diary-detail UI state to its activity. It may show the loading indicator, replace
 * the comment list, mark comment loading as failed, or finish the activity after a delete. Each of
 * the four events is checked on its own, so one model can trigger several of these in order. An
 * event is read only while its hasBeenHandled flag is still false.
 */
package app.diary;

import com.zhy.qianyan.core.data.model.CommentListData;
import com.zhy.qianyan.ui.diary.DiaryDetailActivity;

import app.diary.adapter.CommentAdapter;
import app.event.Event;
import app.filter.CommentFilter;
import app.toast.ToastUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.List;

public final class DiaryDetailResultHandler implements Function1 {
    public final DiaryDetailActivity activity;

    public DiaryDetailResultHandler(DiaryDetailActivity activity) {
        this.activity = activity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        DiaryDetailUiModel diaryDetailUiModel = (DiaryDetailUiModel) obj;
        // A null state is ignored and nothing on screen changes.
        if (diaryDetailUiModel == null) {
            return Unit.INSTANCE;
        }
        DiaryDetailActivity diaryDetailActivity = this.activity;
        // Loading is only shown here; only the two delete branches hide it.
        if (diaryDetailUiModel.showProgress) {
            diaryDetailActivity.showLoading();
        }
        Event<CommentListData> event = diaryDetailUiModel.commentListEvent;
        if (event != null && !event.hasBeenHandled) {
            CommentListData commentListData = event.getContentIfNotHandled();
            if (commentListData != null) {
                // Only the first part of the split comment list is shown. The adapter's backing
                // list is cleared before the add, so a new page replaces the old comments instead
                // of appending to them.
                List list = (List) CommentFilter.split(commentListData.getList()).getFirst();
                CommentAdapter commentAdapter = diaryDetailActivity.mCommentAdapter;
                int count = commentListData.getCount();
                commentAdapter.setEmptyState(1);
                ArrayList arrayList = commentAdapter.comments;
                arrayList.clear();
                arrayList.addAll(list);
                // The count from the response is stored apart from the list size, then the whole
                // adapter is redrawn.
                commentAdapter.topCount = count;
                commentAdapter.notifyDataSetChanged();
            }
        }
        Event<Integer> event2 = diaryDetailUiModel.commentFailedEvent;
        if (event2 != null && !event2.hasBeenHandled && event2.getContentIfNotHandled() != null) {
            CommentAdapter commentAdapter2 = diaryDetailActivity.mCommentAdapter;
            commentAdapter2.setEmptyState(-1);
            commentAdapter2.notifyDataSetChanged();
        }
        Event<Unit> event3 = diaryDetailUiModel.deleteDiarySuccess;
        if (event3 != null && !event3.hasBeenHandled && event3.getContentIfNotHandled() != null) {
            diaryDetailActivity.hideLoading();
            ToastUtils.showToast(diaryDetailActivity, "删除浅记成功");
            // The delete extra is set on the result intent before finish so the caller can see the
            // diary was removed.
            diaryDetailActivity.resultIntent.putExtra("delete", true);
            diaryDetailActivity.finish();
        }
        Event<String> event4 = diaryDetailUiModel.deleteDiaryError;
        if (event4 != null && !event4.hasBeenHandled) {
            String message = event4.getContentIfNotHandled();
            if (message != null) {
                diaryDetailActivity.hideLoading();
                ToastUtils.showToast(diaryDetailActivity, message);
            }
        }
        return Unit.INSTANCE;
    }
}
