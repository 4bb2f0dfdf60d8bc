/*
 * Handles the talk action control on the talk detail screen. It compares the talk's author with
 * the current user id held by the activity, then either shows an action dialog or routes to the
 * talk editor.
 */
package app.talk;

import android.os.Bundle;
import android.view.View;

import com.zhy.qianyan.core.data.model.TalkInfo;
import com.zhy.qianyan.ui.found.talk.TalkDetailActivity;

import app.talkaction.TalkActionDialogFragment;
import util.PathUtil;
import com.didi.drouter.api.DRouter;

public final class TalkActionClickListener implements View.OnClickListener {
    public final TalkInfo talk;
    public final TalkDetailActivity activity;

    public TalkActionClickListener(TalkInfo talk, TalkDetailActivity activity) {
        this.talk = talk;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        TalkInfo talk = this.talk;
        int userId = talk.getUserId();
        TalkDetailActivity activity = this.activity;
        // currentUserId may still hold null, and the check below treats that like a different
        // user.
        Integer value = activity.currentUserId.getValue();
        // Other users' talks get the action dialog; the owner opens the editor.
        if (value == null || userId != value.intValue()) {
            Bundle bundle = PathUtil.createArguments(talk.getTalkId(), "talk_id");
            TalkActionDialogFragment dialog = new TalkActionDialogFragment();
            dialog.setArguments(bundle);
            dialog.show(activity.getSupportFragmentManager(), "TalkActionDialogFragment");
            return;
        }
        // The talk is passed as the "talk" extra, and EditResultCallback, bound to this activity,
        // receives the editor's result.
        DRouter.build("qianyan://app/app/talk_edit").putExtra("talk", talk).start(activity, new TalkDetailActivity.EditResultCallback(activity));
    }
}
