/*
 * Single Function1 callback that serves three screens, picking its behaviour from kind and casting
 * target to the matching host. Kind 0 handles a click on EditGroupChatNameActivity and either
 * closes the screen or sends a new group name. Kind 1 takes a picked StickerBean in
 * EditScrapActivity, adds it, and sends the scrap state to the share view model. Any other kind
 * forwards PagingData to SelectFriendDialogFragment. The caller must pair each kind with the right
 * target type, or the cast in invoke throws ClassCastException.
 */
package app.message;

import android.view.View;

import app.diary.selectfriend.ChooseUserCoroutine;
import app.diary.selectfriend.SelectFriendDialogFragment;
import app.scrap2.AdapterFactory;
import app.scrap2.ScrapViewModel;
import app.ui.binding.EditGroupNameBinding;
import app.ui.binding.ScrapEditBinding;
import club.ui.ScrapUtil;
import com.zhy.qianyan.core.data.model.ScrapBook;
import com.zhy.qianyan.ui.message.EditGroupChatNameActivity;
import com.zhy.qianyan.ui.scrap.EditScrapActivity;
import com.zhy.qianyan.view.scrap.bean.StickerBean;

import java.util.ArrayList;
import androidx.paging.PagingData;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import androidx.paging.PagingDataTransforms;

public final class ActivityActionHandler implements Function1 {
    /**
     * Selects the branch in invoke: 0, 1, or any other value for the paging branch.
     */
    public final int kind;
    /**
     * Host object, whose expected type depends on kind; it is cast on every call.
     */
    public final Object target;

    public ActivityActionHandler(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object a1) {
        switch (this.kind) {
            case 0:
                View it = (View) a1;
                int i = EditGroupChatNameActivity.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(it, "it");
                EditGroupChatNameActivity editGroupChatNameActivity = (EditGroupChatNameActivity) this.target;
                EditGroupNameBinding editGroupNameBinding = editGroupChatNameActivity.binding;
                // A binding that is still null means the view was never set up, and the call
                // throws UninitializedPropertyAccessException.
                if (editGroupNameBinding != null) {
                    String text = editGroupNameBinding.nameInput.getText();
                    // Empty input is ignored: nothing is sent and the screen stays open.
                    if (text.length() > 0) {
                        // An unchanged name closes the screen without a request. Any other text
                        // goes to editClub along with sessionTitle, and the three trailing
                        // arguments are null.
                        if (text.equals(editGroupChatNameActivity.currentName)) {
                            editGroupChatNameActivity.finish();
                        } else {
                            ((MessageViewModel) editGroupChatNameActivity.getViewModel()).editClub(editGroupChatNameActivity.sessionTitle, text, null, null, null);
                        }
                    }
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                throw null;
            case 1:
                StickerBean sticker = (StickerBean) a1;
                Intrinsics.checkNotNullParameter(sticker, "it");
                int i2 = EditScrapActivity.REQUEST_FLAG;
                EditScrapActivity editScrapActivity = (EditScrapActivity) this.target;
                // The sticker is added to the adapter first. Then the current items and the
                // serialized content view are sent together.
                editScrapActivity.getStickerAdapter().addSticker(sticker);
                ScrapViewModel scrapShareViewModel = editScrapActivity.getScrapShareViewModel();
                ArrayList items = editScrapActivity.getItemsHolder().items;
                ScrapEditBinding scrapEditBinding = editScrapActivity.binding;
                if (scrapEditBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    throw null;
                }
                String serialized = ScrapUtil.serialize(scrapEditBinding.contentView);
                ScrapBook scrapBook = editScrapActivity.scrapBook;
                // scrapBook must already be set when a sticker is picked; a null value throws
                // NullPointerException here, before shareScrap runs.
                Intrinsics.checkNotNull(scrapBook);
                scrapShareViewModel.shareScrap(items, serialized, scrapBook, editScrapActivity.scrap, new AdapterFactory(0));
                return Unit.INSTANCE;
            default:
                PagingData pagingData = (PagingData) a1;
                // A null page is a no-op.
                if (pagingData == null) {
                    return Unit.INSTANCE;
                }
                SelectFriendDialogFragment selectFriendDialogFragment = (SelectFriendDialogFragment) this.target;
                // The page is mapped item by item with a ChooseUserCoroutine bound to this
                // fragment. The result goes to g together with the view lifecycle, so the
                // fragment's view must exist when this runs.
                selectFriendDialogFragment.getPagingViewModel().g(selectFriendDialogFragment.getViewLifecycleOwner().getLifecycle(), PagingDataTransforms.map(pagingData, new ChooseUserCoroutine(selectFriendDialogFragment, null)));
                return Unit.INSTANCE;
        }
    }
}
