/*
 * Turns model updates into screen changes for two screens, chosen by the type given to the
 * constructor: 0 drives the club title screen and any other value drives the black list screen.
 * Each call takes the one-shot events it finds in the model, each consumed at most once, and
 * handles them in a fixed order: list loaded, list failed, save succeeded and save failed for
 * titles, or remove succeeded and remove failed for the black list. The title branch writes
 * selectedIndex, pendingIndex and resultChanged on the activity, and ClubTitleSelectListener reads
 * and updates selectedIndex later.
 */
package app.message;

import androidx.appcompat.widget.SwitchCompat;

import com.zhy.qianyan.core.data.bean.ChooseBean;
import com.zhy.qianyan.core.data.model.ClubTitle;
import com.zhy.qianyan.core.data.model.ClubTitleListResponse;
import com.zhy.qianyan.ui.base.BaseActivity;
import com.zhy.qianyan.ui.message.ClubTitleActivity;
import com.zhy.qianyan.ui.setting.black.BlackListActivity;

import java.util.ArrayList;
import java.util.Collection;

import adapter.ClubTitleAdapter;
import app.blacklist.BlackUiModel;
import app.ui.binding.ClubTitleBinding;
import app.event.Event;
import app.toast.ToastUtils;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * UI state observer for the club title screen (type 0) and the black list screen (other types).
 */
public final class ClubTitleDataHandler implements Function1 {

    /**
     * Only 0 selects the club title branch; any other value, for example 1, treats the argument as
     * a BlackUiModel.
     */
    public final int type;

    public final BaseActivity activity;

