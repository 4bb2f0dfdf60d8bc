/*
 * Zero-argument supplier chosen by kind. It refreshes a DiaryScrapListFragment's adapter, shows
 * the group chat rules dialog in CreateGroupChatActivity, returns EditScrapActivity's edit panels
 * as an array, or builds a HistoryAdapter for HistoryListFragment. The result type depends on the
 * kind: Unit, View[] or an adapter. The target must match the cast used for its kind.
 */
package app.diary;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.paging.PagingDataAdapter;

import app.adapter2.HistoryAdapter;
import app.account3.HistoryListFragment;
import app.dialog2.TitleContentDialog;
import app.ui.binding.EditScrapBinding;
import com.zhy.qianyan.R;
import com.zhy.qianyan.ui.message.CreateGroupChatActivity;
import com.zhy.qianyan.ui.scrap.EditScrapActivity;
import com.zhy.qianyan.view.scrap.panel.anim.ScrapAnimPanelView;
import com.zhy.qianyan.view.scrap.panel.text.ScrapTextPanelView;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ViewSupplier implements Function0 {
    public final int kind;
    public final Object target;

    public ViewSupplier(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                DiaryScrapListFragment diaryScrapListFragment = (DiaryScrapListFragment) this.target;
                PagingDataAdapter pagingAdapterHelper = diaryScrapListFragment.adapter;
                // Refreshes when the adapter is set; otherwise it throws
                // UninitializedPropertyAccessException for "mAdapter", so it must not run before
                // the fragment has created the adapter.
                if (pagingAdapterHelper != null) {
                    pagingAdapterHelper.refresh();
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                throw null;
            case 1:
                CreateGroupChatActivity createGroupChatActivity = (CreateGroupChatActivity) this.target;
                // Title and body come from string resources in the activity's current locale and
                // reach the dialog as its "title" and "content" arguments.
                String string = createGroupChatActivity.getString(R.string.rule_of_open_group_chat_title);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                String string2 = createGroupChatActivity.getString(R.string.rule_of_open_group_chat_content);
                Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                TitleContentDialog createGroupChatRuleDialogFragment = new TitleContentDialog();
                Bundle bundle = new Bundle();
                bundle.putString("title", string);
                bundle.putString("content", string2);
                createGroupChatRuleDialogFragment.setArguments(bundle);
                // Each call creates a new dialog instance and shows it on the activity's support
                // fragment manager under a fixed tag.
                createGroupChatRuleDialogFragment.show(createGroupChatActivity.getSupportFragmentManager(), "CreateGroupChatRuleDialogFragment");
                return Unit.INSTANCE;
            case 2:
                EditScrapBinding activityScrapEditBinding = ((EditScrapActivity) this.target).binding;
                // Before the binding is assigned, this throws UninitializedPropertyAccessException
                // naming "mBinding" instead of returning null.
                if (activityScrapEditBinding != null) {
                    ScrapTextPanelView scrapTextPanelView = activityScrapEditBinding.textPanel;
                    ScrapAnimPanelView scrapAnimPanelView = activityScrapEditBinding.animPanel;
                    // The views come back in this fixed order: four tool bars (the brush's bottom
                    // and side tools, the sticker layer menu, the text tools), with the text panel
                    // third and the anim panel last. Callers receive them in exactly this
                    // sequence.
                    return new View[]{activityScrapEditBinding.bottomPanel, activityScrapEditBinding.sidePanel, scrapTextPanelView, activityScrapEditBinding.stickerMenu, activityScrapEditBinding.textPanelTool, scrapAnimPanelView};
                }
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                throw null;
            // Kinds 3 and above build a new adapter on every call, using the fragment's data
            // delegate.
            default:
                HistoryListFragment historyListFragment = (HistoryListFragment) this.target;
                // requireContext throws IllegalStateException when the fragment is not attached,
                // so this branch must run while it is.
                Context requireContext = historyListFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");
                return new HistoryAdapter(requireContext, historyListFragment.getDataDelegate());
        }
    }
}
