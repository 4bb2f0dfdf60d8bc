/*
 * One-argument callback bound to an activity whose variant selects its behaviour. Variant 0 adds a
 * picked sticker to the scrap editor and passes the editor's pages, trimmed title, book and
 * current scrap to the view model's shareScrap. Any other value moves the account screen's pager
 * to the given index. The activity is cast to the type each variant needs.
 */
package app.scrap2;

import app.ui.binding.EditScrapBinding;
import app.ui.binding.MyAccountBinding;
import club.ui.ScrapUtil;
import com.zhy.qianyan.core.data.model.ScrapBook;
import com.zhy.qianyan.ui.base.BaseActivity;
import com.zhy.qianyan.ui.scrap.EditScrapActivity;
import com.zhy.qianyan.ui.setting.account.MyAccountActivity;
import com.zhy.qianyan.view.scrap.bean.StickerBean;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class StickerSelectHandler implements Function1 {
    public final int variant;
    public final BaseActivity $activity;

    public StickerSelectHandler(BaseActivity baseActivity, int variant) {
        this.variant = variant;
        this.$activity = baseActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object input) {
        BaseActivity baseActivity = this.$activity;
        switch (this.variant) {
            case 0:
                StickerBean it = (StickerBean) input;
                // A null sticker throws before the editor changes.
                Intrinsics.checkNotNullParameter(it, "");
                int code = EditScrapActivity.DEFAULT_CODE;
                EditScrapActivity editScrapActivity = (EditScrapActivity) baseActivity;
                // The sticker is added before the binding, book and share call are touched.
                editScrapActivity.getEditorHelper().addSticker(it);
                ScrapViewModel scrapViewModel = editScrapActivity.getScrapViewModel();
                ArrayList items = editScrapActivity.getPagerAdapter().items;
                EditScrapBinding editScrapBinding = editScrapActivity.binding;
                if (editScrapBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    throw null;
                }
                // The binding must be set or this throws; the title text is trimmed before use.
                String readText = ScrapUtil.getTrimmedText(editScrapBinding.titleEdit);
                ScrapBook scrapBook = editScrapActivity.scrapBook;
                // A null book throws here, after the sticker has already been added.
                Intrinsics.checkNotNull(scrapBook);
                // The completion callback does nothing beyond returning Unit.
                scrapViewModel.shareScrap(items, readText, scrapBook, editScrapActivity.scrap, () -> Unit.INSTANCE);
                return Unit.INSTANCE;
            default:
                // Unboxing throws on a null index.
                int intValue = (Integer) input;
                MyAccountBinding myAccountBinding = ((MyAccountActivity) baseActivity).binding;
                if (myAccountBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    throw null;
                }
                // The index is passed unchanged, so 1 selects the second page.
                myAccountBinding.viewPager.setCurrentItem(intValue);
                return Unit.INSTANCE;
        }
    }
}
