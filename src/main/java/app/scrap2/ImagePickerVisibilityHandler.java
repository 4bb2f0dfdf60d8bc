/*
 * One-argument callback whose variant picks its behaviour. Variant 0 adds a chosen sticker to the
 * scrap editor, then passes the editor's pages, trimmed title, book and scrap to the view model's
 * shareScrap with a no-op completion. Any other value shows or hides a comment input's image
 * picker depending on whether a comment is present. Target and input are cast to the types the
 * variant expects.
 */
package app.scrap2;

import android.view.View;
import app.comment.CommentInputFragment;
import app.ui.binding.EditScrapBinding;
import app.ui.binding.CommentInputBinding;
import club.ui.ScrapUtil;
import com.zhy.qianyan.core.data.model.CommentV2;
import com.zhy.qianyan.core.data.model.ScrapBook;
import com.zhy.qianyan.ui.scrap.EditScrapActivity;
import com.zhy.qianyan.view.scrap.bean.StickerBean;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ImagePickerVisibilityHandler implements Function1 {
    public final int variant;
    public final Object target;

    public ImagePickerVisibilityHandler(int variant, Object target) {
        this.variant = variant;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object input) {
        boolean hasComment = true;
        Object target = this.target;
        int visibility = View.VISIBLE;
        switch (this.variant) {
            case 0:
                StickerBean it = (StickerBean) input;
                // A null sticker throws before anything is added to the editor.
                Intrinsics.checkNotNullParameter(it, "");
                int code = EditScrapActivity.DEFAULT_CODE;
                EditScrapActivity editScrapActivity = (EditScrapActivity) target;
                editScrapActivity.getEditorHelper().addSticker(it);
                ScrapViewModel scrapViewModel = editScrapActivity.getScrapViewModel();
                ArrayList items = editScrapActivity.getPagerAdapter().items;
                EditScrapBinding editScrapBinding = editScrapActivity.binding;
                if (editScrapBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    throw null;
                }
                // The binding must already be set or this access throws; the title text is trimmed
                // before it is passed on.
                String readText = ScrapUtil.getTrimmedText(editScrapBinding.titleEdit);
                ScrapBook scrapBook = editScrapActivity.scrapBook;
                // The editor must already hold a book; a null scrapBook throws here, after the
                // sticker has been added.
                Intrinsics.checkNotNull(scrapBook);
                // The completion callback does nothing beyond returning Unit.
                scrapViewModel.shareScrap(items, readText, scrapBook, editScrapActivity.scrap, () -> Unit.INSTANCE);
                return Unit.INSTANCE;
            default:
                CommentV2 commentV2 = (CommentV2) input;
                CommentInputFragment commentInputFragment = (CommentInputFragment) target;
                CommentInputBinding imagePickerBinding = commentInputFragment.binding;
                // The fragment's binding must be non-null, or this check throws.
                Intrinsics.checkNotNull(imagePickerBinding);
                View view = imagePickerBinding.imagePicker;
                Intrinsics.checkNotNullExpressionValue(view, "imagePicker");
                // hasComment starts true and flips only for a null input, so null keeps VISIBLE
                // and any CommentV2 instance gives GONE.
                if (commentV2 == null) {
                    hasComment = false;
                }
                // the picker is hidden while a comment is set
                if (hasComment) {
                    visibility = View.GONE;
                }
                view.setVisibility(visibility);
                return Unit.INSTANCE;
        }
    }
}
