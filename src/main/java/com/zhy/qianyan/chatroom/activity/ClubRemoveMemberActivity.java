/*
 * Shows a club's members other than the current user, lets them be filtered by display name, and
 * in edit mode lets the user pick members and remove them from the club. The data comes from an
 * intent extra that is either a club detail or a club chat detail bean, then a member fetch fills
 * the master list that the adapter shows. Search and selection callbacks work on one shared
 * selection list matched by user id, and the title-bar menu first switches the adapter into
 * choosing mode and later triggers removal. A successful removal publishes the remaining members
 * through ClubModule and RxBus before the screen closes.
 */
package com.zhy.qianyan.chatroom.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zhy.qianyan.BaseActivity;
import com.zhy.qianyan.R;
import com.zhy.qianyan.bean.BaseApiBean;
import com.zhy.qianyan.bean.UserBeans;
import com.zhy.qianyan.bean.UserInfo;
import com.zhy.qianyan.chatroom.adapter.RemoveClubMemberAdapter;
import com.zhy.qianyan.chatroom.bean.ClubChatDetailBean;
import com.zhy.qianyan.chatroom.bean.ClubDetailBean;
import com.zhy.qianyan.chatroom.bean.ClubMemberBean;
import com.zhy.qianyan.chatroom.callback.ChooseClubMemberCallback;
import com.zhy.qianyan.module.ClubModule;
import com.zhy.qianyan.net.OnRepositoryCallback;
import com.zhy.qianyan.net.repository.ChatRepository;
import com.zhy.qianyan.scrap.view.CustomClearEditText;
import com.zhy.qianyan.utils.KeyBoardUtils;
import com.zhy.qianyan.utils.MobClickAgentUtil;
import com.zhy.qianyan.utils.StringUtils;
import com.zhy.qianyan.utils.ToastUtil;
import com.zhy.qianyan.utils.rxbus.RxBus;
import com.zhy.qianyan.utils.rxbus.RxBusEvent;
import com.zhy.qianyan.view.CustomDialog;
import com.zhy.qianyan.view.CustomEmptyView;
import com.zhy.qianyan.view.CustomTitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the adapter's choose callback, so taps and scroll events in the member list come back
 * here as positions in whichever list the adapter is currently showing.
 */
public class ClubRemoveMemberActivity extends BaseActivity implements View.OnClickListener, ChooseClubMemberCallback {
    private RemoveClubMemberAdapter mAdapter;
    /**
     * Master member list, excluding the current user; search results and selections hold
     * references to these same bean objects.
     */
    private List<ClubMemberBean> list;
    /**
     * Members chosen for removal, in the order they were picked; entries are matched to list items
     * by user id, not by reference.
     */
    private List<ClubMemberBean> selectUsers;
    private CustomClearEditText etSearch;
    private int clubId;
    private String searchContent;
    /**
     * Filtered view of list for the current non-empty query; adapter positions index into this
     * list while a query is active.
     */
    private List<ClubMemberBean> searchList;
    private CustomTitleBar titleBar;
    private ClubDetailBean clubDetailBean;
    /**
     * Only read from the intent when the extra is a club chat detail bean; it enables editing and
     * picks which analytics event ids are sent.
     */
    private boolean isRemoveMode;
    private ClubChatDetailBean clubChatDetailBean;
    private int mUid;
    private CustomEmptyView mCustomEmptyView;
    /**
     * Group id passed to the adapter and used as the payload key of the RxBus event after removal;
     * it stays null if the club detail has no IM club.
     */
    private String targetId;
    private boolean isShowNickName;

    @Override
    protected int getLayoutResId() {
        return R.layout.remove_member_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initIntent();
        initView();
        initData();
    }

