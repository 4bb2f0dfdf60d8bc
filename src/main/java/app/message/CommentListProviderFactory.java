package app.message;

import com.zhy.qianyan.ui.message.CommentListActivity;
import com.zhy.qianyan.ui.message.RemoveGroupMemberActivity;

import adapter.CommentListAdapter;
import adapter.ChooseGroupMemberAdapter;
import kotlin.jvm.functions.Function0;

/**
 * Variant 0 supplies a new CommentListAdapter; any other value gives a new ChooseGroupMemberAdapter. Each
 * call builds a fresh instance.
 */
public final class CommentListProviderFactory implements Function0 {
    public final int variant;

    public CommentListProviderFactory(int i) {
        this.variant = i;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                int i = CommentListActivity.DEFAULT_FLAGS;
                return new CommentListAdapter();
            default:
                int i2 = RemoveGroupMemberActivity.defaultValue;
                return new ChooseGroupMemberAdapter();
        }
    }
}
