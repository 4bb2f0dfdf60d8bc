/*
 * Drives a group chat's detail screen: it loads group info from the remote repository and quits or
 * removes the group through ChatRepository. Each outcome is forwarded to the view. Quit and remove
 * each retry once on failure with the same group id. The view hears of failure only when both
 * attempts fail, so each action makes at most two requests.
 */
package com.zhy.qianyan.chatroom.mvp;

import com.zhy.qianyan.bean.BaseApiBean;
import com.zhy.qianyan.chatroom.bean.GroupDetailBean;
import com.zhy.qianyan.chatroom.mvp.contract.GroupChatDetailContract;
import com.zhy.qianyan.im.repository.remote.RemoteRepository;
import com.zhy.qianyan.net.OnRepositoryCallback;
import com.zhy.qianyan.net.repository.ChatRepository;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public class GroupChatDetailPresenter implements GroupChatDetailContract.IPresenter {
    private GroupChatDetailContract.IView iView;

    public GroupChatDetailPresenter(GroupChatDetailContract.IView iView) {
        this.iView = iView;
    }

    @Override
    public void getGroupChatDetail(String gid) {
        RemoteRepository.Companion.getInstance().getNIMGroupInfo(gid, new Function2<GroupDetailBean, Boolean, Unit>() {
            @Override
            public Unit invoke(GroupDetailBean groupDetailBean, Boolean aBoolean) {
                // The Boolean argument is ignored; returning null satisfies Kotlin's Unit return.
                iView.getGroupChatDetailSuccess(groupDetailBean);
                return null;
            }
        }, new Function1<Throwable, Unit>() {
            @Override
            public Unit invoke(Throwable throwable) {
                iView.getGroupChatDetailFail(throwable);
                return null;
            }
        });
    }

    @Override
    public void quitGroupChat(String gid) {
        ChatRepository.getInstance().quitGroupChat(gid, new OnRepositoryCallback<BaseApiBean>() {
            @Override
            public void onSuccess(BaseApiBean bean) {
                iView.quitGroupChatSuccess();
            }

            @Override
            public void onFailure(Throwable e) {
                // A single immediate retry with no delay; its failure is final and reaches the
                // view as quitGroupChatFail.
                ChatRepository.getInstance().quitGroupChat(gid, new OnRepositoryCallback<BaseApiBean>() {
                    @Override
                    public void onSuccess(BaseApiBean bean) {
                        iView.quitGroupChatSuccess();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        iView.quitGroupChatFail();
                    }
                });
            }
        });
    }

    @Override
    public void removeGroupChat(String gid) {
        ChatRepository.getInstance().removeGroupChat(gid, new OnRepositoryCallback<BaseApiBean>() {
            @Override
            public void onSuccess(BaseApiBean bean) {
                iView.removeGroupChatSuccess();
            }

            @Override
            public void onFailure(Throwable e) {
                // Same one-retry rule as quitting: the second attempt's outcome is reported, and
                // there is never a third request.
                ChatRepository.getInstance().removeGroupChat(gid, new OnRepositoryCallback<BaseApiBean>() {
                    @Override
                    public void onSuccess(BaseApiBean bean) {
                        iView.removeGroupChatSuccess();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        iView.removeGroupChatFail();
                    }
                });
            }
        });
    }

}
