/*
 * Handles a tap on a row in the group-creation screen. It flips the row's chosen flag, copies the
 * change into the activity's map of chosen users keyed by user id, and redraws the row. It then
 * stores the map's size as the selected count and relabels the confirm button with that count.
 */
package app.message;

import android.view.View;

import com.zhy.qianyan.core.data.bean.ChooseBean;
import com.zhy.qianyan.core.data.model.User;
import com.zhy.qianyan.ui.message.CreateGroupChatActivity;

import adapter.GroupMemberListAdapter;
import app.ui.binding.CreateGroupChatBinding;

import java.util.HashMap;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/*
 * Toggles a member in CreateGroupChatActivity's selection and updates the
 * confirm button with the number of chosen members.
 */
public final class ChooseMemberChangeListener implements Function3 {

    public final CreateGroupChatActivity activity;
    public final GroupMemberListAdapter adapter;

    public ChooseMemberChangeListener(CreateGroupChatActivity activity, GroupMemberListAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        View v = (View) p1;
        int position = (Integer) p2;
        ChooseBean bean = (ChooseBean) p3;
        int defaultState = CreateGroupChatActivity.DEFAULT_STATE;
        // The flag is toggled first and then read back, so the map update below follows the new
        // state.
        bean.setChoose(!bean.isChoose());
        boolean choose = bean.isChoose();
        CreateGroupChatActivity host = this.activity;
        if (choose) {
            ((HashMap) host.userChooseMap).put(((User) bean.getData()).getUserId(), bean.getData());
        } else {
            host.userChooseMap.remove(Integer.valueOf(((User) bean.getData()).getUserId()));
        }
        adapter.notifyItemChanged(position);
        // The count comes from distinct keys. For example, choosing users 7 and 9 and then
        // unchoosing 7 leaves one key, so the button text is formatted with 1.
        int size = host.userChooseMap.keySet().size();
        host.selectUserCount = size;
        CreateGroupChatBinding binding = host.binding;
        // An empty selection shows the fixed label instead of a count text.
        if (size == 0) {
            binding.confirmButton.setText(2131952004);
        } else {
            String string = host.getString(2131951871, Integer.valueOf(size));
            binding.confirmButton.setText(string);
        }
        return Unit.INSTANCE;
    }
}
