/*
 * One-argument callback whose variant selects its behaviour. Variant 0 closes the scrap book
 * editor on a view click. Variant 1 reacts to a chat mute screen's message UI state: it shows
 * progress when asked, hides it when a success or failure event yields content, and on failure may
 * flip the switch back and toast the error. Any other value updates a gift fragment's selection,
 * which allows several gifts in group chat and one otherwise, then refreshes the list and total
 * price.
 */
package app.scrap2;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import app.chat.sticker.ChatMuteFragment;
import app.event.Event;
import app.gift.GiftType;
import app.gift.GiveGiftFragment;
import app.message.MessageUiModel;
import app.toast.ToastUtils;
import app.ui.binding.ViewPairBinding;
import com.zhy.qianyan.core.data.model.GiftInfo;
import com.zhy.qianyan.ui.scrap.EditScrapBookActivity;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class ScrapEventHandler implements Function1 {
    public final int variant;
    public final Object target;

    public ScrapEventHandler(int variant, Object target) {
        this.variant = variant;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object input) {
        Object target = this.target;
        switch (this.variant) {
            case 0:
                View it = (View) input;
                int code = EditScrapBookActivity.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(it, "");
                ((EditScrapBookActivity) target).finish();
                return Unit.INSTANCE;
            case 1:
                MessageUiModel messageUiModel = (MessageUiModel) input;
                Unit unit = Unit.INSTANCE;
                // A null state is ignored and Unit is returned.
                if (messageUiModel != null) {
                    ChatMuteFragment chatMuteFragment = (ChatMuteFragment) target;
                    if (messageUiModel.showProgress) {
                        chatMuteFragment.showHostProgress();
                    }
                    Event<String> event = messageUiModel.editGroupInfoSuccess;
                    // Progress hides only when the success event is not yet handled and yields
                    // non-null content.
                    if (event != null && !event.hasBeenHandled && event.getContentIfNotHandled() != null) {
                        chatMuteFragment.hideHostProgress();
                    }
                    Event<String> event2 = messageUiModel.editGroupInfoFail;
                    // The failure content is read as a String; a null string leaves progress and
                    // the switch unchanged.
                    if (event2 != null && !event2.hasBeenHandled) {
                        Object content = event2.getContentIfNotHandled();
                        String str = (String) content;
                        if (str != null) {
                            chatMuteFragment.hideHostProgress();
                            // revert the switch the user just toggled
                            if (chatMuteFragment.pendingCount == 2) {
                                // Only when pendingCount is 2 is the binding's second view, a
                                // SwitchCompat, set to the inverse of its current state, so
                                // checked becomes unchecked.
                                ViewPairBinding viewPairBinding = chatMuteFragment.getBinding();
                                Intrinsics.checkNotNull(viewPairBinding);
                                ViewPairBinding viewPairBinding2 = chatMuteFragment.getBinding();
                                Intrinsics.checkNotNull(viewPairBinding2);
                                ((SwitchCompat) viewPairBinding.second).setChecked(!((SwitchCompat) viewPairBinding2.second).isChecked());
                            }
                            // The failure text is shown as a toast whether or not the switch was
                            // flipped.
                            ToastUtils.showToast(chatMuteFragment, str);
                        }
                    }
                }
                return unit;
            default:
                GiftInfo it2 = (GiftInfo) input;
                Intrinsics.checkNotNullParameter(it2, "");
                GiveGiftFragment giveGiftFragment = (GiveGiftFragment) target;
                GiftType sourceType = giveGiftFragment.getSourceType();
                GiftType giftType = GiftType.GROUP_CHAT;
                ArrayList arrayList = giveGiftFragment.selectedGifts;
                // Group chat keeps a multi-gift selection list.
                if (sourceType == giftType) {
                    // Tapping the only selected gift again returns early, so that last selection
                    // cannot be cleared by tapping it.
                    if (arrayList.size() == 1) {
                        GiftInfo giftInfo = (GiftInfo) CollectionsKt.firstOrNull(arrayList);
                        if (giftInfo != null && giftInfo.getId() == it2.getId() && it2.getState()) {
                            return Unit.INSTANCE;
                        }
                    }
                    // Any other tap flips the gift's state and adds or removes it. For example,
                    // with A and B selected, tapping A unselects and removes it, leaving B.
                    it2.setState(!it2.getState());
                    if (it2.getState()) {
                        arrayList.add(it2);
                    } else {
                        arrayList.remove(it2);
                    }
                } else {
                    // Outside group chat, selection is single: every listed gift is unselected and
                    // the list cleared, then the tapped gift is selected alone, even if it was
                    // already selected.
                    for (Object gift : arrayList) {
                        ((GiftInfo) gift).setState(false);
                    }
                    arrayList.clear();
                    it2.setState(true);
                    arrayList.add(it2);
                }
                // After every change, the whole list is redrawn and the total price is recomputed.
                giveGiftFragment.getAdapter().notifyDataSetChanged();
                giveGiftFragment.updateTotalPrice();
                return Unit.INSTANCE;
        }
    }
}