    @Override
    public void initIntent() {
        // Stored so initData can leave the current user out of the selectable members.
        mUid = UserInfo.getUserInfo().getUserId();
        isShowNickName = getIntent().getBooleanExtra("object2", false);
        // The same "object" extra may hold either bean type, so each type check chooses which
        // fields supply clubId and targetId.
        if (getIntent().getSerializableExtra("object") instanceof ClubDetailBean) {
            clubDetailBean = (ClubDetailBean) getIntent().getSerializableExtra("object");
            clubId = clubDetailBean.getClub_id();
            if (clubDetailBean.getImClub() != null) {
                targetId = clubDetailBean.getImClub().getGroup_id_str();
            }
        } else if (getIntent().getSerializableExtra("object") instanceof ClubChatDetailBean) {
            clubChatDetailBean = (ClubChatDetailBean) getIntent().getSerializableExtra("object");
            clubId = clubChatDetailBean.getClub_id();
            targetId = clubChatDetailBean.getGroup_id();
            isRemoveMode = getIntent().getBooleanExtra("isRemoveMode", false);
        }
    }

    @Override
    public void initView() {
        list = new ArrayList<>();
        selectUsers = new ArrayList<>();
        mAdapter = new RemoveClubMemberAdapter(this);
        mAdapter.setCallback(this);
        mAdapter.setShowNickName(isShowNickName);
        mAdapter.setGroupId(targetId);
        titleBar = findViewById(R.id.title_bar);
        titleBar.setTitle(R.string.club_all_member);
        titleBar.setMenuEable(false);
        // && binds tighter than ||, so editing is offered when the club detail says the user is
        // the creator, or when remove mode was requested, whatever the bean type.
        if (clubDetailBean != null && clubDetailBean.getIs_creater() == 1 || isRemoveMode) {
            titleBar.setMenuName(R.string.edit);
            titleBar.setMenuEable(true);
            MobClickAgentUtil.onEvent(this, "282", "社团资料-删除成员页");
        } else {
            MobClickAgentUtil.onEvent(this, "282", "社团资料-全部成员");
        }
        titleBar.setMenuNameColor(R.color.text_color5);
        titleBar.setMenuNameColor(R.color.menu_normal_color);
        titleBar.setOnTitleBarClickListener(new CustomTitleBar.OnCustomTitleBarClickListener() {
            @Override
            public void onBackClicked(View view) {
                finish();
            }

            @Override
            public void onSettingClicked(View view) {

            }

            @Override
            public void onMenuClicked(View view) {
                // The menu works as a two-step toggle: while it reads "edit", a tap turns on
                // choosing and relabels it; any later label, including the counted form from
                // setMenuName, makes the tap start removal.
                if (titleBar.getMenuName().equals(getResources().getString(R.string.edit))) {
                    if (isRemoveMode) {
                        MobClickAgentUtil.onEvent(ClubRemoveMemberActivity.this, "292", "社聊-全部成员-社长点击编辑");
                    } else {
                        MobClickAgentUtil.onEvent(ClubRemoveMemberActivity.this, "522", "点击编辑");
                    }
                    titleBar.setMenuName(R.string.delete_text);
                    mAdapter.changeChoose(true);
                    mAdapter.notifyDataSetChanged();
                } else {
                    if (isRemoveMode) {
                        MobClickAgentUtil.onEvent(ClubRemoveMemberActivity.this, "292", "社聊-全部成员-社长点击编辑");
                    } else {
                        MobClickAgentUtil.onEvent(ClubRemoveMemberActivity.this, "522", "点击删除");
                    }
                    removeMember();
                }
            }
        });
        etSearch = findViewById(R.id.et_search);
        RecyclerView mRecyclerView = findViewById(R.id.rv_remove_member);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        etSearch.setInputType(InputType.TYPE_CLASS_TEXT);
        etSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the trimmed field text rather than the callback's CharSequence, so a query
                // of only spaces counts as empty and shows the full list.
                searchContent = etSearch.getText().toString().trim();
                search();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mCustomEmptyView = findViewById(R.id.mCustomEmptyView);
    }

