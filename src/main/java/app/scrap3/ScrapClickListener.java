/*
 * Shared click handler whose kind picks both the action and the expected type of target: 0
 * dismisses a ScrapStickerPanelView through its callback, 1 marks a ScheduleCardDialog's schedule
 * finished and swaps its two icons, and any other value shows a ClubRankFragment's progress bar
 * and starts loading in its view model scope. A target of the wrong type for its kind fails the
 * cast on click.
 */
package app.scrap3;



import android.view.View;

import androidx.lifecycle.ViewModelKt;

import app.ui.binding.ClubRankBinding;
import app.ui.binding.ScheduleCardBinding;

import app.club.ClubRankFragment;
import app.club.ClubRankTabpageLoader;
import app.club.ClubRankViewModel;

import app.scrap5.ScheduleCardDialog;

import com.zhy.qianyan.view.scrap.bean.SchedulesCardBean;
import com.zhy.qianyan.view.scrap.panel.sticker.ScrapStickerPanelView;

import com.zhy.qianyan.view.scrap.panel.PanelCallback;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ScrapClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ScrapClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                PanelCallback callback = ((ScrapStickerPanelView) this.target).callback;
                // A panel without a callback ignores the click.
                if (callback != null) {
                    callback.onDismiss();
                }
                break;
            }
            case 1: {
                ScheduleCardDialog dialog = (ScheduleCardDialog) this.target;
                SchedulesCardBean bean = dialog.schedule;
                if (bean != null) {
                    bean.setFinished(true);
                }
                // The icons change even when schedule is null; the binding must exist or
                // checkNotNull throws, so the click must arrive while the dialog's view is alive.
                ScheduleCardBinding binding = dialog.binding;
                Intrinsics.checkNotNull(binding);
                binding.statusIcon.setImageResource(2131231611);
                ScheduleCardBinding binding2 = dialog.binding;
                Intrinsics.checkNotNull(binding2);
                binding2.finishedIcon.setImageResource(2131231610);
                break;
            }
            default: {
                ClubRankFragment fragment = (ClubRankFragment) this.target;
                ClubRankBinding binding = fragment.getBinding();
                Intrinsics.checkNotNull(binding);
                binding.progressBar.setVisibility(View.VISIBLE);
                ClubRankBinding binding2 = fragment.getBinding();
                Intrinsics.checkNotNull(binding2);
                binding2.progressBar.setProgress(100);
                ClubRankViewModel viewModel = fragment.getViewModel();
                // Launched in the view model's scope, so the load is tied to the view model's life
                // rather than the fragment's; DEFAULT starts it without waiting.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new ClubRankTabpageLoader(viewModel).run(continuation));
                break;
            }
        }
    }
}
