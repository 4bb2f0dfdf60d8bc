/*
 * Shows the user's group conversations in an embedded conversation-list fragment, with a "guess
 * you like" panel of suggested groups that slides down out of view and back, and a badge counting
 * new group messages. onCreate runs initIntent, initView, initData and initConversationList in
 * that order; initData needs the views found by initView to build its animators, and then calls
 * refresh on the suggestion list, which has this activity as its loading listener so onRefresh
 * fetches the suggestions. The isGuessYouLikeOpen flag is shared by the header tap, the touch
 * listener on the group area and bus event 3005. The new-message badge is queried again on every
 * onResume.
 */
package com.zhy.qianyan.chatroom.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.nineoldandroids.animation.ObjectAnimator;
import com.zhy.qianyan.BaseActivity;
import com.zhy.qianyan.R;
import com.zhy.qianyan.chatroom.adapter.GuessYouLikeAdapter;
import com.zhy.qianyan.chatroom.adapter.SubConversationListAdapterEx;
import com.zhy.qianyan.chatroom.bean.GuessYouLikeBean;
import com.zhy.qianyan.chatroom.bean.RedDotBean;
import com.zhy.qianyan.im.fragment.SubConversationListFragmentEx;
import com.zhy.qianyan.net.OnRepositoryCallback;
import com.zhy.qianyan.net.repository.ChatRepository;
import app.signing.DensityUtils;
import com.zhy.qianyan.utils.MobClickAgentUtil;
import com.zhy.qianyan.utils.PhoneUtils;
import com.zhy.qianyan.utils.SPUtils;
import com.zhy.qianyan.utils.rxbus.RxBusEvent;
import com.zhy.qianyan.view.CustomTitleBar;
import com.zhy.qianyan.view.xrecycleview.XRecyclerView;

import io.rong.imlib.model.Conversation;

/**
 * 我的群聊和猜你喜欢
 */
public class MineGroupChatActivity extends BaseActivity implements View.OnClickListener, XRecyclerView.LoadingListener {
    private CustomTitleBar titleBar;
    private RelativeLayout rlNewMessage,rlGuessYouLike,rlGuessYouLikeTop,rlGroupChatRule;
    private TextView tvNewMessage;
    private XRecyclerView mRecyclerView;
    private GuessYouLikeAdapter mAdapter;
    private ImageView ivDownArrow,ivRefresh;

    private SubConversationListFragmentEx mSubConversationListFragment = null;

