/*
 * Supplies the user lists shown when building a group chat: followed users, ranked users, and
 * search results. Each request pages through ChatRepository, and its callback rebuilds or extends
 * an in-memory list before handing the whole list to the view. Page 0 replaces the list and later
 * pages append to it, so pages must be requested in order starting from 0. Search shares the
 * followed-users list and its view callbacks, so a search result replaces whatever follow list was
 * loaded, and vice versa.
 */
package com.zhy.qianyan.chatroom.mvp;

import android.content.Context;

import com.zhy.qianyan.bean.UserBean;
import com.zhy.qianyan.bean.UserBeans;
import com.zhy.qianyan.chatroom.mvp.contract.CreateGroupChatContract;
import com.zhy.qianyan.net.OnRepositoryCallback;
import com.zhy.qianyan.net.repository.ChatRepository;
import com.zhy.qianyan.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class CreateGroupChatPresenter implements CreateGroupChatContract.IPresenter {

    private CreateGroupChatContract.IView iView;
    /**
     * Shared by getMyFollowUser and both search paths; rankUsers is touched only by getRankUser.
     */
    private List<UserBean> users;
    private List<UserBean> rankUsers;

    public CreateGroupChatPresenter(Context context, CreateGroupChatContract.IView iView) {
        this.iView = iView;
        users = new ArrayList<>();
        rankUsers = new ArrayList<>();
    }

    @Override
    public void getMyFollowUser(int perPage, int page) {
        ChatRepository.getInstance().getMyFollowUser(perPage, page, new OnRepositoryCallback<UserBeans>() {
            @Override
            public void onSuccess(UserBeans bean) {
                // Page 0 resets the list, using a fresh empty list when the response is empty; on
                // later pages an empty response leaves the list unchanged but still reports
                // success. Example: page 0 returns 20 users and page 1 returns 20 more, so the
                // view receives 40.
                if (page == 0) {
                    if (bean.getUsers() != null && bean.getUsers().size() > 0) {
                        // The list from the response is kept by reference, so later pages' addAll
                        // grows that same list object.
                        users = bean.getUsers();
                    } else {
                        users = new ArrayList<>();
                    }
                } else if (bean.getUsers() != null && bean.getUsers().size() > 0) {
                    users.addAll(bean.getUsers());
                }
                // The view always receives the full accumulated list, not just the newest page.
                iView.getMyFollowUserSuccess(users);
            }

            @Override
            public void onFailure(Throwable e) {
                iView.getMyFollowUserFail();
            }
        });
    }

    @Override
    public void getRankUser(int perPage, int page) {
        ChatRepository.getInstance().getRankUser(perPage, page, new OnRepositoryCallback<UserBeans>() {
            @Override
            public void onSuccess(UserBeans bean) {
                if (page == 0) {
                    if (bean.getRanks() != null && bean.getRanks().size() > 0) {
                        // Same page-0 reset and later-page append rule as the follow list, but the
                        // data is read from getRanks.
                        rankUsers = bean.getRanks();
                    } else {
                        rankUsers = new ArrayList<>();
                    }
                } else if (bean.getRanks() != null && bean.getRanks().size() > 0) {
                    rankUsers.addAll(bean.getRanks());
                }
                iView.getRankUserSuccess(rankUsers);
            }

            @Override
            public void onFailure(Throwable e) {
                iView.getRankUserFail();
            }
        });
    }

    @Override
    public void searchUser(int perPage, int page, String keywords) {
        // The keywords are split on "-": "cp-123" gives ["cp","123"] and searches by qyid "123",
        // while "cp" alone searches with an empty qyid. Any other first word sends the unsplit
        // keywords to searchQY. A null keywords throws NullPointerException here.
        String[] words = keywords.split("-");
        if (words.length > 0) {
            if (words[0].equals("cp")) {
                String qyid = "";
                if (words.length > 1 && !StringUtils.isEmpty(words[1])) {
                    qyid = words[1];
                }
                // The CP search reads its users from getResult rather than getUsers.
                ChatRepository.getInstance().searchCPQY(perPage, page, qyid, new OnRepositoryCallback<UserBeans>() {
                    @Override
                    public void onSuccess(UserBeans bean) {
                        if (page == 0) {
                            if (bean.getResult() != null && bean.getResult().size() > 0) {
                                users = bean.getResult();
                            } else {
                                users = new ArrayList<>();
                            }
                        } else if (bean.getResult() != null && bean.getResult().size() > 0) {
                            users.addAll(bean.getResult());
                        }
                        // Results are reported through the follow-user callbacks, so the view
                        // shows them in the same place as followed users.
                        iView.getMyFollowUserSuccess(users);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        iView.getMyFollowUserFail();
                    }
                });
            } else {
                ChatRepository.getInstance().searchQY(perPage, page, keywords, new OnRepositoryCallback<UserBeans>() {
                    @Override
                    public void onSuccess(UserBeans bean) {
                        if (page == 0) {
                            if (bean.getUsers() != null && bean.getUsers().size() > 0) {
                                users = bean.getUsers();
                            } else {
                                users = new ArrayList<>();
                            }
                        } else if (bean.getUsers() != null && bean.getUsers().size() > 0) {
                            users.addAll(bean.getUsers());
                        }
                        iView.getMyFollowUserSuccess(users);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        iView.getMyFollowUserFail();
                    }
                });
            }

        } else {
            // Reached only when split returns no elements, e.g. for keywords made only of dashes
            // such as "-", since split drops the trailing empty strings; the original string is
            // still sent to searchQY.
            ChatRepository.getInstance().searchQY(perPage, page, keywords, new OnRepositoryCallback<UserBeans>() {
                @Override
                public void onSuccess(UserBeans bean) {
                    if (page == 0) {
                        if (bean.getUsers() != null && bean.getUsers().size() > 0) {
                            users = bean.getUsers();
                        } else {
                            users = new ArrayList<>();
                        }
                    } else if (bean.getUsers() != null && bean.getUsers().size() > 0) {
                        users.addAll(bean.getUsers());
                    }
                    iView.getMyFollowUserSuccess(users);
                }

                @Override
                public void onFailure(Throwable e) {
                    iView.getMyFollowUserFail();
                }
            });
        }

    }

}
