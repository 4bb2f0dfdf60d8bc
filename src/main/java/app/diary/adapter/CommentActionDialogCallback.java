/*
 * Runs when a reply under a comment is chosen: it works out whether the signed-in user may delete
 * that reply, opens the shared action sheet for it, and hands the picked option to
 * CommentActionChoiceCallback. That callback is given the adapter, row binding, reply, parent
 * comment and loaded reply list so a delete can be reflected in the row.
 */
package app.diary.adapter;

import app.signing.RequestSigner;
import app.comment.CommentInputFragment;
import app.dialog2.ActionSheetFragment;
import app.ui.binding.CommentItemBinding;

import com.zhy.qianyan.core.data.database.entity.AccountEntity;
import com.zhy.qianyan.core.data.model.CommentV2;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class CommentActionDialogCallback implements Function1 {
    public final CommentAdapter adapter;
    public final ArrayList replies;
    public final CommentV2 comment;
    public final CommentItemBinding binding;

    public CommentActionDialogCallback(CommentAdapter commentAdapter, CommentItemBinding commentItemBinding, CommentV2 commentV2, ArrayList arrayList) {
        this.adapter = commentAdapter;
        this.replies = arrayList;
        this.comment = commentV2;
        this.binding = commentItemBinding;
    }

    @Override
    public final Object invoke(Object p1) {
        CommentV2 reply = (CommentV2) p1;
        Intrinsics.checkNotNullParameter(reply, "it");
        AccountEntity account = RequestSigner.currentAccount;
        Integer currentUserId = account != null ? account.getUserId() : null;
        int userId = reply.getUserId();
        // The reply's author and the owner may delete it.
        boolean isDelete;
        // With no signed-in account the flag is always false. Example: signed-in id 7 and a reply
        // by user 9 give true when the adapter's mode is 7, false when it is 8.
        if (currentUserId == null || userId != currentUserId.intValue()) {
            isDelete = currentUserId != null && this.adapter.mode == currentUserId.intValue();
        } else {
            isDelete = true;
        }
        // The adapter's previewLimit is mapped to the sheet's source type.
        ActionSheetFragment dialog = ActionSheetFragment.Companion.newInstanceForTarget(reply.getUserId(), CommentInputFragment.SourceType.fromValue(this.adapter.previewLimit), reply.getCommentId(), isDelete);
        dialog.setResultCallback(new CommentActionChoiceCallback(this.adapter, this.binding, reply, this.comment, this.replies));
        dialog.show(this.adapter.activity.getSupportFragmentManager(), "CommonActionDialogFragment");
        return Unit.INSTANCE;
    }
}
