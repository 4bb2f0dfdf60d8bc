/*
 * Opens the comment input for a comment when clicked, with no reply selected, unlike the
 * reply-area path, which passes the tapped reply.
 */
package app.diary.adapter;

import android.view.View;

import com.zhy.qianyan.core.data.model.CommentV2;

public final class ReplyClickListener implements View.OnClickListener {
    public final CommentAdapter adapter;
    public final CommentV2 comment;

    public ReplyClickListener(CommentAdapter adapter, CommentV2 comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public void onClick(View view) {
        this.adapter.openCommentInput(this.comment, null);
    }
}
