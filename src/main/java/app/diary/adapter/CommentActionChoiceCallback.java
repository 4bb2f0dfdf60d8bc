/*
 * Receives the option chosen in a reply's action sheet and acts only on option 3, which deletes
 * the reply. The delete goes through the adapter's comment view model, and ReplyRemovedCallback
 * then removes the reply from the row's list, from the parent comment and from the counts.
 */
package app.diary.adapter;

import app.ui.binding.CommentItemBinding;

import com.zhy.qianyan.core.data.model.CommentV2;

import java.util.ArrayList;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CommentActionChoiceCallback implements Function1 {
    public final CommentAdapter adapter;
    public final CommentV2 reply;
    public final ArrayList replies;
    public final CommentV2 comment;
    public final CommentItemBinding binding;

    public CommentActionChoiceCallback(CommentAdapter adapter, CommentItemBinding binding,
            CommentV2 reply, CommentV2 comment, ArrayList replies) {
        this.adapter = adapter;
        this.reply = reply;
        this.replies = replies;
        this.comment = comment;
        this.binding = binding;
    }

    @Override
    public Object invoke(Object o) {
        switch (((Integer) o).intValue()) {
        case 3:
            // previewLimit is passed as the second argument, as in the adapter's other delete
            // call.
            this.adapter.mCommentViewModel.deleteComment(
                    this.reply.getCommentId(),
                    this.adapter.previewLimit,
                    new ReplyRemovedCallback(this.adapter, this.binding, this.reply,
                            this.comment, this.replies)
            );
        }
        return Unit.INSTANCE;
    }
}
