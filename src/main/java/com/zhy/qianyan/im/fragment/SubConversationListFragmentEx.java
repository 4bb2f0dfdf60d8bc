/*
 * Replaces the Rong conversation list adapter with SubConversationListAdapterEx, lists
 * conversations one by one rather than gathered by type, and links the list to the rest of the
 * app. Each touch on the list is broadcast as an RxBus event. When a conversation is removed, the
 * parent handles it first, then a group model holding the removed target id is pushed to the React
 * side through IMConversationModule.
 */
package com.zhy.qianyan.im.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.zhy.qianyan.R;
import com.zhy.qianyan.chatroom.adapter.SubConversationListAdapterEx;
import com.zhy.qianyan.chatroom.bean.GroupDetailBean;
import com.zhy.qianyan.im.bean.ConversationModel;
import com.zhy.qianyan.module.IMConversationModule;
import com.zhy.qianyan.utils.rxbus.RxBus;
import com.zhy.qianyan.utils.rxbus.RxBusEvent;

import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imkit.model.Event;
import io.rong.imkit.widget.adapter.ConversationListAdapter;
import io.rong.imlib.model.Conversation;

public class SubConversationListFragmentEx extends ConversationListFragment {

    private static final String TAG = "SubConversationListFragment";
    private ListView mList;
    private SubConversationListAdapterEx mAdapter;
    /**
     * Takes effect only if called before onResolveAdapter; otherwise a default adapter is created
     * there.
     */
    public void setAdapter(SubConversationListAdapterEx adapter) {
        mAdapter = adapter;
    }

    @Override
    public ConversationListAdapter onResolveAdapter(Context context) {
        // Reuses an injected adapter or creates one once, so repeated calls return the same
        // instance.
        if (mAdapter == null)
            mAdapter = new SubConversationListAdapterEx(context);
        return mAdapter;
    }


    @Override
    public boolean getGatherState(Conversation.ConversationType conversationType) {
        // Returning false for every type keeps conversations listed singly instead of grouped.
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        mList = findViewById(v,R.id.rc_list);
        mList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Posts event 3005 on each touch and returns false so the list keeps its normal
                // touch handling.
                RxBus.getDefault().post(new RxBusEvent(3005));
                return false;
            }
        });

        return v;
    }

    @Override
    public void onEventMainThread(Event.ConversationRemoveEvent conversationRemoveEvent) {
        super.onEventMainThread(conversationRemoveEvent);
        // The model carries only the group id and conversation type 2 before it is handed to
        // IMConversationModule.
        ConversationModel conversationModel = new ConversationModel();
        GroupDetailBean groupDetailBean = new GroupDetailBean();
        groupDetailBean.setGroup_id(conversationRemoveEvent.getTargetId());
        conversationModel.setGroupModel(groupDetailBean);
        conversationModel.setConversationType(2);
        IMConversationModule.nativeToReactUpdateConversation(conversationModel);

    }
}
