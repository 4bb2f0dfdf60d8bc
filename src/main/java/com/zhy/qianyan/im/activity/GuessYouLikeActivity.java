/*
 * Shows a group the user has not joined: its name, its members in a grid, and a button to ask to
 * join. initIntent reads the group id, initRMethod creates the member list, and initView wires the
 * title bar, join button and grid. initData then fetches the group detail. That fetch stores the
 * group creator's id, which the join request is addressed with. Until it succeeds, tapping join
 * does nothing.
 */
package com.zhy.qianyan.im.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zhy.qianyan.BaseActivity;
import com.zhy.qianyan.R;
import com.zhy.qianyan.bean.BaseApiBean;
import com.zhy.qianyan.bean.UserBean;
import com.zhy.qianyan.chatroom.bean.GroupDetailBean;
import com.zhy.qianyan.im.adapter.VoiceChatAdapter;
import com.zhy.qianyan.im.bean.MakUserBean;
import com.zhy.qianyan.im.listener.OnTasksCallback;
import com.zhy.qianyan.net.OnRepositoryCallback;
import com.zhy.qianyan.net.repository.ChatRepository;
import com.zhy.qianyan.utils.ToastUtil;
import com.zhy.qianyan.view.CustomTitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 猜你喜欢群
 */
public class GuessYouLikeActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Group id from the "object" extra. It is used for both the detail fetch and the join request.
     */
    private String groupId;
    private CustomTitleBar titleBar;
    private VoiceChatAdapter mAdapter;
    private RecyclerView mRecyclerView;
    /**
     * Created in initRMethod before initData appends to it. Members are added only once, on a
     * successful detail load.
     */
    private List<MakUserBean> makUserList;
    /**
     * Creator id taken from the detail response. It stays 0 until that load succeeds, and 0 blocks
     * the join click.
     */
    private int managerId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initIntent();
        initRMethod();
        initView();
        initData();
    }

    @Override
    public void initIntent(){
        groupId = getIntent().getStringExtra("object");
    }

    @Override
    public void initRMethod() {
        makUserList = new ArrayList<>();
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.guess_you_like_layout;
    }

    @Override
    public void initView() {
        findViewById(R.id.ivJoin).setOnClickListener(this);
        mRecyclerView = findViewById(R.id.rv_list);
        mAdapter = new VoiceChatAdapter(this);
        // Six member cells per row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this,6));
        mRecyclerView.setAdapter(mAdapter);
        titleBar = findViewById(R.id.title_bar);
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

            }
        });
    }

    @Override
    public void initData() {
        ChatRepository.getInstance().getGroupChatDetailForNotJoind(groupId, new OnTasksCallback<GroupDetailBean>() {
            @Override
            public void onSuccess(GroupDetailBean response) {
                // The title is set before the member check, so the group name shows even when the
                // group has no members.
                titleBar.setTitle(response.getGroup_name());
                // Set before the empty check, so the join request has the owner even with no members.
                managerId = response.getCreate_user_id();
                if (response.getMembers() == null || response.getMembers().size() == 0) {
                    return;
                }
                // Each member becomes a MakUserBean with its avatar, its user id turned into a
                // string, its remark name, nickname, sex and user name, plus the fixed values
                // false and 0.
                int size = response.getMembers().size();
                for(int i=0;i<size;i++){
                    UserBean userBean = response.getMembers().get(i);
                    MakUserBean makUserBean = new MakUserBean(userBean.getAvtar(),
                            String.valueOf(userBean.getUser_id()),false,
                            userBean.getRemark_name(),
                            userBean.getNickname(),
                            userBean.getSex(),
                            userBean.getUser_name(),
                            0);
                    makUserList.add(makUserBean);
                }
                // The adapter receives the whole list once, after the loop, and is refreshed a
                // single time.
                mAdapter.setData(makUserList);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Throwable e) {
                // On failure only a message is shown. managerId stays 0, so the join button stays
                // inert.
                ToastUtil.showShort(GuessYouLikeActivity.this,"群信息加载失败");
            }
        });
    }

    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.ivJoin){
            // Stops a join request before the group detail has loaded, or after it failed.
            if (managerId == 0) {
                return;
            }
            showDialogLoading();
            // The loading dialog is hidden on both success and failure. A failure shows a
            // message.
            ChatRepository.getInstance().applyJoinGroup(managerId, groupId, new OnRepositoryCallback<BaseApiBean>() {
                @Override
                public void onSuccess(BaseApiBean data) {
                    ToastUtil.showShort(GuessYouLikeActivity.this,"加群申请发送成功~");
                    hideDialogLoading();
                }

                @Override
                public void onFailure(Throwable e) {
                    hideDialogLoading();
                    ToastUtil.showShort(GuessYouLikeActivity.this,"加群申请发送失败");
                }
            });
        }
    }
}
