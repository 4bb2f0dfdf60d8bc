/*
 * Three-argument callback taking a comment id, a reply id and a count. It subtracts the count from
 * the view model's commentCount, writes the new total into the list binding's count text, then
 * passes the same three values to the fragment's onImageSelected callback when one is set.
 */
package app.comment;

import app.databinding.CommentListBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;

public final class CommentCountUpdater implements Function3 {
    public final CommentInputFragment fragment;

    public CommentCountUpdater(CommentInputFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object commentIdObj, Object replyIdObj, Object countObj) {
        String commentId = (String) commentIdObj;
        String replyId = (String) replyIdObj;
        Integer count = (Integer) countObj;
        int countValue = count;

        Intrinsics.checkNotNullParameter(commentId, "commentId");

        int remaining = fragment.viewModel().commentCount - countValue;
        // Clamped at zero, e.g. commentCount 3 minus count 5 gives -2, which is stored as 0.
        fragment.viewModel().commentCount = remaining <= 0 ? 0 : remaining;

        CommentListBinding binding = fragment.binding;
        Intrinsics.checkNotNull(binding);

        String commentCountFormat = fragment.getString(2131951980);
        Intrinsics.checkNotNullExpressionValue(commentCountFormat, "getString(...)");
        String commentCountText = String.format(commentCountFormat, Arrays.copyOf(new Object[]{Integer.valueOf(fragment.viewModel().commentCount)}, 1));
        binding.commentCountView.setText(commentCountText);

        Function3 onCountChanged = fragment.onImageSelected;
        if (onCountChanged != null) {
            // The original count is forwarded, not the clamped total.
            onCountChanged.invoke(commentId, replyId, count);
        }

        return Unit.INSTANCE;
    }
}
