/*
 * Text-change callback with the four arguments of onTextChanged (text, start, before, count). It
 * colours the title bar's menu text grey when the group name is empty and red otherwise.
 */
package app.message;

import com.zhy.qianyan.R;
import com.zhy.qianyan.ui.message.EditGroupChatNameActivity;

import bindings.EditGroupNameBinding;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function4;

public final class GroupNameTextWatcher implements Function4 {
    public final EditGroupChatNameActivity activity;

    public GroupNameTextWatcher(EditGroupChatNameActivity editGroupChatNameActivity) {
        this.activity = editGroupChatNameActivity;
    }

    @Override
    public final Object invoke(Object obj, Object start, Object before, Object count) {
        CharSequence text = (CharSequence) obj;
        ((Integer) start).getClass();
        ((Integer) before).getClass();
        ((Integer) count).getClass();
        int defaultFlags = EditGroupChatNameActivity.defaultFlags;
        // With null text the callback returns early, and the colour stays as it was.
        if (text == null) {
            return Unit.INSTANCE;
        }
        int length = text.length();
        EditGroupChatNameActivity editGroupChatNameActivity = this.activity;
        // An empty name such as "" gives the grey colour, and any name such as "a" gives red.
        if (length == 0) {
            EditGroupNameBinding editGroupNameBinding = editGroupChatNameActivity.binding;
            if (editGroupNameBinding != null) {
                editGroupNameBinding.titleBar.setMenuTextColor(R.color.qy_color_ffb4b4b4);
            } else {
                // A null binding means the lateinit mBinding was never set, so the color cannot be
                // applied and this throws.
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                throw null;
            }
        } else {
            EditGroupNameBinding editGroupNameBinding = editGroupChatNameActivity.binding;
            if (editGroupNameBinding != null) {
                editGroupNameBinding.titleBar.setMenuTextColor(R.color.qy_color_red);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                throw null;
            }
        }
        return Unit.INSTANCE;
    }
}
