/*
 * Text-change callback for the remind-member search box, taking the onTextChanged argument shape
 * of text, start, before and count. It acts only when the text becomes empty: it hides the empty
 * hint, shows the recycler view and puts the full members list back into the adapter. Non-empty
 * text and null text leave the views untouched.
 */
package app.message;

import android.view.View;

import com.zhy.qianyan.ui.message.ChooseRemindMemberActivity;

import app.ui.binding.ChooseRemindMemberBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;

public final class SearchTextWatcher implements Function4 {
    public final ChooseRemindMemberActivity activity;

    public SearchTextWatcher(ChooseRemindMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object invoke(Object arg1, Object arg2, Object arg3, Object arg4) {
        CharSequence s = (CharSequence) arg1;
        // The three Integer arguments are unboxed, so a null one would throw NullPointerException.
        int start = ((Integer) arg2).intValue();
        int before = ((Integer) arg3).intValue();
        int count = ((Integer) arg4).intValue();
        int result = ChooseRemindMemberActivity.INITIAL_VALUE;
        // Length is checked only for non-null text, so a null s falls through to return Unit.
        if (s != null && s.length() == 0) {
            ChooseRemindMemberBinding binding = activity.binding;
            if (binding == null) {
                // An unset binding throws with the name mBinding; binding is re-read and
                // re-checked before the second use.
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                throw null;
            }
            binding.emptyView.setVisibility(View.GONE);
            binding = activity.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                throw null;
            }
            binding.recyclerView.setVisibility(View.VISIBLE);
            // Puts back the full members list and shows the recycler view while hiding emptyView.
            activity.getMemberAdapter().replaceAll(activity.members);
        }
        return Unit.INSTANCE;
    }
}
