/*
 * Item click callback on the talk list that shares the clicked talk to the activity's current chat
 * session. It builds a ShareDialog from the activity's session id and session type and the talk's
 * id, name and icon, attaches an ActivityActionCallback as its dismiss callback, and shows it at
 * once.
 */
package app.message;

import android.view.View;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.zhy.qianyan.core.data.model.Talk;
import com.zhy.qianyan.ui.message.MineTalkActivity;
import com.zhy.qianyan.utils.share.ShareSimpleInfo;

import app.chat.sticker.ShareDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

/**
 * Shares the clicked talk into the current chat session.
 */
public final class MineTalkShareListener implements Function3 {

    public final MineTalkActivity activity;

    public MineTalkShareListener(MineTalkActivity mineTalkActivity) {
        this.activity = mineTalkActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        View it = (View) obj;
        ((Integer) obj2).intValue();
        Talk talk = (Talk) obj3;
        Intrinsics.checkNotNullParameter(it, "<unused var>");
        Intrinsics.checkNotNullParameter(talk, "talk");
        MineTalkActivity mineTalkActivity = this.activity;
        String str = mineTalkActivity.getSessionId();
        SessionTypeEnum sessionTypeEnum = mineTalkActivity.getSessionType();
        // The share info carries the talk id, name and icon URL plus the constant 2; the last
        // three factory arguments are false, null and null.
        ShareDialog newInstance = ShareDialog.Factory.create(str, sessionTypeEnum, new ShareSimpleInfo(talk.getTalkId(), talk.getName(), talk.getIconUrl(), 2), false, null, null);
        // The dismiss callback is set before showing, so it is already in place when the dialog
        // closes.
        newInstance.setDismissCallback(new ActivityActionCallback(mineTalkActivity, 0));
        // showNow commits the fragment transaction synchronously, so the dialog is added before
        // invoke returns.
        newInstance.showNow(mineTalkActivity.getSupportFragmentManager(), "ChatShareDialogFragment");
        return Unit.INSTANCE;
    }
}
