/*
 * Reacts to observed values for three screens as a one-argument function, with `kind` picking the
 * branch and `target` cast to that branch's screen. Kind 0 submits a typed search. Kind 1 switches
 * MineFragment between a retry hint and its filled shortcut grids. Every other kind consumes
 * diary-posting events on PersonalHomeActivity and either refreshes or opens a charge dialog.
 * Every path that finishes returns Unit.INSTANCE.
 */
package app.found;

import android.view.View;
import app.adapter.ShortcutAdapter;
import app.flags.ChargeDialogHelper;
import app.di.PostDiaryState;
import app.di.PostDiaryUiModel;
import app.event.Event;
import app.toast.ToastUtils;
import app.ui.binding.ProfileScreenBinding;

import com.zhy.qianyan.R;
import com.zhy.qianyan.core.data.model.ListShortcutIcon;
import com.zhy.qianyan.core.data.model.ShortcutIcon;
import com.zhy.qianyan.ui.found.FoundSearchActivity;
import com.zhy.qianyan.ui.personal.PersonalHomeActivity;

import java.util.List;

import app.mine.MineFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;


public final class ResultHandler implements Function1 {
    public final int kind;
    public final Object target;

    public ResultHandler(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                String str = (String) obj;
                int defaultType = FoundSearchActivity.DEFAULT_TYPE;
                Intrinsics.checkNotNullParameter(str, "it");
                // When StringsKt.isBlank accepts the text, only a toast is shown and nothing is searched or
                // saved.
                if (StringsKt.isBlank(str)) {
                    ToastUtils.showToast((FoundSearchActivity) this.target, R.string.search_find_cannot_empty);
                } else {
                    FoundSearchActivity foundSearchActivity = (FoundSearchActivity) this.target;
                    // The result view is shown first, and then the query is written through
                    // insertOrUpdateSearchRecord.
                    foundSearchActivity.showSearchResult(str);
                    foundSearchActivity.getViewModel().insertOrUpdateSearchRecord(str);
                }
                return Unit.INSTANCE;
            case 1:
                ListShortcutIcon listShortcutIcon = (ListShortcutIcon) obj;
                MineFragment mineFragment = (MineFragment) this.target;
                // A null shortcut list leads to the hint state: the hint is shown, and the footer
                // group and more icon are hidden.
                if (listShortcutIcon == null) {
                    ProfileScreenBinding profileScreenBinding = mineFragment.binding;
                    Intrinsics.checkNotNull(profileScreenBinding);
                    // Tapping the hint calls refreshData, which can later deliver a non-null list
                    // to the branch below.
                    profileScreenBinding.hintView.showWithListener(v -> mineFragment.refreshData());
                    ProfileScreenBinding profileScreenBinding2 = mineFragment.binding;
                    Intrinsics.checkNotNull(profileScreenBinding2);
                    profileScreenBinding2.footerGroup.setVisibility(View.GONE);
                    ProfileScreenBinding profileScreenBinding3 = mineFragment.binding;
                    Intrinsics.checkNotNull(profileScreenBinding3);
                    profileScreenBinding3.moreIcon.setVisibility(View.GONE);
                } else {
                    ProfileScreenBinding profileScreenBinding4 = mineFragment.binding;
                    Intrinsics.checkNotNull(profileScreenBinding4);
                    // With data, the hint is hidden and the footer group shown. moreIcon is hidden
                    // in both states.
                    profileScreenBinding4.hintView.setVisibility(View.GONE);
                    ProfileScreenBinding profileScreenBinding5 = mineFragment.binding;
                    Intrinsics.checkNotNull(profileScreenBinding5);
                    profileScreenBinding5.moreIcon.setVisibility(View.GONE);
                    ProfileScreenBinding profileScreenBinding6 = mineFragment.binding;
                    Intrinsics.checkNotNull(profileScreenBinding6);
                    profileScreenBinding6.footerGroup.setVisibility(View.VISIBLE);
                    // region1 feeds the icon adapter and region2 the entry adapter. A null region
                    // leaves that adapter's old items in place, while an empty region clears them.
                    List<ShortcutIcon> region1 = listShortcutIcon.getRegion1();
                    if (region1 != null) {
                        ShortcutAdapter shortcutAdapter = mineFragment.iconAdapterLazy.getValue();
                        shortcutAdapter.items.clear();
                        shortcutAdapter.items.addAll(region1);
                        shortcutAdapter.notifyDataSetChanged();
                    }
                    List<ShortcutIcon> region2 = listShortcutIcon.getRegion2();
                    if (region2 != null) {
                        ShortcutAdapter shortcutAdapter2 = mineFragment.entryAdapterLazy.getValue();
                        shortcutAdapter2.items.clear();
                        shortcutAdapter2.items.addAll(region2);
                        shortcutAdapter2.notifyDataSetChanged();
                    }
                    // bindAdverts runs only when a shortcut list arrived.
                    mineFragment.bindAdverts();
                }
                return Unit.INSTANCE;
            default:
                int defaultIndex = PersonalHomeActivity.NO_ID;
                PostDiaryUiModel postDiaryUiModel = (PostDiaryUiModel) obj;
                // A null model is ignored. Each of the two events is consumed only while its
                // hasBeenHandled flag is false.
                if (postDiaryUiModel == null) {
                    return Unit.INSTANCE;
                }
                PersonalHomeActivity personalHomeActivity = (PersonalHomeActivity) this.target;
                Event diaryEvent = postDiaryUiModel.personalHomeDiaryState;
                if (diaryEvent != null && !diaryEvent.hasBeenHandled) {
                    PostDiaryState postDiaryState = (PostDiaryState) diaryEvent.getContentIfNotHandled();
                    // Only state 6 on the diary event triggers refreshData. Other states are
                    // consumed with no action.
                    if (postDiaryState != null && postDiaryState.state == 6) {
                        personalHomeActivity.refreshData();
                    }
                }
                Event errorEvent = postDiaryUiModel.errorDialog;
                if (errorEvent != null && !errorEvent.hasBeenHandled) {
                    PostDiaryState postDiaryState2 = (PostDiaryState) errorEvent.getContentIfNotHandled();
                    // Only state 5 on the error event opens the charge dialog, passing along its
                    // code and message. Other states are consumed silently.
                    if (postDiaryState2 != null && postDiaryState2.state == 5) {
                        ChargeDialogHelper chargeDialogHelper = ChargeDialogHelper.INSTANCE;
                        chargeDialogHelper.showChargeDialogByCode(personalHomeActivity, postDiaryState2.code, postDiaryState2.message);
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