    public ClubTitleDataHandler(BaseActivity baseActivity, int type) {
        this.type = type;
        this.activity = baseActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unitValue = Unit.INSTANCE;
        // Position counter for the loop over the user's own titles, starting at the first item.
        int index = 0;
        BaseActivity baseActivity = this.activity;
        switch (this.type) {
            case 0:
                // A null model leaves the screen unchanged.
                MessageUiModel messageUiModel = (MessageUiModel) obj;
                if (messageUiModel == null) {
                    return unitValue;
                }
                ClubTitleActivity clubTitleActivity = (ClubTitleActivity) baseActivity;
                // Loading is only shown here. The list, list error, save and save error branches
                // hide it.
                if (messageUiModel.showProgress) {
                    clubTitleActivity.showLoading();
                }
                // Loading is hidden whenever content arrives, even when the lists below turn out
                // empty.
                Event oneShotEvent = messageUiModel.getClubTitleListSuccess;
                if (oneShotEvent != null && !oneShotEvent.hasBeenHandled) {
                    ClubTitleListResponse content = (ClubTitleListResponse) oneShotEvent.getContentIfNotHandled();
                    if (content != null) {
                        clubTitleActivity.hideLoading();
                        // Both lists must be non-empty; if either is empty nothing is filled and
                        // the switch is left as it was.
                        if (!content.getClubTitleList().isEmpty() && !content.getMineTitleList().isEmpty()) {
                            ArrayList arrayList = new ArrayList();
                            // Each of the user's own titles is wrapped in a ChooseBean, and only
                            // the one whose id equals the selected title id is marked as chosen.
                            for (Object mineTitle : content.getMineTitleList()) {
                                int nextIndex = index + 1;
                                // Guard against the int counter wrapping negative on an enormous
                                // list.
                                if (index < 0) {
                                    CollectionsKt.throwIndexOverflow();
                                    throw null;
                                }
                                ClubTitle clubTitle = (ClubTitle) mineTitle;
                                ChooseBean chooseBean;
                                // With own title ids [5, 8, 9] and selected id 8, selectedIndex
                                // becomes 1 (a position) while pendingIndex becomes 8 (a title
                                // id).
                                if (clubTitle.getId() == content.getSelectedTitleId()) {
                                    clubTitleActivity.selectedIndex = index;
                                    clubTitleActivity.pendingIndex = content.getSelectedTitleId();
                                    chooseBean = new ChooseBean(clubTitle, true);
                                } else {
                                    chooseBean = new ChooseBean(clubTitle, false);
                                }
                                arrayList.add(chooseBean);
                                index = nextIndex;
                            }
                            // The adapter holds the user's own titles as choosable items, and the
                            // list adapter shows the club's full title list.
                            clubTitleActivity.getAdapter().replaceAll(arrayList);
                            clubTitleActivity.getListAdapter().replaceAll((Collection) content.getClubTitleList());
                            // nothing selected yet: select the first title
                            if (clubTitleActivity.selectedIndex == -1) {
                                ((ChooseBean) CollectionsKt.first(clubTitleActivity.getAdapter().getItems())).setChoose(true);
                                // Only row 0 is redrawn, because only that item's choose flag
                                // changed.
                                clubTitleActivity.getAdapter().notifyItemChanged(0);
                                clubTitleActivity.selectedIndex = 0;
                                // When no title matched, both values point at the first own title,
                                // for example id 5 at position 0.
                                clubTitleActivity.pendingIndex = ((ClubTitle) ((ChooseBean) CollectionsKt.first(clubTitleActivity.getAdapter().getItems())).getData()).getId();
                            }
                            ClubTitleBinding clubTitleBinding = clubTitleActivity.binding;
                            if (clubTitleBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                                throw null;
                            }
                            // Only enableTitle equal to 1 turns the switch on; 0 or any other
                            // value turns it off.
                            clubTitleBinding.titleSwitch.setChecked(content.getEnableTitle() == 1);
                        }
                    }
                }
                // A load failure hides loading and shows the message as a toast.
                Event oneShotEvent2 = messageUiModel.getClubTitleListFail;
                if (oneShotEvent2 != null && !oneShotEvent2.hasBeenHandled) {
                    String content2 = (String) oneShotEvent2.getContentIfNotHandled();
                    if (content2 != null) {
                        clubTitleActivity.hideLoading();
                        ToastUtils.showToast(clubTitleActivity, content2);
                    }
                }
                Event oneShotEvent3 = messageUiModel.setClubTitleSuccess;
                // A successful save sets resultChanged and leaves the screen only when loaded is
                // true.
                if (oneShotEvent3 != null && !oneShotEvent3.hasBeenHandled && (Unit) oneShotEvent3.getContentIfNotHandled() != null) {
                    clubTitleActivity.hideLoading();
                    clubTitleActivity.resultChanged = true;
                    if (clubTitleActivity.loaded) {
                        clubTitleActivity.onBackPressed();
                    }
                }
                Event oneShotEvent4 = messageUiModel.setClubTitleFail;
                // A failed save hides loading and shows the message as a toast before the switch
                // check below.
                if (oneShotEvent4 != null && !oneShotEvent4.hasBeenHandled) {
                    String content3 = (String) oneShotEvent4.getContentIfNotHandled();
                    if (content3 != null) {
                        clubTitleActivity.hideLoading();
                        ToastUtils.showToast(clubTitleActivity, content3);
                        // saving failed while staying: undo the switch change
                        if (!clubTitleActivity.loaded) {
                            // Flips the switch back, which assumes the failed save came from a
                            // switch toggle that had already changed its state.
                            ClubTitleBinding clubTitleBinding2 = clubTitleActivity.binding;
                            if (clubTitleBinding2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                                throw null;
                            }
                            SwitchCompat switchCompat = clubTitleBinding2.titleSwitch;
                            switchCompat.setChecked(!switchCompat.isChecked());
                        }
                    }
                }
                return unitValue;
            default:
                // Black list branch; a null model is ignored.
                BlackUiModel blackUiModel = (BlackUiModel) obj;
                if (blackUiModel == null) {
                    return unitValue;
                }
                BlackListActivity blackListActivity = (BlackListActivity) baseActivity;
                Event oneShotEvent5 = blackUiModel.getRemoveBlackUserSuccess();
                // Success shows a fixed toast and calls request to load the list again, so the
                // removed user drops out.
                if (oneShotEvent5 != null && !oneShotEvent5.hasBeenHandled && (Integer) oneShotEvent5.getContentIfNotHandled() != null) {
                    ToastUtils.showToast(blackListActivity, "移除成功");
                    blackListActivity.request();
                }
                Event oneShotEvent6 = blackUiModel.getRemoveBlackUserError();
                // An error string is only shown as a toast; the list is not reloaded.
                if (oneShotEvent6 != null && !oneShotEvent6.hasBeenHandled) {
                    String content4 = (String) oneShotEvent6.getContentIfNotHandled();
                    if (content4 != null) {
                        ToastUtils.showToast(blackListActivity, content4);
                    }
                }
                return unitValue;
        }
    }
}
