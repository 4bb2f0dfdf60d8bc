/*
 * Shares one click handler between the collection editor's tag field and the group chat screen,
 * chosen by type. Type 0 opens a TagPickerSheet seeded with the full tag list and the current
 * selection, and sets TagSelectionHandler as the sheet's tag-change callback. Any other type hides
 * the group overdue layout.
 */
package app.article.collection;

import android.os.Bundle;
import android.view.View;

import com.zhy.qianyan.R;
import com.zhy.qianyan.core.data.model.ArticleTag;
import com.zhy.qianyan.ui.base.BaseActivity;
import com.zhy.qianyan.ui.found.article.EditArticleCollectionActivity;
import com.zhy.qianyan.ui.message.GroupConversationActivity;
import app.flags.ReminderToasts;
import app.ui.binding.GroupConversationBinding;
import app.ui.sheet.TagPickerSheet;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public final class TagPickerClickListener implements View.OnClickListener {
    public final int type;
    public final BaseActivity activity;

    public TagPickerClickListener(BaseActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                EditArticleCollectionActivity this$0 = (EditArticleCollectionActivity) activity;

                // The sheet needs both a selected tag and a non-empty list. If either is missing,
                // a short reminder toast is shown instead of the sheet.
                if (this$0.getSelectedTag() == null || this$0.getTags().isEmpty()) {
                    ReminderToasts.INSTANCE.showShortToast(R.string.tip_pick_tag);
                    return;
                }
                ArrayList<ArticleTag> tagList = this$0.getTags();

                ArticleTag articleTag = this$0.getSelectedTag();
                Intrinsics.checkNotNull(articleTag);
                TagPickerSheet sheet = new TagPickerSheet();

                Bundle bundle = new Bundle();
                // Both values go into the sheet's arguments as Parcelables under the keys list and
                // default, which requires ArticleTag to be Parcelable.
                bundle.putParcelableArrayList("list", tagList);
                bundle.putParcelable("default", articleTag);
                sheet.setArguments(bundle);
                sheet.onTagChanged = new TagSelectionHandler(this$0);
                sheet.show(this$0.getSupportFragmentManager(), "ArticleCollectionTagPickerDialogFragment");
                return;
            }
            default: {
                GroupConversationActivity this$0 = (GroupConversationActivity) activity;

                GroupConversationBinding mBinding = this$0.mBinding;
                if (mBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    throw null;
                }
                View groupOverdueLayout = mBinding.groupOverdueLayout;
                Intrinsics.checkNotNullExpressionValue(groupOverdueLayout, "groupOverdueLayout");
                // GONE also removes the layout from measuring, so the rest of the screen takes up
                // its space.
                groupOverdueLayout.setVisibility(View.GONE);
                return;
            }
        }
    }
}
