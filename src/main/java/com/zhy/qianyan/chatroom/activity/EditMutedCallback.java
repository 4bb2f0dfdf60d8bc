/*
 * Completes the mute toggle started by GroupChatDetailActivity: either outcome hides the loading
 * dialog, and only success writes the activity's current mute flag for its group to the local
 * group database.
 */
package com.zhy.qianyan.chatroom.activity;

import com.zhy.qianyan.bean.BaseApiBean;
import com.zhy.qianyan.im.repository.local.NIMGroupInfoDBManager;
import com.zhy.qianyan.net.OnRepositoryCallback;

class EditMutedCallback implements OnRepositoryCallback<BaseApiBean> {

    final GroupChatDetailActivity activity;

    EditMutedCallback(GroupChatDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseApiBean data) {
        activity.hideDialogLoading();
        NIMGroupInfoDBManager.INSTANCE.updateGroupMuted(activity.mGroupId, activity.isMuted);
    }

    @Override
    public void onFailure(Throwable e) {
        activity.hideDialogLoading();
    }
}
