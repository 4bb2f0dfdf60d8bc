/*
 * One click listener class serves four unrelated screens: kind picks the action, and target is
 * cast to that kind's screen type. Kind 0 reloads the personal home page, and kind 1 hides the
 * teen-mode diary editor's main button and stops its countdown. Kind 2 turns the location-card
 * input into a card on the current sticker, and any other kind closes the club search screen. A
 * target of the wrong type for its kind fails with a ClassCastException on click.
 */
package app.personal.home;

import kotlin.collections.CollectionsKt;
import android.os.CountDownTimer;
import android.view.View;

import app.scrap5.ScrapLocationCardDialogFragment;
import app.ui.binding.LocationCardBinding;

import com.zhy.qianyan.ui.club.ClubSearchActivity;
import com.zhy.qianyan.ui.personal.PersonalHomeActivity;
import com.zhy.qianyan.ui.teenager.TeenagerModeEditDiaryActivity;
import com.zhy.qianyan.view.scrap.bean.CardBean;
import com.zhy.qianyan.view.scrap.bean.StickerBean;

import app.toast.ToastUtils;


import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.jvm.internal.Intrinsics;


public final class ClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0: {
                PersonalHomeActivity activity = (PersonalHomeActivity) target;
                activity.showLoading();
                // Loading is shown before the coroutine starts. The coroutine runs in the
                // activity's lifecycle scope, so it is cancelled if the activity is destroyed
                // mid-load.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PersonalHomeActivity.LoadPersonalHomeCoroutine(activity));
                break;
            }
            case 1: {
                TeenagerModeEditDiaryActivity.hideMainButton((TeenagerModeEditDiaryActivity) target);
                CountDownTimer t = ((TeenagerModeEditDiaryActivity) target).countDownTimer;
                // The timer may never have been created, so a null timer is skipped.
                if (t != null) t.cancel();
                break;
            }
            case 2: {
                ScrapLocationCardDialogFragment dialog = (ScrapLocationCardDialogFragment) target;
                LocationCardBinding scrapCardBinding = dialog.getBinding();
                Intrinsics.checkNotNull(scrapCardBinding);

                String text = scrapCardBinding.input.getText().toString();
                // Empty input only shows a toast and keeps the dialog open. Any non-empty text
                // dismisses the dialog, even when there is no sticker or no callback.
                if (text.length() == 0) {
                    ToastUtils.showToast(dialog, "您还没有输入任何内容~");
                } else {
                    StickerBean sticker = dialog.getSticker();
                    if (sticker != null) {
                        // The card carries only the typed text; every other argument is an empty
                        // string, 0.0, false, an empty list or 0L.
                        CardBean card = new CardBean(text, "", 0.0d, 0.0d, false, "", CollectionsKt.emptyList(), 0L);
                        sticker.setCard(card);
                        Function1 callback = dialog.getCallback();
                        // The callback receives the same sticker object, which now holds the new
                        // card.
                        if (callback != null) callback.invoke(sticker);
                    }

                    dialog.dismiss();
                }
                break;
            }
            default: {
                ((ClubSearchActivity) target).finish();
                break;
            }
        }
    }
}