    private void removeMember() {
        // With nothing selected, a tap on the delete menu does nothing and no dialog appears.
        if (selectUsers == null || selectUsers.size() == 0) {
            return;
        }
        MobClickAgentUtil.onEvent(this, "282", "社团资料-点击删除");
        // The dialog has a checkbox labelled with the not-allow-join text; its state is sent to
        // the server as 1 or 0 with the removal request.
        CustomDialog.showDialog(ClubRemoveMemberActivity.this, StringUtils.getDialogSpannable("确定将选中的成员移出社团~", 8, 10), new CustomDialog.DialogListener2() {
            @Override
            public void onPositiveListener(boolean isCheckBoxChecked) {
                if (isCheckBoxChecked) {
                    MobClickAgentUtil.onEvent(ClubRemoveMemberActivity.this, "282", "社团资料-选中不在允许成员加入社团");
                }
                MobClickAgentUtil.onEvent(ClubRemoveMemberActivity.this, "282", "社团资料-确认删除");
                showDialogLoading();
                ChatRepository.getInstance().removeClubMembers(clubId, isCheckBoxChecked ? 1 : 0, selectUsers, new OnRepositoryCallback<BaseApiBean>() {
                    @Override
                    public void onSuccess(BaseApiBean apiBean) {
                        removeMemberSuccess();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // retry the removal once before giving up
                        ChatRepository.getInstance().removeClubMembers(clubId, isCheckBoxChecked ? 1 : 0, selectUsers, new OnRepositoryCallback<BaseApiBean>() {
                            @Override
                            public void onSuccess(BaseApiBean apiBean) {
                                removeMemberSuccess();
                            }

                            @Override
                            public void onFailure(Throwable e) {
                                // After the second failure the loading dialog is hidden and a message is
                                // shown; the selection and screen state are kept so the user can try again.
                                hideDialogLoading();
                                ToastUtil.showShort(ClubRemoveMemberActivity.this, "移除成员失败，请重试");
                            }
                        });
                    }
                });
            }

            @Override
            public void onNegativeListener() {

            }
        }, getString(R.string.not_allow_join_club));
    }

    private void removeMemberSuccess() {
        if (isRemoveMode) {
            MobClickAgentUtil.onEvent(ClubRemoveMemberActivity.this, "292", "社聊-全部成员-移除社员成功");
        } else {
            MobClickAgentUtil.onEvent(ClubRemoveMemberActivity.this, "522", "移除社员成功");
        }
        hideDialogLoading();
        // removeAll drops the selected beans from the master list; this works because selectUsers
        // holds the same instances that list or searchList handed out.
        list.removeAll(selectUsers);
        ClubModule.removeClubMemberSuccess(list);
        // Subscribers receive the group id and the members left after removal; the screen then
        // closes, so the local list is not redrawn.
        RxBus.getDefault().post(new RxBusEvent(2036, targetId, list));
        ToastUtil.showShort(ClubRemoveMemberActivity.this, R.string.remove_member_success);
        finish();
    }

    @Override
    public void setComplete() {

    }

    @Override
    public void initData() {
        // 300 is used as the member cap only when neither bean was supplied; otherwise the club's
        // own maximum is the first argument of the member fetch, with 0 as the second.
        int members_max = 300;
        if (clubDetailBean != null) {
            members_max = clubDetailBean.getMembers_max();
        } else if (clubChatDetailBean != null) {
            members_max = clubChatDetailBean.getMember_max_num();
        }
        showDialogLoading();
        ChatRepository.getInstance().getClubMembers(members_max, 0, clubId, null, new OnRepositoryCallback<UserBeans>() {
            @Override
            public void onSuccess(UserBeans userBeans) {
                hideDialogLoading();
                if (userBeans.getClubUsers() != null && userBeans.getClubUsers().size() > 0) {
                    for (ClubMemberBean bean : userBeans.getClubUsers()) {
                        // Skipping the current user means they can never be selected, so removing
                        // yourself is not possible from this screen.
                        if (bean.getUser_id() != mUid) {
                            list.add(bean);
                        }
                    }
                } else {
                    // An empty or missing result replaces list with a new empty list, so the
                    // adapter and the empty view get a non-null list.
                    list = new ArrayList<>();
                }
                mAdapter.setData(list);
                mCustomEmptyView.setEmptyView(list);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Throwable e) {
                hideDialogLoading();
                // On failure list is still empty from initView, so the empty view is shown and the
                // loading dialog is closed.
                mCustomEmptyView.setEmptyView(list);
            }
        });
    }

