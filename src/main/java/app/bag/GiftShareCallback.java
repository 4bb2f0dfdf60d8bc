/*
 * Builds and shows a share dialog for a gift taken from the bag record list. The callback receives
 * a position and a BagGiftInfo, then reads the signed-in account from RequestSigner; with no
 * account or no user id it does nothing. Otherwise the piece's type picks the share title and
 * description. A web link is built from the base URL, the piece id and the user id. These go into
 * a ShareWebsite, which is handed to a ShareDialogFragment through its arguments.
 */
package app.bag;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import app.text.WebUrlAppender;
import com.zhy.qianyan.utils.StringUtils;
import app.text.QuoteFormatter;
import app.dialog2.ShareDialogFragment;
import app.share.ShareMappersKt;
import app.signing.RequestSigner;
import com.zhy.qianyan.core.data.database.entity.AccountEntity;
import com.zhy.qianyan.core.data.model.BagGiftInfo;
import com.zhy.qianyan.core.data.model.Piece;
import com.zhy.qianyan.utils.share.ShareWebsite;
import kotlin.Unit;

public final class GiftShareCallback implements Function2 {
    public final BagRecordFragment fragment;

    public GiftShareCallback(BagRecordFragment bagRecordFragment) {
        this.fragment = bagRecordFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        String title;
        String description;
        ((Integer) obj).getClass();
        BagGiftInfo bagGiftInfo = (BagGiftInfo) obj2;
        Intrinsics.checkNotNullParameter(bagGiftInfo, "giftInfo");
        AccountEntity accountEntity = RequestSigner.currentAccount;
        Integer userId = accountEntity != null ? accountEntity.getUserId() : null;
        // The link needs the user id, so without one no dialog is shown.
        if (userId != null) {
            Piece piece = bagGiftInfo.getPiece();
            int intValue = userId.intValue();
            Intrinsics.checkNotNullParameter(piece, "piece");
            int type = piece.getType();
            // Types 0 and 2 use the quoted piece name as the title with a fixed description. Type
            // 3 leaves the title empty and puts the name into the description. Type 1 and any
            // unlisted type join a fixed prefix to the name for the title and keep the description
            // set just above.
            if (type != 0) {
                description = "好开心，又获得了礼物，来我们互赠礼物吧~";
                if (type != 1) {
                    if (type == 2) {
                        title = QuoteFormatter.format("", piece.getName(), "");
                        description = "好开心，又获得了一枚碎片，来一起收集碎片吧~";
                    } else if (type == 3) {
                        description = QuoteFormatter.format("", piece.getName(), "勋章，好开心~");
                        title = "";
                    } else {
                        title = StringUtils.concat("我获得了礼物", piece.getName());
                    }
                } else {
                    title = StringUtils.concat("我获得了礼物", piece.getName());
                }
            } else {
                title = QuoteFormatter.format("", piece.getName(), "");
                description = "好开心，又获得一枚碎片，来一起集碎片吧~";
            }
            // WebUrlAppender fills the builder from the piece id, the base URL, the page path and
            // the suid key. The user id is then appended, so for user 42 the link ends in 42.
            String str4 = ShareMappersKt.getBASE_WEB_URL();
            StringBuilder sb = new StringBuilder();
            WebUrlAppender.append(piece.getPId(), str4, "qq/authorizelogin/index.html#/upgrade?id=", "&suid=", sb);
            sb.append(intValue);
            ShareWebsite shareWebsite = new ShareWebsite(0, title, description, sb.toString(), piece.getShareIcon(), null, null, 225);
            FragmentManager childFragmentManager = this.fragment.getChildFragmentManager();
            Intrinsics.checkNotNullExpressionValue(childFragmentManager, "getChildFragmentManager(...)");
            Bundle bundle = new Bundle();
            bundle.putParcelable("share_website", shareWebsite);
            bundle.putParcelable("share_simple_info", null);
            ShareDialogFragment shareDialogFragment = new ShareDialogFragment();
            shareDialogFragment.setArguments(bundle);
            // showNow commits the dialog synchronously on the child fragment manager, so it is
            // attached before invoke returns.
            shareDialogFragment.showNow(childFragmentManager, "ShareDialog");
        }
        return Unit.INSTANCE;
    }
}
