/*
 * Routes a click to one of four actions chosen by the kind passed at construction, and casts the
 * shared target to the type that kind expects. Kind 0 toggles an edit-diary fragment's private
 * mode, with the switch to private gated on the signed-in account's VIP value. Kind 1 retries an
 * article page's adapter, kind 2 closes a friend screen, and any other kind runs a retry view
 * holder's listener. If the kind and target don't match, the click fails with a
 * ClassCastException.
 */
package app.diary;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.zhy.qianyan.R;
import com.zhy.qianyan.core.data.database.entity.AccountEntity;
import com.zhy.qianyan.ui.found.article.ArticleDetailActivity;
import com.zhy.qianyan.ui.message.FriendActivity;

import app.dialog2.AlertDialogBuilder;
import app.paging2.RetryViewHolder;
import app.push.PushState;
import app.signing.RequestSigner;
import app.ui.binding.FragmentEditDiaryBinding;

public final class ActionClickListener4 implements View.OnClickListener {
    /**
     * Selects the branch in onClick; every value above 2 falls to the retry-holder branch.
     */
    public final int kind;
    /**
     * Its runtime type must match kind, since each branch casts it without checking.
     */
    public final Object target;

    public ActionClickListener4(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                EditDiaryFragment editDiaryFragment = (EditDiaryFragment) this.target;
                // Only turning private mode on checks the account; turning it off is never gated.
                // Example: when isPrivate is true, the flag flips straight to false below.
                if (!editDiaryFragment.getViewModel().isPrivate()) {
                    AccountEntity accountEntity = RequestSigner.currentAccount;
                    // With no signed-in account the click is dropped and the mode stays unchanged.
                    if (accountEntity == null) {
                        return;
                    }
                    // A VIP value of 0 shows the limit dialog and breaks out, so the mode is not
                    // toggled. The positive button hands control to ScrapActionSupplier2 with this
                    // fragment.
                    if (accountEntity.getVip() == 0) {
                        MobclickAgent.onEvent(PushState.appContext, "vip_charge_4", "限制弹框");
                        Context context = editDiaryFragment.requireContext();
                        AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(context);
                        alertDialogBuilder.setMessage(editDiaryFragment.getString(R.string.edit_diary_private_message));
                        alertDialogBuilder.setPositiveText(R.string.must_use_vip_2);
                        alertDialogBuilder.setNegativeText(R.string.vip_charge_2);
                        alertDialogBuilder.positiveListener = new ScrapActionSupplier2(0, editDiaryFragment);
                        alertDialogBuilder.show();
                        break;
                    }
                }
                // The flag is flipped first, then the background, icon tint and text color are
                // restyled from the new value so the bar matches the state.
                editDiaryFragment.getViewModel().setPrivate(!editDiaryFragment.getViewModel().isPrivate());
                if (editDiaryFragment.getViewModel().isPrivate()) {
                    FragmentEditDiaryBinding binding = editDiaryFragment.binding;
                    binding.modeBackground.setBackgroundResource(R.drawable.ic_darkmode);
                    binding.modeIcon.setColorFilter(Color.parseColor("#FFFFFF"));
                    binding.modeText.setTextColor(Color.parseColor("#FFFFFF"));
                } else {
                    FragmentEditDiaryBinding binding = editDiaryFragment.binding;
                    binding.modeBackground.setBackgroundResource(R.drawable.ic_whitemode);
                    binding.modeIcon.setColorFilter(Color.parseColor("#F3C32A"));
                    binding.modeText.setTextColor(Color.parseColor("#A7A7A7"));
                    break;
                }
                break;
            case 1:
                ArticleDetailActivity articleDetailActivity = (ArticleDetailActivity) this.target;
                articleDetailActivity.getAdapter().retry();
                break;
            case 2:
                ((FriendActivity) this.target).finish();
                break;
            default:
                ((RetryViewHolder) this.target).getRetryListener().invoke();
                break;
        }
    }
}
