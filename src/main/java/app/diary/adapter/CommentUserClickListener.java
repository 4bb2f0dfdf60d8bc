/*
 * Opens the personal home page of a comment's author when clicked, using only the author's user
 * id; nothing else about the comment is read.
 */
package app.diary.adapter;

import android.view.View;

import app.navigation.RouteNavigator;

import com.zhy.qianyan.core.data.model.CommentV2;

public final class CommentUserClickListener implements View.OnClickListener {
    public final CommentV2 comment;

    public CommentUserClickListener(CommentV2 comment) {
        this.comment = comment;
    }

    @Override
    public void onClick(View view) {
        RouteNavigator.INSTANCE.openPersonalHomeOf(RouteNavigator.INSTANCE, this.comment.getUserId());
    }
}
