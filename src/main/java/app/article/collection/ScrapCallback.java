/*
 * Handles one callback value in one of two ways, chosen by kind. Kind 0 subtracts a number of
 * deleted comments from an article detail's comment total and reports the new total to an
 * ArticleDetailActivity. Any other kind takes a boolean and either shows a toast or opens a
 * location card dialog for an EditScrapActivity. The roles of target and argument change with
 * kind: for kind 0 they are the detail response and the activity, otherwise the activity and the
 * material data.
 */
package app.article.collection;

import android.os.Bundle;

import com.zhy.qianyan.core.data.model.ArticleCollectionDetailResponse;
import com.zhy.qianyan.core.data.model.NumObj;
import com.zhy.qianyan.ui.found.article.ArticleDetailActivity;
import com.zhy.qianyan.ui.scrap.EditScrapActivity;
import com.zhy.qianyan.view.scrap.bean.MaterialDataBean;
import com.zhy.qianyan.view.scrap.bean.StickerBean;

import app.toast.ToastUtils;
import app.scrap2.ImagePickerVisibilityHandler;
import app.scrap5.ScrapLocationCardDialogFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ScrapCallback implements Function1 {
    public final int kind;
    public final Object target;
    public final Object argument;

    /**
     * The parameter order here (target, kind, argument) differs from the field order, so callers
     * must pass kind second.
     */
    public ScrapCallback(Object target, int kind, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (kind) {
            case 0: {
                final ArticleCollectionDetailResponse detail = (ArticleCollectionDetailResponse) target;
                final ArticleDetailActivity self = (ArticleDetailActivity) argument;
                {
                    // Unboxing means a null count throws before the detail is touched.
                    int deleteCommentNum = (Integer) p1;

                    NumObj comment = detail.getComment();
                    // A missing comment object counts as a total of 0. The subtraction is clamped
                    // below only when that object exists. Example: a total of 3 with 5 deleted
                    // gives -2, which is stored as 0.
                    int value = (comment != null ? comment.getTotalNum() : 0) - deleteCommentNum;
                    NumObj comment2 = detail.getComment();
                    if (comment2 != null) {
                        if (value <= 0) {
                            value = 0;
                        }
                        comment2.setTotalNum(value);
                    }
                    // The result extra becomes null when the detail has no comment object;
                    // otherwise it carries the updated total.
                    self.resultIntent.putExtra("commentNum", detail.getComment() == null ? null : Integer.valueOf(detail.getComment().getTotalNum()));
                    // The visible counter shows 0 when there is no comment object, unlike the
                    // extra above, which is null in that case.
                    self.setCountText(detail.getComment() != null ? detail.getComment().getTotalNum() : 0);
                    return Unit.INSTANCE;
                }
            }
            default: {
                boolean result = (Boolean) p1;
                final EditScrapActivity self = (EditScrapActivity) target;
                {
                    Unit unit;
                    // A false result only shows a toast from a string resource and opens nothing.
                    if (!result) {
                        ToastUtils.showToast(self, 2131952443);
                        unit = Unit.INSTANCE;
                    } else {
                        // The sticker wraps the material passed as argument and is typed as a card
                        // with the location subtype, which tells the dialog what it is editing.
                        final StickerBean sticker = new StickerBean();
                        sticker.setMaterial((MaterialDataBean) argument);
                        sticker.setType("card");
                        sticker.setSubType("location");

                        ScrapLocationCardDialogFragment scrapLocationCardDialogFragment = new ScrapLocationCardDialogFragment();
                        Bundle bundle = new Bundle();
                        // The sticker reaches the dialog through its arguments bundle under
                        // "argument_bean", so it is kept when the fragment is recreated.
                        bundle.putParcelable("argument_bean", sticker);
                        scrapLocationCardDialogFragment.setArguments(bundle);
                        ScrapLocationCardDialogFragment dialog = scrapLocationCardDialogFragment;
                        // The dialog reports back through an ImagePickerVisibilityHandler of kind
                        // 0 bound to this activity, and it is shown with its class name as the
                        // fragment tag.
                        dialog.setCallback(new ImagePickerVisibilityHandler(0, self));
                        dialog.show(self.getSupportFragmentManager(), "ScrapLocationCardDialogFragment");
                        unit = Unit.INSTANCE;
                    }

                    return unit;
                }
            }
        }
    }
}
