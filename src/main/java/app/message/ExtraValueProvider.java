/*
 * Supplier whose mode chooses between a chat room screen's session id and a photo dialog's gif
 * flag; the held owner is cast to match the mode.
 */
package app.message;

import android.os.Bundle;

import com.zhy.qianyan.ui.message.ChatRoomDetailActivity;

import app.dialog2.ChoosePhotoDialogFragment;
import kotlin.jvm.functions.Function0;

public final class ExtraValueProvider implements Function0 {
    public final int mode;
    public final Object owner;

    public ExtraValueProvider(int i, Object obj) {
        this.mode = i;
        this.owner = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                int initMarker = ChatRoomDetailActivity.INIT_MARKER;
                ChatRoomDetailActivity chatRoomDetailActivity = (ChatRoomDetailActivity) this.owner;
                String stringExtra = chatRoomDetailActivity.getIntent().getStringExtra("session_id");
                // A missing session_id extra yields an empty string, so callers never receive null
                // from this branch.
                return stringExtra == null ? "" : stringExtra;
            default:
                ChoosePhotoDialogFragment choosePhotoDialogFragment = (ChoosePhotoDialogFragment) this.owner;
                Bundle arguments = choosePhotoDialogFragment.getArguments();
                // A missing arguments bundle and a missing gif key both yield false.
                return Boolean.valueOf(arguments != null ? arguments.getBoolean("gif", false) : false);
        }
    }
}
