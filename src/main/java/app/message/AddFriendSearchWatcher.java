/*
 * Watches the add-friend search text and, once the text is null or blank, shows the empty layout
 * and hides the result layout. Non-blank text leaves both layouts unchanged, so showing results is
 * left to other code.
 */
package app.message;

import android.view.View;
import com.zhy.qianyan.ui.message.AddFriendActivity;

import app.ui.binding.AddFriendBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Text watcher: when the search input is empty or blank, shows the empty layout again.
 */
public final class AddFriendSearchWatcher implements Function4 {

    public final AddFriendActivity activity;

    public AddFriendSearchWatcher(AddFriendActivity addFriendActivity) {
        this.activity = addFriendActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        // Only the first argument is used; the three Integer arguments are unboxed and ignored, so
        // a null among them throws NullPointerException.
        CharSequence charSequence = (CharSequence) obj;
        ((Integer) obj2).intValue();
        ((Integer) obj3).intValue();
        ((Integer) obj4).intValue();
        // Whitespace such as "  " counts as blank, so clearing the field down to spaces also
        // brings back the empty layout.
        if (charSequence == null || StringsKt.isBlank(charSequence)) {
            AddFriendActivity addFriendActivity = this.activity;
            AddFriendBinding addFriendBinding = addFriendActivity.mBinding;
            if (addFriendBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                throw null;
            }
            // The binding is read and null-checked again before each of the two visibility
            // changes.
            addFriendBinding.emptyLayout.setVisibility(View.VISIBLE);
            AddFriendBinding addFriendBinding2 = addFriendActivity.mBinding;
            if (addFriendBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                throw null;
            }
            addFriendBinding2.resultLayout.setVisibility(View.GONE);
        }
        return Unit.INSTANCE;
    }
}
