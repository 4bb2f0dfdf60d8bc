/*
 * Click handler for a growth dialog's share button. Above VIP level 2 it opens this app's page in
 * a market app. At level 2 or below, it builds an upgrade share link for the signed-in user and
 * shows the share dialog. In every case the growth dialog is dismissed at the end.
 */
package app.dialog2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.share.ShareMappersKt;
import app.signing.RequestSigner;
import com.zhy.qianyan.core.data.database.entity.AccountEntity;
import com.zhy.qianyan.core.data.model.User;
import com.zhy.qianyan.utils.share.ShareWebsite;
import kotlin.jvm.internal.Intrinsics;

public final class ShareUpgradeClickListener implements View.OnClickListener {
    public final GrowthDialog dialog;

    public ShareUpgradeClickListener(GrowthDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        GrowthDialog dialog = this.dialog;
        // The test is strictly greater than 2, so level 3 goes to the market page and level 2 to
        // the share path.
        if (dialog.getVipLevel() > 2) {
            Context requireContext = dialog.requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");
            String packageName = dialog.requireContext().getPackageName();
            Intrinsics.checkNotNullExpressionValue(packageName, "getPackageName(...)");
            // The market: URI needs an app that handles it; startActivity throws
            // ActivityNotFoundException when none does.
            requireContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } else {
            AccountEntity account = RequestSigner.currentAccount;
            User user = account != null ? account.toUser() : null;
            // Without a signed-in user nothing is shared, but the dialog is still dismissed below.
            if (user != null) {
                // The dialog's title becomes the level name in the share title, and its hint is
                // used as the share icon.
                String levelName = dialog.getTitle();
                String shareIcon = dialog.getHint();
                // For example, user 7 gives the base URL plus
                // qq/authorizelogin/index.html#/upgrade?user_id=7&version_code=930; the version
                // code is fixed.
                String url = ShareMappersKt.getBASE_WEB_URL()
                        + "qq/authorizelogin/index.html#/upgrade?user_id=" + user.getUserId()
                        + "&version_code=930";
                ShareWebsite website = new ShareWebsite(0,
                        "我的Acme等级升级到".concat(levelName),
                        "请叫我：\"升级小能手\"，我不会害羞的",
                        url,
                        shareIcon,
                        null, null, 225);
                // Shown on the parent manager, not the growth dialog's own, so the share dialog
                // survives the dismiss below.
                FragmentManager fm = dialog.getParentFragmentManager();
                Intrinsics.checkNotNullExpressionValue(fm, "getParentFragmentManager(...)");
                Bundle args = new Bundle();
                args.putParcelable("share_website", website);
                args.putParcelable("share_simple_info", null);
                ShareDialogFragment shareDialog = new ShareDialogFragment();
                shareDialog.setArguments(args);
                shareDialog.showNow(fm, "ShareDialog");
            }
        }
        dialog.dismiss();
    }
}
