/*
 * Applies a successful top-level comment delete to the comment adapter; a false result leaves
 * everything untouched. It removes the comment, lowers the top and total counts, notifies the
 * affected rows and reports the new total through onCountChanged.
 */
package app.diary.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.zhy.qianyan.core.data.model.CommentListData;
import com.zhy.qianyan.core.data.model.CommentV2;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CommentDeleteCallback implements Function1 {
    public final CommentAdapter adapter;
    public final CommentV2 comment;
    public final RecyclerView.ViewHolder viewHolder;

    public CommentDeleteCallback(CommentAdapter adapter, RecyclerView.ViewHolder viewHolder, CommentV2 comment) {
        this.adapter = adapter;
        this.comment = comment;
        this.viewHolder = viewHolder;
    }

    @Override
    public Object invoke(Object o) {
        if (((Boolean) o).booleanValue()) {
            this.adapter.comments.remove(this.comment);
            this.adapter.topCount = this.adapter.topCount - 1;
            CommentAdapter commentAdapter = this.adapter;
            int i = commentAdapter.totalCount;
            CommentListData reComments = this.comment.getReComments();
            List<CommentV2> list = reComments != null ? reComments.getList() : null;
            int listSize = list != null ? list.size() : 0;
            // The total drops by the comment plus its loaded replies: with 2 replies in the list,
            // 10 becomes 7. A null reply list counts as zero.
            commentAdapter.totalCount = i - (listSize + 1);
            CommentAdapter.CommentViewHolder viewHolder = (CommentAdapter.CommentViewHolder) this.viewHolder;
            // The notified row is the holder's binding position.
            int position = viewHolder.getBindingAdapterPosition();
            this.adapter.notifyItemRemoved(position);
            // Rows 0 up to the removed position are refreshed, and rows 0 and comments.size() + 1
            // are redrawn again after the list has shrunk.
            this.adapter.notifyItemRangeChanged(0, position + 1);
            this.adapter.notifyItemChanged(0);
            this.adapter.notifyItemChanged(this.adapter.comments.size() + 1);
            Integer totalCount = this.adapter.totalCount;
            this.adapter.onCountChanged.invoke(totalCount);
        }
        return Unit.INSTANCE;
    }
}
