/*
 * Observer for the upload-stickers screen's StickerUiModel state. It shows the activity loading
 * indicator while a progress state arrives. It consumes a pending success event to hide that
 * loading and the sticker action popup. It consumes a pending failure event to hide the loading
 * and toast its message.
 */
package app.emoticon.panel;

import app.chat.sticker.ProfileSnapshot;
import app.chat.sticker.StickerUiModel;
import app.event.Event;
import app.toast.ToastUtils;
import app.ui.binding.PkAlertBinding;

import android.view.View;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;



public final class AlertStateHandler implements Function1 {
    public final UploadStickersFragment host;

    public AlertStateHandler(UploadStickersFragment host) {
        this.host = host;
    }

    @Override
    public final Object invoke(Object o) {
        StickerUiModel it = (StickerUiModel) o;
        Unit result;
        if (it == null) {
            result = Unit.INSTANCE;
        } else {
            UploadStickersFragment fragment = this.host;
            // A model with showProgress false does not hide the loading indicator; only the two
            // events below hide it.
            if (it.showProgress) {
                fragment.showActivityLoading();
            }

            Event success = it.onUploadSuccess;
            // The success content is fetched only to check that it is non-null, and its value is
            // otherwise unused; a success event with null content leaves the loading indicator
            // showing.
            if (success != null && !success.hasBeenHandled && success.getContentIfNotHandled() != null) {
                fragment.hideActivityLoading();
                ProfileSnapshot helper = fragment.getStickerAdapterHelper();
                // With no helper, the loading indicator is still hidden; only the popup step is
                // skipped.
                if (helper != null) {
                    PkAlertBinding binding = helper.getHolder().binding;
                    View alertLayout = binding.alertLayout;
                    alertLayout.setVisibility(View.GONE);
                }
            }

            Event failure = it.onUploadFail;
            if (failure != null && !failure.hasBeenHandled) {
                String message = (String) failure.getContentIfNotHandled();
                // A failure with null content shows no toast and does not hide the loading.
                if (message != null) {
                    fragment.hideActivityLoading();
                    ToastUtils.showToast(fragment, message);
                }
            }

            result = Unit.INSTANCE;
        }

        return result;
    }
}
