/*
 * Click listener chosen by kind. Kind 0 dismisses a growth dialog. Any other kind builds a web
 * share for a club invite and opens the share dialog over the club fragment. The link combines the
 * base web URL with the signed-in user id and the fragment's message id.
 */
package app.dialog2;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.club.ClubInviteFragment;
import app.share.ShareMappersKt;
import app.signing.RequestSigner;
import com.zhy.qianyan.core.data.database.entity.AccountEntity;
import com.zhy.qianyan.utils.share.ShareWebsite;
import kotlin.jvm.internal.Intrinsics;

public final class ShareDialogClickListener implements View.OnClickListener {
    public final int kind;
    public final Fragment target;

    /**
     * Takes the fragment first and kind second.
     */
    public ShareDialogClickListener(Fragment target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                ((GrowthDialog) target).dismiss();
                return;
            default: {
                ClubInviteFragment fragment = (ClubInviteFragment) target;
                // msgId holds a boxed number, unboxed through Number, so any numeric box type
                // works here.
                int msgId = ((Number) fragment.msgId.getValue()).intValue();
                AccountEntity account = RequestSigner.currentAccount;
                // With no signed-in account the share still goes out, using user id 0.
                int userId = account != null ? account.getUserId() : 0;
                // For example, user 7 and message 42 give the base URL followed by
                // handnote/index.html#/watch?user_id=7&msg_id=42.
                String url = ShareMappersKt.getBASE_WEB_URL()
                        + "handnote/index.html#/watch?user_id=" + userId + "&msg_id=" + msgId;
                ShareWebsite website = new ShareWebsite(0,
                        "遇见【Acme】总有一个地方属于你",
                        "Hi~你的Acme好友传递你Acme守卫者荣耀，快去看看吧~",
                        url,
                        "https://cdn.example/h5share/android/logo.jpg",
                        null, null, 225);
                FragmentManager fm = fragment.getChildFragmentManager();
                Intrinsics.checkNotNullExpressionValue(fm, "getChildFragmentManager(...)");
                Bundle args = new Bundle();
                args.putParcelable("share_website", website);
                // share_simple_info is put explicitly as null, so the key is present but holds no
                // value.
                args.putParcelable("share_simple_info", null);
                ShareDialogFragment dialog = new ShareDialogFragment();
                dialog.setArguments(args);
                // showNow commits at once on the child manager, so the dialog is in place under
                // "ShareDialog" when onClick returns.
                dialog.showNow(fm, "ShareDialog");
                return;
            }
        }
    }
}
