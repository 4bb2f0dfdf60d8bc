/*
 * Builds share data for a talk when its share control is tapped, then opens a share dialog with
 * that data. The click reads the talk's name, content, icon and id, and the signed-in account from
 * RequestSigner. From these it assembles a web link and two parcelable share objects. It hands
 * both objects to ShareDialogFragment as its arguments.
 */
package app.talk;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.zhy.qianyan.core.data.database.entity.AccountEntity;
import com.zhy.qianyan.core.data.model.TalkInfo;
import com.zhy.qianyan.ui.found.talk.TalkDetailActivity;
import com.zhy.qianyan.utils.share.ShareSimpleInfo;
import com.zhy.qianyan.utils.share.ShareWebsite;

import app.dialog2.ShareDialogFragment;
import app.share.ShareMappersKt;
import app.signing.RequestSigner;

public final class ShareClickListener implements View.OnClickListener {
    public final TalkDetailActivity activity;
    public final TalkInfo talk;

    public ShareClickListener(TalkInfo talk, TalkDetailActivity activity) {
        this.activity = activity;
        this.talk = talk;
    }

    @Override
    public final void onClick(View view) {
        FragmentActivity activity = this.activity;
        TalkInfo talk = this.talk;
        String baseUrl = ShareMappersKt.getBASE_WEB_URL();
        String name = talk.getName();
        String content = talk.getContent();
        String shareBaseUrl = ShareMappersKt.getBASE_WEB_URL();
        int talkId = talk.getTalkId();
        RequestSigner requestSigner = RequestSigner.INSTANCE;
        AccountEntity accountEntity = RequestSigner.currentAccount;
        // The link is the base web URL plus a fixed topic path, with the talk id and the sharer's
        // user id as query values. With no signed-in account, String.valueOf on the null Integer
        // writes the text "null". For example, talk 42 gives
        // ...talk_id=42&version_code=930&share_user_id=null.
        String url = shareBaseUrl + "qq/authorizelogin/index.html#/topic?talk_id=" + talkId + "&version_code=930&share_user_id="
                + String.valueOf(accountEntity != null ? Integer.valueOf(accountEntity.getUserId()) : null);
        String iconUrl = talk.getIconUrl();
        int talkId2 = talk.getTalkId();
        ShareWebsite shareWebsite = new ShareWebsite(0, name, content, url, iconUrl, null, Integer.valueOf(talkId2), 3);
        ShareSimpleInfo shareSimpleInfo = new ShareSimpleInfo(talk.getTalkId(), talk.getName(), talk.getIconUrl(), 2);
        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
        Bundle bundle = new Bundle();
        bundle.putParcelable("share_website", shareWebsite);
        bundle.putParcelable("share_simple_info", shareSimpleInfo);
        ShareDialogFragment shareDialogFragment = new ShareDialogFragment();
        shareDialogFragment.setArguments(bundle);
        // showNow runs the dialog transaction at once instead of scheduling it, so the dialog is
        // already attached when onClick returns.
        shareDialogFragment.showNow(supportFragmentManager, "ShareDialog");
    }
}
