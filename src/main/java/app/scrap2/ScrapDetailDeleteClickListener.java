/*
 * Click listener for a scrap detail screen that hides the bottom bar, then launches
 * LoadBookSuspend for the captured book once the activity is started.
 */
package app.scrap2;

import android.view.View;

import app.ui.binding.ScrapDetailBinding;
import com.zhy.qianyan.core.data.model.ScrapBook;
import com.zhy.qianyan.ui.scrap.ScrapDetailActivity;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.LifecycleOwnerKt;

public final class ScrapDetailDeleteClickListener implements View.OnClickListener {
    public final ScrapDetailActivity $activity;
    public final ScrapBook $scrapBook;

    /**
     * The book comes first and the activity second, the reverse of the field order.
     */
    public ScrapDetailDeleteClickListener(ScrapBook scrapBook, ScrapDetailActivity scrapDetailActivity) {
        this.$activity = scrapDetailActivity;
        this.$scrapBook = scrapBook;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ScrapDetailActivity scrapDetailActivity = this.$activity;
        // The binding must be set before any click, or this access throws.
        ScrapDetailBinding scrapDetailBinding = scrapDetailActivity.binding;
        if (scrapDetailBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        // 8 is View.GONE; the bar is hidden at once, while the suspend block waits until the
        // activity is at least STARTED.
        scrapDetailBinding.bottomBar.setVisibility(8);
        LifecycleOwnerKt.getLifecycleScope(scrapDetailActivity).launchWhenStarted(new ScrapDetailActivity.LoadBookSuspend(scrapDetailActivity, this.$scrapBook, null));
    }
}
