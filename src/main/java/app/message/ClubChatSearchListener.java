/*
 * Text-change callback for the member search box in ClubChatDetailActivity. Once the query becomes
 * exactly empty, it shows the member panel again, refreshes the invite button and hides the search
 * results, the empty view and the clear button. Only the text argument matters; the three Integer
 * arguments are unboxed and ignored.
 */
package app.message;

import android.view.View;
import app.ui.binding.ClubChatDetailBinding;
import com.zhy.qianyan.ui.message.ClubChatDetailActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;

public final class ClubChatSearchListener implements Function4 {
    /**
     * The activity whose views are reset.
     */
    public final ClubChatDetailActivity activity;

    public ClubChatSearchListener(ClubChatDetailActivity clubChatDetailActivity) {
        this.activity = clubChatDetailActivity;
    }

    @Override
    public final Object invoke(Object a1, Object a2, Object a3, Object a4) {
        CharSequence charSequence = (CharSequence) a1;
        ((Integer) a2).intValue();
        ((Integer) a3).intValue();
        ((Integer) a4).intValue();
        int i = ClubChatDetailActivity.DEFAULT_FLAG;
        // Null or non-empty text changes nothing. Typing "a" leaves the search views as they are;
        // clearing back to "" resets them.
        if (charSequence == null || charSequence.length() != 0) {
            return Unit.INSTANCE;
        }
        ClubChatDetailActivity clubChatDetailActivity = this.activity;
        // Each binding read checks for null and throws UninitializedPropertyAccessException if the
        // view was never set up.
        ClubChatDetailBinding clubChatDetailBinding = clubChatDetailActivity.mBinding;
        if (clubChatDetailBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        clubChatDetailBinding.memberPanel.setVisibility(View.VISIBLE);
        // The invite button is updated right after the member panel becomes visible again.
        clubChatDetailActivity.updateInviteButton();
        ClubChatDetailBinding clubChatDetailBinding2 = clubChatDetailActivity.mBinding;
        if (clubChatDetailBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        clubChatDetailBinding2.searchResultList.setVisibility(View.GONE);
        ClubChatDetailBinding clubChatDetailBinding3 = clubChatDetailActivity.mBinding;
        if (clubChatDetailBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        clubChatDetailBinding3.searchEmptyView.setVisibility(View.GONE);
        ClubChatDetailBinding clubChatDetailBinding4 = clubChatDetailActivity.mBinding;
        if (clubChatDetailBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        clubChatDetailBinding4.clearButton.setVisibility(View.GONE);
        return Unit.INSTANCE;
    }
}
