package app.chat.sticker;

import android.view.View;

import androidx.lifecycle.ViewModelKt;

import app.ui.binding.PkAlertBinding;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class RetryClickListener implements View.OnClickListener {
    public final StickerPickerDialog dialog;
    public final int targetId;

    public RetryClickListener(StickerPickerDialog stickerPickerDialog, int targetId) {
        this.dialog = stickerPickerDialog;
        this.targetId = targetId;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        StickerPickerDialog pickerDialog = this.dialog;
        PkAlertBinding binding = pickerDialog.binding;
        Intrinsics.checkNotNull(binding);
        // The menu is hidden before the request starts, so a second tap cannot start it again.
        binding.menuContainer.setVisibility(View.GONE);
        ChatStickerViewModel viewModel = pickerDialog.getViewModel();
        // Launched in the view-model scope, so the collect request continues through view changes
        // and is cancelled when the view model is cleared. Its outcome reaches the dialog through
        // the view model's state.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> CollectStickerContinuationKt.collectSticker(viewModel, targetId, () -> Unit.INSTANCE, message -> Unit.INSTANCE, continuation));
    }
}
