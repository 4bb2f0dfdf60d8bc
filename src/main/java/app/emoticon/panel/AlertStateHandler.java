package app.emoticon.panel;

import app.chat.sticker.ProfileSnapshot;
import app.chat.sticker.StickerUiModel;
import app.event.Event;
import app.toast.ToastUtils;
import app.ui.binding.PkAlertBinding;

import android.view.View;

import Bb.l_2;

import nb.s_2;

public final class AlertStateHandler implements l_2 {
    public final UploadStickersFragment host;

    public AlertStateHandler(UploadStickersFragment host) {
        this.host = host;
    }

    @Override
    public final Object m(Object o) {
        StickerUiModel it = (StickerUiModel) o;
        s_2 result;
        // A null model is ignored and leaves the fragment's views as they are.
        if (it == null) {
            result = s_2.a;
        } else {
            UploadStickersFragment fragment = this.host;
            if (it.showProgress) {
                fragment.showUploadProgress();
            }

            // Both events are checked on every update, so one model can trigger both the success
            // and the failure handling.
            Event success = it.onUploadSuccess;
            if (success != null && !success.handled && success.getContentIfNotHandled() != null) {
                fragment.showHostProgress();
                ProfileSnapshot helper = fragment.stickerAdapterHelper;
                if (helper != null) {
                    PkAlertBinding binding = helper.holder.binding;
                    View alertLayout = binding.alertLayout;
                    alertLayout.setVisibility(8);
                }
            }

            Event failure = it.onUploadFail;
            if (failure != null && !failure.handled) {
                String message = (String) failure.getContentIfNotHandled();
                // A failure with null content shows no toast and does not call showHostProgress.
                if (message != null) {
                    fragment.showHostProgress();
                    ToastUtils.showToast(fragment, message);
                }
            }

            result = s_2.a;
        }

        return result;
    }
}