    /**
     * Starts true because the panel is laid out open; openGuessYouLike and closeGuessYouLike check
     * and flip it, so a trigger that matches the current state does nothing.
     */
    private boolean isGuessYouLikeOpen=true;
    /**
     * Set while a suggestion request is in flight and cleared in both callbacks, so overlapping
     * refreshes never send a second request.
     */
    private boolean isRequestYouLike;
    private static final int DURATION = 200;
    /**
     * Built once in initData and reused on every toggle; they move rlGuessYouLike between its
     * resting position and 234 dp below it.
     */
    private ObjectAnimator animatorOpen,animatorClose;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MobClickAgentUtil.onEvent(this,"294","进入我的群聊");
        initIntent();
        initView();
        initData();
        // The fragment is added last, after the views and animators it sits beside are ready.
        initConversationList();
    }

    @Override
    public void initView() {
        titleBar = findViewById(R.id.titleBar);
        titleBar.setTitle(R.string.mine_group_chat);
        titleBar.setMenuImg(R.mipmap.create_group_chat_icon);
        titleBar.setOnTitleBarClickListener(new CustomTitleBar.OnCustomTitleBarClickListener() {
            @Override
            public void onBackClicked(View view) {
                finish();
            }

            @Override
            public void onMenuClicked(View view) {
                MobClickAgentUtil.onEvent(MineGroupChatActivity.this,"295","创建群聊");
                Intent intent = new Intent(MineGroupChatActivity.this, CreateChatActivity.class);
                startActivity(intent);
            }
        });

        findViewById(R.id.rlClose).setOnClickListener(this);
        rlGroupChatRule = findViewById(R.id.rlGroupChatRule);

        rlNewMessage = findViewById(R.id.rlNewMessage);
        rlNewMessage.setOnClickListener(this);
        tvNewMessage = findViewById(R.id.tvNewMessage);

        rlGuessYouLike = findViewById(R.id.rlGuessYouLike);
        rlGuessYouLikeTop = findViewById(R.id.rlGuessYouLikeTop);
        ivDownArrow = findViewById(R.id.ivDownArrow);
        ivRefresh = findViewById(R.id.ivRefresh);

        ivRefresh.setOnClickListener(this);
        rlGuessYouLikeTop.setOnClickListener(this);

        // Any touch on the group area collapses the panel; returning false leaves the touch
        // unconsumed so the views underneath still receive it.
        findViewById(R.id.rlMineGroup).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                closeGuessYouLike();
                return false;
            }
        });

        mRecyclerView = findViewById(R.id.mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        mAdapter = new GuessYouLikeAdapter(this);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLoadingListener(this);
        // Load-more is off, so suggestions reload only through refresh: the initial call in
        // initData and the ivRefresh button.
        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(22);
    }

    @Override
    public void initData() {
        // The rule banner stays visible on every visit until rlClose stores the
        // "mine_group_chat_tip" flag.
        if (!SPUtils.getBoolean(this,"mine_group_chat_tip")){
            rlGroupChatRule.setVisibility(View.VISIBLE);
        }

        // Open slides the panel from 234 dp (converted to pixels) below its place up to 0; close
        // runs the reverse, both over DURATION (200 ms).
        animatorOpen = ObjectAnimator.ofFloat(rlGuessYouLike, "translationY", DensityUtils.dp2px(this,234),0).setDuration(DURATION);
        animatorClose = ObjectAnimator.ofFloat(rlGuessYouLike, "translationY",0, DensityUtils.dp2px(this,234)).setDuration(DURATION);
        // Starts the first suggestion load through onRefresh, which calls getGuessYouLikeList.
        mRecyclerView.refresh();
    }

    /**
     * 猜你喜欢
     */
    private void getGuessYouLikeList(){
        if (isRequestYouLike){
            return;
        }
        isRequestYouLike=true;

        ChatRepository.getInstance().getGuessYouLikeList(new OnRepositoryCallback<GuessYouLikeBean>() {
            @Override
            public void onSuccess(GuessYouLikeBean data) {
                // Replaces the adapter's whole list with the returned suggestions rather than
                // appending.
                mAdapter.setData(data.getLikeList());
                mAdapter.notifyDataSetChanged();
                isRequestYouLike=false;
                // Ends the list's refresh indicator on both success and failure, so the spinner
                // never stays stuck.
                setComplete();
            }

            @Override
            public void onFailure(Throwable throwable) {
                isRequestYouLike=false;
                setComplete();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Queried on every resume so the badge reflects messages read in NewMessageActivity or
        // elsewhere.
        ChatRepository.getInstance().getGroupMessageReddot(new OnRepositoryCallback<RedDotBean>() {
            @Override
            public void onSuccess(RedDotBean data) {
                int count = data.getCount();
                if (count > 0) {
                    rlNewMessage.setVisibility(View.VISIBLE);
                    // Counts above 99 are capped: 150 shows "99+", 42 shows "42", and 0 hides the
                    // badge.
                    if (count > 99) {
                        tvNewMessage.setText(String.valueOf("99+"));
                    } else {
                        tvNewMessage.setText(String.valueOf(count));
                    }
                } else {
                    rlNewMessage.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                // A failed query hides the badge rather than leaving an old count visible.
                rlNewMessage.setVisibility(View.GONE);
            }
        });
    }

    private void initConversationList() {
        mSubConversationListFragment = new SubConversationListFragmentEx();
        mSubConversationListFragment.setAdapter(new SubConversationListAdapterEx(this));

        Uri uri = Uri.parse("rong://" + getApplicationInfo().packageName).buildUpon()
                .appendPath("conversationlist")
                .appendQueryParameter(Conversation.ConversationType.GROUP.getName(), "false")
                .build();

        mSubConversationListFragment.setUri(uri);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Places the fragment into the R.id.conversationlist container in this activity's layout.
        transaction.add(R.id.conversationlist, mSubConversationListFragment);
        transaction.commit();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rlClose:
                SPUtils.put(this,"mine_group_chat_tip",true);
                rlGroupChatRule.setVisibility(View.GONE);
                break;

            case R.id.ivRefresh:
                mRecyclerView.refresh();
                break;

            case R.id.rlGuessYouLikeTop:
                // Quick repeated taps are dropped when isFastClick(300) reports true, so the panel
                // is not toggled again while its 200 ms animation is still running.
                if (PhoneUtils.isFastClick(300)){
                   return;
                }

                if (isGuessYouLikeOpen){
                    closeGuessYouLike();
                }else {
                    openGuessYouLike();
                }
                break;

            case R.id.rlNewMessage:
                MobClickAgentUtil.onEvent(this,"298","我的群聊-新消息");
                Intent intent = new Intent(this, NewMessageActivity.class);
                startActivity(intent);
                // The badge is hidden right away; onResume queries the count again when the user
                // comes back.
                rlNewMessage.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 关闭猜你喜欢列表
     */
    private void closeGuessYouLike(){
        if (!isGuessYouLikeOpen){
            return;
        }

        // The refresh icon is hidden while the panel is closed and shown again by
        // openGuessYouLike.
        ivRefresh.setVisibility(View.GONE);
        isGuessYouLikeOpen=false;
        animatorClose.start();
        // The arrow turns from 0° to 180° alongside the slide; openGuessYouLike turns it back from
        // 180° to 0°.
        ObjectAnimator.ofFloat(ivDownArrow, "rotation",  0,180).setDuration(DURATION).start();
    }

    /**
     * 打开猜你喜欢列表
     */
    private void openGuessYouLike(){
        if (isGuessYouLikeOpen){
            return;
        }

        ivRefresh.setVisibility(View.VISIBLE);
        isGuessYouLikeOpen=true;
        animatorOpen.start();
        ObjectAnimator.ofFloat(ivDownArrow, "rotation", 180, 0).setDuration(DURATION).start();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.mine_group_chat_layout;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back calls finish and then still passes the key to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void rxCall(RxBusEvent rxBusEvent) {
        switch (rxBusEvent.getWhat()){
            // Bus event 3005 collapses the panel; it is a no-op if the panel is already closed.
            case 3005:
                closeGuessYouLike();
                break;
        }
    }

    @Override
    public void onRefresh() {
        getGuessYouLikeList();
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void setComplete() {
        mRecyclerView.refreshComplete();
        // Stops both indicators, although only refresh is used here, since load-more is disabled.
        mRecyclerView.loadMoreComplete();
    }
}
