/*
 * Lazily supplies one of two values: the chat room's group name from the activity intent, or a new
 * ScrapTemplatePagingSource built from the view model's scrap repository.
 */
package app.message;

import app.paging.ScrapTemplatePagingSource;
import app.scrap2.ScrapViewModel;
import com.zhy.qianyan.ui.message.ChatRoomDetailActivity;
import kotlin.jvm.functions.Function0;

/**
 * Supplier with two branches. instance must be a ChatRoomDetailActivity for kind 0 and a
 * ScrapViewModel for any other kind.
 */
public final class GroupNameProvider implements Function0 {
    public final int kind;

    public final Object instance;

    public GroupNameProvider(int i, Object obj) {
        this.kind = i;
        this.instance = obj;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Object instance = this.instance;
        switch (i) {
            case 0:
                int i2 = ChatRoomDetailActivity.DEFAULT_VALUE;
                String stringExtra = ((ChatRoomDetailActivity) instance).getIntent().getStringExtra("group_name");
                // A missing group_name extra becomes the empty string, so callers never see null.
                return stringExtra == null ? "" : stringExtra;
            default:
                // Each invoke builds a new source object rather than reusing an earlier one.
                return new ScrapTemplatePagingSource(((ScrapViewModel) instance).getScrapRepository());
        }
    }
}
