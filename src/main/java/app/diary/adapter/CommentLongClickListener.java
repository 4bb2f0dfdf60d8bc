/*
 * Opens the action sheet for a top-level comment when its view is clicked, with the delete option
 * enabled only for the comment's author or for the user whose id equals the adapter's mode. The
 * sheet's result is handled inline: option 3 asks the comment view model to delete the comment,
 * and CommentDeleteCallback applies the outcome to the adapter.
 */
package app.diary.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.signing.RequestSigner;
import app.comment.CommentInputFragment;
import app.dialog2.ActionSheetFragment;

import com.zhy.qianyan.core.data.database.entity.AccountEntity;
import com.zhy.qianyan.core.data.model.CommentV2;

import java.util.List;
import kotlin.Unit;


public final class CommentLongClickListener implements View.OnClickListener {
    public final CommentV2 comment;
    public final CommentAdapter adapter;
    public final RecyclerView.ViewHolder holder;

    public CommentLongClickListener(CommentAdapter adapter, RecyclerView.ViewHolder holder, CommentV2 comment) {
        this.comment = comment;
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        AccountEntity account = RequestSigner.currentAccount;
        Integer currentUserId = account != null ? account.getUserId() : null;
        int userId = this.comment.getUserId();
        // The comment's author and the owner may delete it.
        boolean isDelete;
        // No signed-in account means no delete option. Example: user 5 on a comment by user 5 gets
        // true whatever the mode.
        if (currentUserId == null || userId != currentUserId.intValue()) {
            isDelete = currentUserId != null && this.adapter.mode == currentUserId.intValue();
        } else {
            isDelete = true;
        }
        // The previewLimit value is mapped to the source type the sheet is built with.
        ActionSheetFragment dialog = ActionSheetFragment.Companion.newInstanceForTarget(this.comment.getUserId(), CommentInputFragment.SourceType.fromValue(this.adapter.previewLimit), this.comment.getCommentId(), isDelete);
        // Choice 3 deletes the comment; CommentDeleteCallback updates the list when the view model
        // reports back. Other choices do nothing.
        CommentAdapter commentAdapter = this.adapter;
        RecyclerView.ViewHolder viewHolder = this.holder;
        CommentV2 target = this.comment;
        dialog.setResultCallback(choice -> {
            if (choice == 3) {
                commentAdapter.mCommentViewModel.deleteComment(target.getCommentId(), commentAdapter.previewLimit, new CommentDeleteCallback(commentAdapter, viewHolder, target));
            }
            return Unit.INSTANCE;
        });
        // The sheet is shown on the adapter's activity under the same tag used for reply sheets.
        dialog.show(this.adapter.activity.getSupportFragmentManager(), "CommonActionDialogFragment");
    }
}
