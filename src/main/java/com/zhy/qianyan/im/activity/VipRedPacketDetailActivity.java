/*
 * Shows the details of a VIP gift packet: the sender's avatar and name, a claimed-count line, a
 * state line, and the list of receivers. The Intent extras carry the result data, packet type,
 * sender id, packet id, total count, sender flag and an optional status bean. initViewData fills
 * the header from those extras, looks the sender up in the user cache on its own, and lets the
 * status bean override the header. When the passed data has no receivers, it fetches the receiver
 * list by packet id and replaces the list and counter.
 */
package com.zhy.qianyan.im.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.zhy.qianyan.BaseActivity;
import com.zhy.qianyan.R;
import com.zhy.qianyan.bean.BaseApiBean;
import com.zhy.qianyan.bean.UserInfo;
import com.zhy.qianyan.bean.VipRedPacketList;
import com.zhy.qianyan.bean.VipRedPacketResult;
import com.zhy.qianyan.im.adapter.VipRedDetailAdapter;
import com.zhy.qianyan.im.helper.IMUserAndTeamCache;
import com.zhy.qianyan.net.OnRepositoryCallback;
import com.zhy.qianyan.net.repository.ChatRepository;
import com.zhy.qianyan.utils.image.GlideImageLoader;
import com.zhy.qianyan.view.xrecycleview.XRecyclerView;

