/*
 * Applies a successful reply delete to a comment row; a false result does nothing. The reply is
 * removed from the row's loaded list and from the parent comment's own reply list, the reply count
 * is lowered, the sub-comment view is redrawn, and the adapter's total drops by one before the new
 * total is reported through onCountChanged.
 */
package app.diary.adapter;

import app.ui.binding.CommentItemBinding;

import com.zhy.qianyan.core.data.model.CommentListData;
import com.zhy.qianyan.core.data.model.CommentV2;
import com.zhy.qianyan.view.SubCommentView;

import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ReplyRemovedCallback implements Function1 {
    public final ArrayList replies;
    public final CommentV2 reply;
    public final CommentV2 comment;
    public final CommentItemBinding binding;
    public final CommentAdapter adapter;

    public ReplyRemovedCallback(CommentAdapter commentAdapter, CommentItemBinding commentItemBinding, CommentV2 commentV2,
            CommentV2 commentV22, ArrayList arrayList) {
        this.replies = arrayList;
        this.reply = commentV2;
        this.comment = commentV22;
        this.binding = commentItemBinding;
        this.adapter = commentAdapter;
    }

    @Override
    public final Object invoke(Object p1) {
        if (((Boolean) p1).booleanValue()) {
            this.replies.remove(this.reply);
            CommentV2 commentV2_2 = this.comment;
            CommentListData reComments = commentV2_2.getReComments();
            // The fallback 1 is read only when there is no reply data, and then the setter below
            // is skipped, so only an existing count changes: 5 becomes 4.
            int replyCount = reComments != null ? reComments.getCount() : 1;
            CommentListData reComments2 = commentV2_2.getReComments();
            if (reComments2 != null) {
                reComments2.setCount(replyCount - 1);
            }
            CommentV2 commentV2_3 = this.comment;
            CommentListData reComments3 = commentV2_3.getReComments();
            if (reComments3 != null) {
                List<CommentV2> list = reComments3.getList();
                if (list != null) {
                    // Removing the reply from both lists keeps the comment's data and the row's
                    // displayed list in step.
                    list.remove(this.reply);
                }
            }
            SubCommentView subCommentView = this.binding.subCommentView;
            CommentListData reComments4 = this.comment.getReComments();
            subCommentView.updateComments(reComments4 != null ? reComments4.getCount() : 0, this.replies);
            CommentAdapter commentAdapter = this.adapter;
            // Only one is subtracted here; a top-level delete also subtracts the comment's loaded
            // replies.
            commentAdapter.totalCount = commentAdapter.totalCount - 1;
            this.adapter.notifyItemChanged(0);
            this.adapter.notifyItemChanged(this.adapter.comments.size() + 1);
            Integer totalCount = this.adapter.totalCount;
            this.adapter.onCountChanged.invoke(totalCount);
        }
        return Unit.INSTANCE;
    }
}
