/*
 * Handles a tap in a comment's reply area. A null argument asks for more replies: the next page of
 * three is fetched through the view model and SubCommentLoadCallback adds it to the row. A
 * non-null reply opens the comment input to answer that reply under this comment.
 */
package app.diary.adapter;


import app.comment.CommentViewModel;
import app.comment.LoadReCommentsCoroutineKt;
import app.ui.binding.CommentItemBinding;

import com.zhy.qianyan.core.data.model.CommentV2;

import java.util.ArrayList;
import androidx.lifecycle.ViewModelKt;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class CommentSubmitCallback2 implements Function1 {
    public final ArrayList replies;
    public final CommentAdapter adapter;
    public final CommentV2 comment;
    public final CommentItemBinding binding;

    public CommentSubmitCallback2(CommentAdapter commentAdapter, CommentItemBinding commentItemBinding, CommentV2 commentV2, ArrayList arrayList) {
        this.replies = arrayList;
        this.adapter = commentAdapter;
        this.comment = commentV2;
        this.binding = commentItemBinding;
    }

    @Override
    public final Object invoke(Object p1) {
        CommentV2 reply = (CommentV2) p1;
        if (reply == null) {
            // Replies are shown three per page, so this is the next page to load.
            int lastId = this.replies.size() / 3;
            CommentViewModel commentViewModel = this.adapter.mCommentViewModel;
            int referencerId = commentViewModel.getDiaryId();
            int diaryId = commentViewModel.getCommentFilter();
            String lastId2 = this.comment.getCommentId();
            int pageSize = 3;
            SubCommentLoadCallback subCommentLoadCallback = new SubCommentLoadCallback(this.replies, this.comment, this.binding);
            // The comment id must not be null; the check throws before any request is made.
            Intrinsics.checkNotNullParameter(lastId2, "commentId");
            // Example: 6 loaded replies give page 2, and 7 still give page 2 because the division
            // truncates. The view model's diary id and comment filter are passed as they stand,
            // with this comment's id.
            LoadReCommentsCoroutineKt.getReCommentList(commentViewModel, referencerId, pageSize, diaryId, lastId2, lastId, subCommentLoadCallback);
        } else {
            this.adapter.openCommentInput(this.comment, reply);
        }
        return Unit.INSTANCE;
    }
}