public class VipRedPacketDetailActivity extends BaseActivity implements View.OnClickListener{
    private VipRedPacketResult response;
    /**
     * From "object2". A value of 1 takes the single-packet path and forces totalNum to 1; any
     * other value takes the multiple-packet path.
     */
    private int imType;
    private TextView tvTitle;
    private TextView tvContent;
    private ImageView ivAvatar;
    private TextView tvGiftDetail;
    private VipRedDetailAdapter mAdapter;
    private XRecyclerView mRecyclerView;
    private boolean isSender;
    /**
     * Looked up in IMUserAndTeamCache to fill the avatar and title.
     */
    private int sendUserId;
    /**
     * From "object4". When present, the header shows the waiting state and the refund view after
     * the response block has run.
     */
    private BaseApiBean baseApiBean;
    /**
     * Used only for the fallback receiver-list request.
     */
    private int redPacketId;
    private TextView tvRefund;
    /**
     * Denominator of the "已领取x/y" counter.
     */
    private int totalNum;
    private TextView tvReceiveState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initIntent();
        // The adapter from initRMethod must exist before initView attaches it, and the extras must
        // be read before initViewData uses them.
        initRMethod();
        initView();
        initViewData();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.vip_red_packet_detail_layout;
    }



    @Override
    public void initView() {
        findViewById(R.id.imageBack).setOnClickListener(this);
        tvRefund = findViewById(R.id.tvRefund);
        mRecyclerView = findViewById(R.id.rv_list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.setPullRefreshEnabled(false);
        View headView = LayoutInflater.from(this).inflate(R.layout.vip_detail_head_layout, null);
        tvReceiveState = headView.findViewById(R.id.tvReceiveState);
        ivAvatar = headView.findViewById(R.id.ivAvatar);
        tvTitle = headView.findViewById(R.id.tvTitle);
        tvContent = headView.findViewById(R.id.tvContent);
        tvGiftDetail = headView.findViewById(R.id.tvGiftDetail);
        mRecyclerView.addHeaderView(headView);
        mRecyclerView.setAdapter(mAdapter);
    }



    @Override
    public void initRMethod() {
        mAdapter = new VipRedDetailAdapter(this);
    }

    @Override
    public void initIntent() {
        response = (VipRedPacketResult) getIntent().getSerializableExtra("object");
        imType = getIntent().getIntExtra("object2", 0);
        sendUserId = getIntent().getIntExtra("sendUserId", 0);
        redPacketId = getIntent().getIntExtra("redPacketId", 0);
        totalNum = getIntent().getIntExtra("totalNum", 0);
        isSender = getIntent().getBooleanExtra("object3", false);
        baseApiBean = (BaseApiBean) getIntent().getSerializableExtra("object4");
    }

    public void initViewData() {
        if(imType == 1){
            // A single packet always counts out of 1, so the counter reads 0/1 or 1/1.
            totalNum = 1;
        }

        // The cache lookup sets the avatar and title in its callback. The error callback returns
        // null and does nothing, so on failure those views stay unset.
        IMUserAndTeamCache.INSTANCE.getUserInfo(String.valueOf(sendUserId), user -> {
            GlideImageLoader.INSTANCE.loadCircleAvatar(ivAvatar,user.getAvatar());
            tvTitle.setText(getTitle(user.getNickname()));
            return null;
        }, throwable -> null);

        if(response != null) {
            tvContent.setText(getString(R.string.give_vip_red_packet));
            if(imType == 1){
                if(isSender){
                    mAdapter.setData(response.getResult());
                    mAdapter.notifyDataSetChanged();
                    // For a single packet the count is 1 if the result list has any entry,
                    // otherwise 0.
                    int count = 0;
                    if(response.getResult() != null && response.getResult().size()>0){
                        count = 1;
                    }
                    tvGiftDetail.setText("已领取" + count + "/" + totalNum + "个VIP礼包");
                    // For the sender, 600202 and 600203 each set their own state text; only 600203
                    // also shows the refund view.
                    if(response.getReturn_code() == 600202){
                        tvReceiveState.setText("已领完");
                    }else if(response.getReturn_code() == 600203){
                        tvReceiveState.setText("该礼物红包已过期");
                        tvRefund.setVisibility(View.VISIBLE);
                    }
                }else{
                    mAdapter.setData(response.getResult());
                    mAdapter.notifyDataSetChanged();
                    int count = 0;
                    if(response.getResult() != null && response.getResult().size()>0){
                        count = 1;
                    }
                    tvGiftDetail.setText("已领取" + count + "/" + totalNum + "个VIP礼包");
                    // For the receiver, 600201 shows the get_num of the first result (0 if the
                    // list is empty), and 600203 hides the refund view.
                    if(response.getReturn_code() == 600201){
                        int vipNum = 0;
                        if(response.getResult() != null && response.getResult().size()>0){
                            vipNum = response.getResult().get(0).getGet_num();
                        }
                        tvReceiveState.setText("已领取" + vipNum + "个月VIP已自动生效");
                    }else if(response.getReturn_code() == 600203){
                        tvReceiveState.setText("该礼物红包已过期");
                        tvRefund.setVisibility(View.GONE);
                    }
                }
            }else{
                mAdapter.setData(response.getResult());
                mAdapter.notifyDataSetChanged();
                int count = 0;
                VipRedPacketResult.Result res = null;
                if(response.getResult() != null && response.getResult().size()>0){
                    // The count is the number of results. The loop keeps the entry whose user id
                    // matches the current user; if several match, the last one wins.
                    count = response.getResult().size();
                    for(VipRedPacketResult.Result result:response.getResult()){
                        if(result.getUser_id() == UserInfo.getUserInfo().getUserId()){
                            res = result;
                        }
                    }
                }
                tvGiftDetail.setText("已领取" + count + "/" + totalNum + "个VIP礼包");
                if(response.getReturn_code() == 600201){
                    if(res != null){
                        // getNum_units picks the unit word: 1 gives years of SVIP, 2 gives months,
                        // and any other value gives days.
                        if(1 == res.getNum_units()){
                            tvReceiveState.setText("已领取" + res.getGet_num() + "年SVIP已自动生效");
                        }else if(2 == res.getNum_units()){
                            tvReceiveState.setText("已领取" + res.getGet_num() + "个月VIP已自动生效");
                        }else{
                            tvReceiveState.setText("已领取" + res.getGet_num() + "天VIP已自动生效");
                        }
                    }
                    // The refund is offered to the sender only while fewer have claimed than the
                    // total. For example, totalNum 5 with count 3 shows it, but 5 of 5 does not.
                    if(isSender && totalNum > count){
                        tvRefund.setVisibility(View.VISIBLE);
                    }
                }else if(response.getReturn_code() == 600202){
                    tvReceiveState.setText("已领完");
                }else if(response.getReturn_code() == 600203){
                    tvReceiveState.setText("该礼物红包已过期");
                    if(isSender){
                        tvRefund.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
        // This runs after the response block, so it overwrites the content, state and counter. The
        // counter is reset to 0 of totalNum.
        if(baseApiBean != null){
            tvContent.setText(getString(R.string.give_vip_red_packet));
            tvReceiveState.setText(getString(R.string.wait_her_receive));
            tvGiftDetail.setText("已领取" + 0 + "/" + totalNum + "个VIP礼包");
            tvRefund.setVisibility(View.VISIBLE);
            if(baseApiBean.getReturn_code() == 600203){
                tvReceiveState.setText("该礼物红包已过期");
            }
        }
        // This fallback runs whenever the passed data has no receivers, including when no response
        // was passed at all.
        if(response == null || response.getResult() == null || response.getResult().size() == 0){
            ChatRepository.getInstance().getVipGiftList(redPacketId, new OnRepositoryCallback<VipRedPacketList>() {
                @Override
                public void onSuccess(VipRedPacketList data) {
                    if(data.getResult() == null){
                        return;
                    }
                    // Replaces the list and sets the counter to the record list size. A null
                    // result or a failed request leaves the screen as it was.
                    mAdapter.setData(data.getResult().getRecordList());
                    mAdapter.notifyDataSetChanged();
                    tvGiftDetail.setText("已领取" + data.getResult().getRecordList().size() + "/" + totalNum + "个VIP礼包");
                }

                @Override
                public void onFailure(Throwable e) {

                }
            });
        }
    }

    /**
     * The full nickname is used with a fixed suffix, without any length limit.
     */
    private String getTitle(String owner) {
        return owner+"赠送的VIP礼包~";
    }


    @Override
    public void onClick(View view) {
        // Only imageBack is handled, and it closes the screen.
        switch (view.getId()){
            case R.id.imageBack:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Back is consumed and closes the screen; other keys pass on.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void finish() {
        /* 结束Activity&从栈中移除该Activity */
        super.finish();
    }
}
