/*
 * Inflates its layout once into the inherited root and reuses it, detaching it from any earlier
 * parent before returning it. initView wires the invite image to open CustomShareDialog with a
 * link built from the guard transmit URL, the current user id and msgId. Both ids are read at the
 * moment of the tap.
 */
package com.zhy.qianyan.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zhy.qianyan.BaseFragment;
import com.zhy.qianyan.R;
import com.zhy.qianyan.bean.UserInfo;
import com.zhy.qianyan.constant.QYEnum;
import com.zhy.qianyan.constant.URLConstant;
import com.zhy.qianyan.view.CustomShareDialog;

/**
 * The guard transmit's page for friends outside the app: its button shares the transmit's page
 * (the user's guard page with the message) through the share dialog.
 */
public class TransmitSideFragment extends BaseFragment {

    /**
     * 0 until setMsgId is called; it is not kept in the arguments, so a recreated fragment starts
     * at 0 again.
     */
    private int msgId;

    public void setMsgId(int msgId) {
        this.msgId = msgId;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A view that already exists is reused, so initView runs only on the first inflate.
        if (root == null) {
            root = inflater.inflate(R.layout.transmit_side_fragment, container, false);
            initView();
        }
        // A reused root may still be attached to the previous container, and adding a view that
        // already has a parent throws IllegalStateException.
        ViewGroup parent = (ViewGroup) root.getParent();
        if (parent != null) {
            parent.removeView(root);
        }
        return root;
    }

    @Override
    public void initView() {
        // The link is the base URL plus the user id plus "&msg_id=" and msgId; for example, user
        // 42 and message 7 give base + "42&msg_id=7".
        root.findViewById(R.id.ivInvite).setOnClickListener(v -> new CustomShareDialog(activity,
                URLConstant.getGuardTransmitUrl() + UserInfo.getUserInfo().getUserId() + "&msg_id=" + msgId,
                getString(R.string.share_third_party_title),
                getString(R.string.guard_transmit_share_desc),
                QYEnum.ShareType.GUARD_TRANSMIT,
                false, msgId).showAlert());
    }
}
