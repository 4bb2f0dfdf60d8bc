/*
 * Loads a club's details and its member list for a view, and caches the members locally. Details
 * come from the remote repository's group lookup and are passed to the view as a
 * ClubChatDetailBean. Members come from ChatRepository one page at a time. A non-empty page is
 * shown first and then written into two greenDAO tables through the DAOs obtained in the
 * constructor.
 */
package com.zhy.qianyan.chatroom.mvp;

import android.content.Context;

import com.zhy.qianyan.MainApplication;
import com.zhy.qianyan.bean.UserBean;
import com.zhy.qianyan.chatroom.bean.ClubChatDetailBean;
import com.zhy.qianyan.chatroom.bean.GroupDetailBean;
import com.zhy.qianyan.chatroom.bean.IMGroupUser;
import com.zhy.qianyan.chatroom.bean.IMUser;
import com.zhy.qianyan.chatroom.mvp.contract.ClubDetailContract;
import com.zhy.qianyan.greendao.IMGroupUserDao;
import com.zhy.qianyan.greendao.IMUserDao;
import com.zhy.qianyan.im.listener.OnTasksCallback;
import com.zhy.qianyan.im.repository.remote.RemoteRepository;
import com.zhy.qianyan.net.repository.ChatRepository;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public class ClubDetailPresenter implements ClubDetailContract.IPresenter {
    private ClubDetailContract.IView iView;
    private Context mContext;
    private IMUserDao imUserDao;
    private IMGroupUserDao imGroupUserDao;

    public ClubDetailPresenter(Context context, ClubDetailContract.IView iView) {
        this.mContext = context;
        this.iView = iView;
        // Both DAOs come from the application's shared greenDAO session once, at construction, and
        // are reused by every updateClubMemberDB call.
        imUserDao = MainApplication.getInstances().getGreenDaoSession().getIMUserDao();
        imGroupUserDao = MainApplication.getInstances().getGreenDaoSession().getIMGroupUserDao();
    }

    @Override
    public void getClubDetail(String cid) {
        RemoteRepository.Companion.getInstance().getNIMGroupInfo(cid, new Function2<GroupDetailBean, Boolean, Unit>() {
            @Override
            public Unit invoke(GroupDetailBean groupDetailBean, Boolean aBoolean) {
                // The cast assumes the group info returned for a club id is really a
                // ClubChatDetailBean; any other GroupDetailBean subtype would throw
                // ClassCastException here. The Boolean argument is ignored, and returning null
                // satisfies Kotlin's Unit return.
                iView.getClubDetailSuccess((ClubChatDetailBean) groupDetailBean);
                return null;
            }
        }, new Function1<Throwable, Unit>() {
            @Override
            public Unit invoke(Throwable throwable) {
                iView.getClubDetailFail(throwable);
                return null;
            }
        });
    }

    @Override
    public void getClubMembers(String cid, int page) {
        ChatRepository.getInstance().getClubMembers(cid, new OnTasksCallback<ClubChatDetailBean>() {
            @Override
            public void onSuccess(ClubChatDetailBean bean) {
                // A null or empty member list is reported through the same failure callback as a
                // network error, so the view cannot tell the two apart, and nothing is written to
                // the database.
                if (bean.getMembers() == null || bean.getMembers().size() == 0) {
                    iView.getClubMembersFail();
                } else {
                    iView.getClubMembersSuccess(bean.getMembers());
                    // The view is updated before the database write, so what is shown does not
                    // wait on local storage.
                    updateClubMemberDB(bean.getGroup_id(), bean.getCreate_user_id(), bean.getMembers());
                }
            }

            @Override
            public void onFailure(Throwable e) {
                iView.getClubMembersFail();
            }
        }, page);
    }

    /**
     * Writes one group-membership row and one user row per member; insertOrReplace overwrites
     * existing rows with the same key instead of failing on them.
     */
    private void updateClubMemberDB(String gid, int ownId, List<UserBean> beanList) {
        for (UserBean userBean : beanList) {
            // The group row stores the member's nickname as its remark name, while the user row
            // below takes getRemark_name separately.
            String remark_name = userBean.getNickname();
            IMGroupUser imGroupUser;
            // The last flag is 1 only for the club's creator; e.g. with ownId 42, the member with
            // user id 42 gets 1 and every other member gets 0.
            if (ownId == userBean.getUser_id()) {
                imGroupUser = new IMGroupUser(null, gid, userBean.getUser_id(), remark_name, 1);
            } else {
                imGroupUser = new IMGroupUser(null, gid, userBean.getUser_id(), remark_name, 0);
            }
            String user_name = userBean.getUser_name();
            IMUser imUser = new IMUser(Long.valueOf(userBean.getUser_id()), userBean.getAvtar(), user_name, userBean.getRemark_name(), userBean.getLvl(), userBean.getVip(), userBean.getSex(), userBean.getFocus_me(), userBean.getMy_focus(), userBean.getSuffix_lvl());
            imGroupUserDao.insertOrReplace(imGroupUser);
            imUserDao.insertOrReplace(imUser);
        }
    }

}
