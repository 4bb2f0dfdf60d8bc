/*
 * Item-click callback for two lists, chosen by kind. Kind 0 returns a picked GroupMember to
 * whoever launched ChooseRemindMemberActivity. Any other kind opens a share dialog for a picked
 * Diary from MineDiaryFragment. Both branches receive the clicked view, the position and the item,
 * but use only the item. The position is unboxed, so a null position throws.
 */
package app.message;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.chat.sticker.ShareDialog;
import app.share.ShareMappersKt;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.zhy.qianyan.core.data.model.Diary;
import com.zhy.qianyan.core.data.model.GroupMember;
import com.zhy.qianyan.ui.message.ChooseRemindMemberActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class ChooseMemberOrShareListener implements Function3 {
    /**
     * 0 selects the remind-member branch; any other value selects the diary share branch.
     */
    public final int kind;
    /**
     * Either a ChooseRemindMemberActivity or a MineDiaryFragment, matching kind.
     */
    public final Object owner;

    public ChooseMemberOrShareListener(int i, Object obj) {
        this.kind = i;
        this.owner = obj;
    }

    @Override
    public final Object invoke(Object a1, Object a2, Object a3) {
        GroupMember groupMember;
        Diary diary;
        switch (this.kind) {
            case 0:
                View v = (View) a1;
                ((Integer) a2).intValue();
                groupMember = (GroupMember) a3;
                int i2 = ChooseRemindMemberActivity.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(v, "<unused var>");
                Intrinsics.checkNotNullParameter(groupMember, "groupMember");
                // The remark name wins when it is non-empty. With remark "" and username "u1", the
                // result carries "u1".
                String s = groupMember.getRemarkName().length() > 0 ? groupMember.getRemarkName() : groupMember.getUsername();
                Intent intent = new Intent();
                // The user id and the chosen display name go back under the extras "user_id" and
                // "username", and the screen finishes with RESULT_OK.
                intent.putExtra("user_id", groupMember.getUserId());
                intent.putExtra("username", s);
                ChooseRemindMemberActivity chooseRemindMemberActivity = (ChooseRemindMemberActivity) this.owner;
                chooseRemindMemberActivity.setResult(Activity.RESULT_OK, intent);
                chooseRemindMemberActivity.finish();
                return Unit.INSTANCE;
            default:
                View v2 = (View) a1;
                ((Integer) a2).intValue();
                diary = (Diary) a3;
                Intrinsics.checkNotNullParameter(v2, "<unused var>");
                Intrinsics.checkNotNullParameter(diary, "diary");
                MineDiaryFragment mineDiaryFragment = (MineDiaryFragment) this.owner;
                // The dialog is built with the fragment's session id and type and the diary's
                // share info. The remaining false and null arguments are passed as they stand.
                ShareDialog chatShareDialog = ShareDialog.Factory.create(mineDiaryFragment.getSessionId(), mineDiaryFragment.getSessionType(), ShareMappersKt.diaryShareInfo(diary), false, null, null);
                chatShareDialog.setDismissCallback(new FinishActivityAction(chatShareDialog));
                // showNow adds the dialog to the parent fragment manager at once, instead of
                // waiting for a later transaction.
                chatShareDialog.showNow(mineDiaryFragment.getParentFragmentManager(), "ChatShareDialogFragment");
                return Unit.INSTANCE;
        }
    }
}
