/*
 * Maps one click to one of five actions, picked by the integer type stored with a target object.
 * onClick casts the target to the class that type expects and runs that screen's action. Type 0
 * asks for storage permission before saving the current photo. Type 1 runs an optional callback.
 * Type 2 opens the remove-group-member route with the group id and member list. Type 3 marks audio
 * as joined and closes the panel's activity, and any other type clicks the date picker's header
 * toggle. The caller must pair each type with a target of the matching class, or the cast throws.
 */
package app.diary;

import android.os.Bundle;
import android.view.View;

import com.zhy.qianyan.core.data.model.GroupMember;
import com.zhy.qianyan.ui.base.BaseActivity;
import com.zhy.qianyan.ui.diary.PhotoViewActivity;
import com.zhy.qianyan.ui.message.GroupChatDetailActivity;
import com.zhy.qianyan.view.RecommendHeaderView;

import app.mc.MCPanel;
import com.didi.drouter.api.DRouter;
import com.didi.drouter.router.Request;
import rtc.AudioPolicy;

import java.util.ArrayList;
import java.util.List;
import com.google.android.material.datepicker.MaterialDatePicker;
import kotlin.jvm.functions.Function0;

public final class ActionClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick: 0 to 3 each have their own action, and every other value,
     * negative ones included, takes the date picker branch.
     */
    public final int type;

    public final Object target;

    public ActionClickListener(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        Object target = this.target;
        switch (this.type) {
            case 0:
                PhotoViewActivity photoViewActivity = (PhotoViewActivity) target;
                // The request is made only when currentPosition points inside the picture list, so
                // 3 pictures at position 3 leave the click doing nothing. ResultConsumer2 type 0
                // then gets the permission array: an empty one saves at once, a non-empty one is
                // passed to the activity's permission launcher.
                if (((List) photoViewActivity.picturesLazy.getValue()).size() > photoViewActivity.currentPosition) {
                    photoViewActivity.requestPermissionsWithRationale(new ResultConsumer2(0, photoViewActivity), BaseActivity.storagePermissions.getValue());
                    return;
                }
                return;
            case 1:
                Function0 callback = (Function0) target;
                // A null callback turns the click into a no-op instead of throwing.
                if (callback != null) {
                    callback.invoke();
                    return;
                }
                return;
            case 2:
                GroupChatDetailActivity groupChatDetailActivity = (GroupChatDetailActivity) target;
                groupChatDetailActivity.getClass();
                Request routeBuilder = DRouter.build("qianyan://app/app/remove_group_member").putExtra("group_id", groupChatDetailActivity.getGroupId());
                ArrayList<GroupMember> members = groupChatDetailActivity.getMembers();
                // The member list goes straight into the request's extras bundle as a parcelable
                // array list under group_member, next to the group id added with putExtra.
                routeBuilder.getExtra().putParcelableArrayList("group_member", members);
                routeBuilder.start(null, null);
                return;
            case 3:
                // The joined flag is set before finish, so the next panel of this session
                // replays its seats.
                AudioPolicy.INSTANCE.setJoined(true);
                MCPanel mcPanel = (MCPanel) target;
                mcPanel.getContainer().getActivity().finish();
                return;
            default:
                // The picker's header toggle: the library's own listener switches between the
                // calendar and text input modes.
                MaterialDatePicker picker = (MaterialDatePicker) target;
                picker.requireView().findViewById(com.google.android.material.R.id.mtrl_picker_header_toggle).performClick();
                return;
        }
    }
}