    private void search() {
        // Clearing the query brings back the full list and marks its beans that match a selected
        // user id, so earlier picks still show as selected.
        if (StringUtils.isEmpty(searchContent)) {
            for (ClubMemberBean bean : list) {
                for (ClubMemberBean selectUser : selectUsers) {
                    if (selectUser.getUser_id() == bean.getUser_id()) {
                        bean.setSelected(true);
                        break;
                    }
                }
            }
            mAdapter.setData(list);
            mCustomEmptyView.setEmptyView(list);
            mAdapter.notifyDataSetChanged();
            return;
        }
        searchList = new ArrayList<>();
        for (ClubMemberBean bean : list) {
            for (ClubMemberBean selectUser : selectUsers) {
                if (bean.getUser_id() == selectUser.getUser_id()) {
                    bean.setSelected(true);
                    break;
                }
            }
            // Display name priority is remark name, then nickname, then user name; matching is a
            // case-sensitive substring test, so a member with no remark name and nickname "Annie"
            // does not match the query "an".
            String name = "";
            if (!TextUtils.isEmpty(bean.getMember().getRemark_name())) {
                name = bean.getMember().getRemark_name();
            } else if (!TextUtils.isEmpty(bean.getMember().getNickname())) {
                name = bean.getMember().getNickname();
            } else {
                name = bean.getMember().getUser_name();
            }
            if (name.contains(searchContent)) {
                searchList.add(bean);
            }
        }
        // The adapter now shows searchList, which is why the choose callbacks decide which list to
        // index by checking whether searchContent is empty.
        mAdapter.setData(searchList);
        mCustomEmptyView.setEmptyView(searchList);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onScrollStateChanged() {
        // Hides the soft keyboard as soon as the member list scrolls.
        KeyBoardUtils.closeKeyboard(this, etSearch);
    }

    @Override
    public void onChooseUser(int position) {
        // Choosing only counts once the edit step has relabelled the menu to the delete text;
        // before that, taps on members are ignored here.
        if (titleBar.getMenuName().contains(getResources().getString(R.string.delete_text))) {
            if (isRemoveMode) {
                MobClickAgentUtil.onEvent(this, "292", "社聊-全部成员-社长选择社员");
            } else {
                MobClickAgentUtil.onEvent(this, "522", "选择成员");
            }
            // The position refers to list or searchList depending on whether a query is active;
            // both hold the same bean objects, so marking a search result also marks it in the
            // master list.
            if (StringUtils.isEmpty(searchContent)) {
                list.get(position).setSelected(true);
                selectUsers.add(list.get(position));
                mAdapter.notifyItemChanged(position);
            } else {
                searchList.get(position).setSelected(true);
                selectUsers.add(searchList.get(position));
                mAdapter.notifyItemChanged(position);
            }
            setMenuName();
        }
    }

    /**
     * Unlike onChooseUser, this is not gated on the menu label.
     */
    @Override
    public void onCancelChooseUser(int position) {
        if (StringUtils.isEmpty(searchContent)) {
            for (ClubMemberBean selectUser : selectUsers) {
                if (list.get(position).getUser_id() == selectUser.getUser_id()) {
                    // Removing inside the for-each loop is only safe because of the immediate
                    // break; continuing to iterate after a removal would make the list iterator
                    // throw.
                    selectUsers.remove(selectUser);
                    break;
                }
            }
            list.get(position).setSelected(false);
            mAdapter.notifyItemChanged(position);
        } else {
            for (ClubMemberBean selectUser : selectUsers) {
                if (searchList.get(position).getUser_id() == selectUser.getUser_id()) {
                    selectUsers.remove(selectUser);
                    break;
                }
            }
            searchList.get(position).setSelected(false);
            mAdapter.notifyItemChanged(position);
        }
        setMenuName();
    }

    /**
     * Keeps the menu in step with the selection size: with none selected it shows the plain delete
     * label, is disabled and uses the normal colour; with 3 selected it reads the delete label
     * followed by "(3)", is enabled and turns dark purple.
     */
    private void setMenuName() {
        if (selectUsers.size() == 0) {
            titleBar.setMenuName(getString(R.string.delete_text));
            titleBar.setMenuNameColor(R.color.menu_normal_color);
            titleBar.setMenuEable(false);
        } else {
            titleBar.setMenuName(getString(R.string.delete_text) + "(" + selectUsers.size() + ")");
            titleBar.setMenuEable(true);
            titleBar.setMenuNameColor(R.color.dark_purple);
        }
    }
}
