/*
 * Save action of the edit screen's unsaved-changes dialog. It gathers the pager adapter's items,
 * the title typed in the edit box, and the activity's scrap book and current scrap. It hands them
 * to the view model's shareScrap along with a callback that finishes the activity.
 */
package app.scrap2;

import app.ui.binding.EditScrapBinding;
import com.zhy.qianyan.core.data.model.ScrapBook;
import com.zhy.qianyan.ui.scrap.EditScrapActivity;
import java.util.ArrayList;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ScrapSaveAction implements Function0 {
    @Override
    public final Object invoke() {
        EditScrapActivity activity = this.activity;
        ScrapViewModel viewModel = activity.getScrapViewModel();
        ArrayList pinnedScraps = activity.getPagerAdapter().items;
        EditScrapBinding binding = activity.mBinding;
        // mBinding must have been assigned; otherwise this throws an uninitialized-property error
        // and nothing is saved.
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        // The title is read exactly as typed, with no trimming, so an empty box passes an empty
        // string.
        String title = binding.titleEdit.getText().toString();
        ScrapBook book = activity.scrapBook;
        // The scrap book is required; a null book throws before shareScrap is called.
        Intrinsics.checkNotNull(book);
        // The editing scrap is passed as is and may be null.
        // Once the draft is saved the editor closes.
        viewModel.shareScrap(pinnedScraps, title, book, activity.scrap, () -> {
            activity.finish();
            return Unit.INSTANCE;
        });
        return Unit.INSTANCE;
    }

    public ScrapSaveAction(EditScrapActivity activity) {
        this.activity = activity;
    }

    public final EditScrapActivity activity;
}
