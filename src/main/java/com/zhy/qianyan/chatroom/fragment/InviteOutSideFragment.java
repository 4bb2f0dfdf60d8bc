/*
 * Shows an invite screen whose button opens a share dialog carrying a link to the current user's
 * share page. The host sets the type, star id, cp id and title before use. initView records an
 * analytics event and picks the description from the type. The click handler then picks one of
 * three link shapes from starId and cpId at click time.
 */
package com.zhy.qianyan.chatroom.fragment;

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
import com.zhy.qianyan.utils.MobClickAgentUtil;
import com.zhy.qianyan.view.CustomShareDialog;

/**
 * Description:站外邀请
 */
public class InviteOutSideFragment extends BaseFragment {
    /**
     * Only 0 is tested; any other value takes the club branch, both for the analytics event and
     * for the description.
     */
    private int type;//0邀请加入群聊 1邀请加入社团
    private String desc;
    /**
     * Zero means unset. starId takes precedence over cpId when both are non-zero, because the
     * click handler tests it first.
     */
    private int starId = 0;
    private int cpId = 0;
    private String title = "";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is cached and reused, so initIntent and initView run only on the first
        // creation. A later setType call therefore no longer changes desc, while starId, cpId and
        // title are still read when the button is clicked.
        if (root == null) {
            root = inflater.inflate(R.layout.invite_out_side_fragment, container, false);
            initIntent();
            initView();
        }
        //缓存的rootView需要判断是否已经被加过parent，如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
        ViewGroup parent = (ViewGroup) root.getParent();
        if (parent != null) {
            parent.removeView(root);
        }
        return root;
    }

    /**
     * 设置类型
     *
     * @param type 0邀请加入群聊 1邀请加入社团
     */
    public void setType(int type) {
        this.type = type;
    }

    public void setStarId(int starId) {
        this.starId = starId;
    }

    public void setCpId(int cpId) {
        this.cpId = cpId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void initView() {
        //根据type显示文字
        if (type == 0) {
            //站外邀请
            MobClickAgentUtil.onEvent(activity, "302", "群聊邀请-站外邀请");
            desc = getString(R.string.share_group_third_party_desc);
        } else {
            //站外邀请
            MobClickAgentUtil.onEvent(activity, "283", "社团邀请好友-站外邀请");
            desc = getString(R.string.share_club_third_party_desc);
        }

        root.findViewById(R.id.ivInvite).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击邀请
                MobClickAgentUtil.onEvent(activity, "287", "点击邀请");
                // Example: with starId 5 the link is the share URL, then the user id, then
                // "&star_id=5". With starId 0 and cpId 7 it ends in "&cp_id=7" and uses the
                // caller's title and a fixed gift text instead of desc. With both at 0 it is the
                // bare user link, and the dialog's boolean argument is true instead of false.
                if (starId != 0) {
                    //分享链接
                    new CustomShareDialog(activity,
                            URLConstant.getShareUserUrl() + UserInfo.getUserInfo().getUserId() + "&star_id=" + starId,
                            getString(R.string.share_third_party_title),
                            desc,
                            QYEnum.ShareType.INVITE_OUTSIDE,
                            false, 0).showAlert();
                } else if (cpId != 0) {
                    //分享链接
                    new CustomShareDialog(activity,
                            URLConstant.getShareUserUrl() + UserInfo.getUserInfo().getUserId() + "&cp_id=" + cpId,
                            title,
                            "送你一份见面礼，点击立即领取~",
                            QYEnum.ShareType.INVITE_OUTSIDE,
                            false, 0).showAlert();
                } else {
                    //分享主页
                    new CustomShareDialog(activity,
                            URLConstant.getShareUserUrl() + UserInfo.getUserInfo().getUserId(),
                            getString(R.string.share_third_party_title),
                            desc,
                            QYEnum.ShareType.INVITE_OUTSIDE,
                            true, 0).showAlert();
                }
            }
        });
    }
}
