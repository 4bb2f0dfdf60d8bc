/*
 * Click listener that hides the notice layout of a ChatRoomConversationActivity by setting it
 * GONE, so the layout no longer takes space in the screen.
 */
package app.message;

import android.view.View;

import com.zhy.qianyan.ui.message.ChatRoomConversationActivity;

import app.ui.binding.ChatRoomBinding;
import kotlin.jvm.internal.Intrinsics;

public final class ChatRoomNoticeHideClickListener implements View.OnClickListener {
    public final ChatRoomConversationActivity activity;

    public ChatRoomNoticeHideClickListener(ChatRoomConversationActivity chatRoomConversationActivity) {
        this.activity = chatRoomConversationActivity;
    }

    @Override
    public final void onClick(View view) {
        ChatRoomBinding chatRoomBinding = this.activity.mBinding;
        // A null mBinding throws Kotlin's uninitialized-property exception instead of hiding
        // anything.
        if (chatRoomBinding != null) {
            View noticeLayout = chatRoomBinding.noticeLayout;
            Intrinsics.checkNotNullExpressionValue(noticeLayout, "noticeLayout");
            noticeLayout.setVisibility(View.GONE);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
    }
}
