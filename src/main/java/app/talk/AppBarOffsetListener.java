/*
 * Reacts to each app bar scroll offset on the talk detail screen. It stores the offset on the
 * activity and enables pull-to-refresh only while the header is fully expanded. It switches the
 * toolbar between an expanded look and a collapsed look once less than 100dp of the header is
 * still visible. The collapsed look shows the talk name as a title, a white toolbar background and
 * a dark status bar, while the expanded look clears the title and the background. Every binding
 * read throws if the activity's binding is not yet set, so the listener must only receive offsets
 * after it is.
 */
package app.talk;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.zhy.qianyan.core.data.model.TalkInfo;
import com.zhy.qianyan.ui.found.talk.TalkDetailActivity;

import app.signing.DensityUtils;
import app.database.util.AndroidUtilsKt;
import kotlin.Lazy;
import app.ui.binding.TalkDetailBinding;
import kotlin.jvm.internal.Intrinsics;

public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final TalkDetailActivity activity;
    /**
     * Supplies the title text and the owner id that picks the action icon.
     */
    public final TalkInfo talkInfo;

    public AppBarOffsetListener(TalkInfo talkInfo, TalkDetailActivity talkDetailActivity) {
        this.activity = talkDetailActivity;
        this.talkInfo = talkInfo;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        TalkDetailBinding binding;
        TalkDetailBinding binding2;
        TalkDetailBinding binding3;
        TalkDetailBinding binding4;
        TalkDetailBinding binding5;
        TalkDetailBinding binding6;
        TalkDetailBinding binding7;
        TalkDetailBinding binding8;
        TalkDetailBinding binding9;
        TalkDetailBinding binding10;
        TalkDetailBinding binding11;
        TalkDetailBinding binding12;
        TalkDetailBinding binding13;
        TalkDetailActivity talkDetailActivity = this.activity;
        // The offset is stored before anything else, so other activity code can read the latest
        // value; AppBarLayout reports 0 when fully expanded and negative values as it collapses.
        talkDetailActivity.verticalOffset = i;
        // Pull-to-refresh is enabled only at offset 0, when the header is fully expanded.
        if (i >= 0) {
            binding13 = talkDetailActivity.binding;
            if (binding13 != null) {
                binding13.swipeRefreshLayout.setEnabled(true);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                throw null;
            }
        } else {
            binding = talkDetailActivity.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                throw null;
            }
            SwipeRefreshLayout swipeRefreshLayout = binding.swipeRefreshLayout;
            // A refresh that is already running is left enabled, and only an idle layout is
            // disabled while collapsing.
            if (!swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setEnabled(false);
            }
        }
        binding2 = talkDetailActivity.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        int height = binding2.appBarLayout.getHeight();
        binding3 = talkDetailActivity.binding;
        if (binding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        // Gives the pixels of the collapsible header still shown above the pinned toolbar. For
        // example, an app bar of 900px with a toolbar minimum of 200px and an offset of -450 gives
        // 250px; at 3x density 100dp is 300px, and since 250 < 300 the collapsed look is chosen.
        int visibleHeight = height - binding3.toolbarLayout.getMinimumHeight() + i;
        int b = DensityUtils.dp2px(100);
        TalkInfo talkInfo = this.talkInfo;
        // Once less than 100dp of the header remains, show the title bar.
        if (visibleHeight < b) {
            binding10 = talkDetailActivity.binding;
            if (binding10 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                throw null;
            }
            binding10.titleText.setText("#" + talkInfo.getName() + "#");
            binding11 = talkDetailActivity.binding;
            if (binding11 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                throw null;
            }
            binding11.backButton.setImageResource(2131231321);
            binding12 = talkDetailActivity.binding;
            if (binding12 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                throw null;
            }
            binding12.shareButton.setImageResource(2131231601);
            binding13 = talkDetailActivity.binding;
            if (binding13 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                throw null;
            }
            int userId = talkInfo.getUserId();
            // Owner check: when the current user id is null or differs from the talk's userId, the
            // non-owner icon is used, and only a match selects the owner icon. The expanded branch
            // repeats this check with its own pair of icons.
            Lazy lazy2 = talkDetailActivity.currentUserId;
            Integer num = (Integer) lazy2.getValue();
            binding13.actionButton.setImageResource((num == null || userId != num.intValue()) ? 2131231464 : 2131231398);
            binding4 = talkDetailActivity.binding;
            if (binding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                throw null;
            }
            // The white background pairs with the dark status bar set at the end of this method.
            binding4.toolbarBackground.setBackgroundColor(talkDetailActivity.getResources().getColor(android.R.color.white));
        } else {
            binding5 = talkDetailActivity.binding;
            if (binding5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                throw null;
            }
            binding5.titleText.setText("");
            binding6 = talkDetailActivity.binding;
            if (binding6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                throw null;
            }
            binding6.backButton.setImageResource(2131231322);
            binding7 = talkDetailActivity.binding;
            if (binding7 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                throw null;
            }
            binding7.shareButton.setImageResource(2131231605);
            binding8 = talkDetailActivity.binding;
            if (binding8 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                throw null;
            }
            int userId2 = talkInfo.getUserId();
            Lazy lazy22 = talkDetailActivity.currentUserId;
            Integer num2 = (Integer) lazy22.getValue();
            binding8.actionButton.setImageResource((num2 == null || userId2 != num2.intValue()) ? 2131231468 : 2131231400);
            binding9 = talkDetailActivity.binding;
            if (binding9 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                throw null;
            }
            // Clearing the background lets the header content show through the toolbar while it is
            // expanded.
            binding9.toolbarBackground.setBackground(null);
        }
        boolean z = false;
        // Uses the same threshold as the look switch above, so the dark status bar icons appear
        // exactly when the white collapsed toolbar is shown.
        if (visibleHeight < DensityUtils.dp2px(100)) {
            z = true;
        }
        AndroidUtilsKt.setStatusBarDarkMode(talkDetailActivity, z, true);
    }
}
