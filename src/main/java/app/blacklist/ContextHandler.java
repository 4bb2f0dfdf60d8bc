/*
 * One-argument Kotlin callback whose kind picks both the input type and the activity subclass the
 * host must be. Kind 0 takes PagingData and submits it to a BlackListActivity's adapter. Any other
 * kind takes an AccountEntity and fills a TeenagerModeVipActivity's diary time text and progress
 * bar from it. A null input changes nothing in either branch.
 */
package app.blacklist;

import androidx.lifecycle.Lifecycle;

import android.graphics.drawable.Drawable;



import app.ui.binding.TeenagerModeVipBinding;

import com.zhy.qianyan.core.data.database.entity.AccountEntity;
import com.zhy.qianyan.ui.base.BaseActivity;
import com.zhy.qianyan.ui.setting.black.BlackListActivity;
import com.zhy.qianyan.ui.teenager.TeenagerModeVipActivity;

import java.util.Arrays;
import androidx.core.content.ContextCompat;
import androidx.paging.PagingData;
import androidx.paging.PagingDataAdapter;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;


public final class ContextHandler implements Function1 {
    /**
     * Must match the host: kind 0 needs a BlackListActivity, any other value a
     * TeenagerModeVipActivity, or the casts below throw ClassCastException.
     */
    public final int kind;
    public final BaseActivity activity;

    public ContextHandler(BaseActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object o) {
        BaseActivity host = this.activity;
        switch (this.kind) {
            case 0:
                {
                    PagingData pagingData = (PagingData) o;
                    Unit result;
                    if (pagingData == null) {
                        result = Unit.INSTANCE;
                    } else {
                        BlackListActivity blackListActivity = (BlackListActivity) host;
                        PagingDataAdapter adapter = blackListActivity.getAdapter();
                        Lifecycle lifecycle = blackListActivity.getLifecycle();
                        // The lifecycle-bound form of submitData lets the paging library stop
                        // collecting this data when the activity's lifecycle is destroyed.
                        adapter.submitData(lifecycle, pagingData);
                        result = Unit.INSTANCE;
                    }
                    return result;
                }
            default:
                {
                    AccountEntity account = (AccountEntity) o;
                    if (account != null) {
                        // Integer division drops the remainder, so a sum of 150 gives 2 and a sum
                        // of 59 gives 0.
                        int sumOver60 = account.getTeenagerModeDiaryNumSum() / 60;
                        TeenagerModeVipActivity vipActivity = (TeenagerModeVipActivity) host;
                        TeenagerModeVipBinding binding = vipActivity.binding;
                        String format = vipActivity.getString(2131952784);
                        // Copying the two-element array to length 2 keeps the same two values;
                        // they fill the format string in order: the quotient first, then the raw
                        // sum.
                        String text = String.format(format,
                                Arrays.copyOf(new Object[]{sumOver60, account.getTeenagerModeDiaryNumSum()}, 2));
                        binding.diaryTimeText.setText(text);
                        // The division is done in float and the cast truncates, so 30 of 150 gives
                        // 0.2 × 100 = 20. A zero sum makes the quotient NaN or infinite, which the
                        // int cast turns into 0 or Integer.MAX_VALUE.
                        int percent = (int) ((float) account.getTeenagerModeDiaryNum() / account.getTeenagerModeDiaryNumSum() * 100);
                        Drawable thumb;
                        // A percent of zero or below gets one thumb drawable; any positive percent
                        // gets the other.
                        if (percent <= 0) {
                            TeenagerModeVipBinding thumbBinding = vipActivity.binding;
                            thumb = ContextCompat.getDrawable(vipActivity, 2131231940);
                            thumbBinding.diaryProgress.setThumb(thumb);
                        } else {
                            TeenagerModeVipBinding thumbBinding = vipActivity.binding;
                            thumb = ContextCompat.getDrawable(vipActivity, 2131231939);
                            thumbBinding.diaryProgress.setThumb(thumb);
                        }

                        // Small non-zero progress is shown as at least 3 so it stays visible
                        if (1 <= percent && percent < 4) {
                            TeenagerModeVipBinding progressBinding = vipActivity.binding;
                            // For example, 1% or 2% is drawn as 3, a 0% bar stays empty, and 4%
                            // and above are drawn as computed.
                            progressBinding.diaryProgress.setProgress(3);
                        } else {
                            TeenagerModeVipBinding progressBinding = vipActivity.binding;
                            progressBinding.diaryProgress.setProgress(percent);
                        }
                    }

                    return Unit.INSTANCE;
                }
        }
    }
}
