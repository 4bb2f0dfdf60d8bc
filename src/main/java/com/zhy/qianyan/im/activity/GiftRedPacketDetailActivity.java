/*
 * Shows the details of a gift red packet, using data passed in the launching Intent. A header with
 * the owner's avatar, title, message and gift image sits above a list of receivers. onCreate reads
 * the extras, builds the presenter and adapter, binds the views and then fills them. That order
 * matters because the adapter needs refType and initView attaches the adapter. initViewData picks
 * the header text and layout by single or multiple packet, by sender or receiver, and by expiry. A
 * status bean, when one is passed, then overrides that header.
 */
package com.zhy.qianyan.im.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.zhy.qianyan.BaseActivity;
import com.zhy.qianyan.R;
import com.zhy.qianyan.bean.GiftRedBean;
import com.zhy.qianyan.bean.GiftRedBeans;
import com.zhy.qianyan.constant.QYEnum;
import com.zhy.qianyan.im.adapter.GiftRedDetailAdapter;
import com.zhy.qianyan.im.bean.GiftRedPacketStatusResponseBean;
import com.zhy.qianyan.im.mvp.presenter.GiftRedPacketDetailPresenter;
import com.zhy.qianyan.im.mvp.viewfeatures.GiftRedPacketDetailContract;
import com.zhy.qianyan.utils.ActionUtil;
import app.signing.DensityUtils;
import com.zhy.qianyan.utils.QYBitmapUtil;
import com.zhy.qianyan.utils.image.GlideImageLoader;
import com.zhy.qianyan.view.xrecycleview.XRecyclerView;

import java.util.List;

public class GiftRedPacketDetailActivity extends BaseActivity implements GiftRedPacketDetailContract.IView, View.OnClickListener {
    /**
     * Read from the "object2" extra with a default of 0. In initViewData, 0 takes the
     * single-packet path and any other value takes the multiple-packet path.
     */
    private int refType;
    private GiftRedPacketDetailPresenter mPresenter;
    private TextView tvTitle;
    private TextView tvContent;
    private ImageView ivGift;
    private ImageView ivAvatar;
    private TextView tvGiftDetail;
    private RelativeLayout rlGift;
    private GiftRedDetailAdapter giftRedDetailAdapter;
    private LinearLayout llGiftDetail;
    private LinearLayout llGotoPack;
    private TextView tvRefund;
    private XRecyclerView mRecyclerView;
    /**
     * Packet data from the "object" extra. When it is null, the whole first block of initViewData
     * is skipped.
     */
    private GiftRedBeans response;
    /**
     * From "object3", default false. It decides whether a single packet lists its receivers and
     * whether the refund view appears.
     */
    private boolean isSender;
    /**
     * Status bean from "object4". When present, its values are applied after those of response, so
     * they win on the shared header views.
     */
    private GiftRedPacketStatusResponseBean giftRedPacketStatusResponseBean;
    private View line;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initIntent must come first because initRMethod passes refType to the adapter.
        // initRMethod must come before initView, which attaches that adapter.
        initIntent();
        initRMethod();
        initView();
        initViewData();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.gift_red_packet_detail_layout;
    }



    @Override
    public void initView() {
        findViewById(R.id.imageBack).setOnClickListener(this);
        findViewById(R.id.tvKnapsack).setOnClickListener(this);
        tvRefund = findViewById(R.id.tvRefund);
        mRecyclerView = findViewById(R.id.rv_list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.setPullRefreshEnabled(false);
        // The header is inflated without a parent and added as the list's header row, so it
        // scrolls together with the receivers.
        View headView = LayoutInflater.from(this).inflate(R.layout.gift_detail_head_layout, null);
        llGotoPack = headView.findViewById(R.id.llGotoPack);
        llGotoPack.setOnClickListener(this);
        ivAvatar = headView.findViewById(R.id.ivAvatar);
        tvTitle = headView.findViewById(R.id.tvTitle);
        tvContent = headView.findViewById(R.id.tvContent);
        ivGift = headView.findViewById(R.id.ivGift);
        tvGiftDetail = headView.findViewById(R.id.tvGiftDetail);
        rlGift = headView.findViewById(R.id.rlGift);
        llGiftDetail = headView.findViewById(R.id.llGiftDetail);
        line = headView.findViewById(R.id.line);
        mRecyclerView.addHeaderView(headView);
        // giftRedDetailAdapter is created in initRMethod; if that has not run yet, a null adapter
        // would be attached here.
        mRecyclerView.setAdapter(giftRedDetailAdapter);
    }



    @Override
    public void initRMethod() {
        mPresenter = new GiftRedPacketDetailPresenter(this,this);
        giftRedDetailAdapter = new GiftRedDetailAdapter(this,0,refType);
    }

    @Override
    public void initIntent() {
        response = (GiftRedBeans)getIntent().getSerializableExtra("object");
        refType = getIntent().getIntExtra("object2",0);
        isSender = getIntent().getBooleanExtra("object3",false);
        giftRedPacketStatusResponseBean = (GiftRedPacketStatusResponseBean)getIntent().getSerializableExtra("object4");
    }

    public void initViewData() {
        if(response != null) {
            GlideImageLoader.INSTANCE.loadCircleAvatar(ivAvatar,response.getOwnerImg());
            tvTitle.setText(getTitle(response.getOwner()));
            tvContent.setText(response.getContent());
            GlideImageLoader.INSTANCE.loadImage(ivGift,response.getGiftImg(),false);
            // In the single-packet case, only the sender sees the receiver list and status text; a
            // receiver only has the divider line hidden.
            if(refType == 0){
                //单个
                if(isSender){
                    giftRedDetailAdapter.setData(response.getReceiverList());
                    giftRedDetailAdapter.notifyDataSetChanged();
                    // When getOverdue is 0, only a finished status changes the header. Any other
                    // value shows the expired text and the refund view.
                    if(response.getOverdue() == 0) {
                        if (response.getRedStatus() == QYEnum.GiftRedPacketStatus.GET_FINISH.getValue()) {
                            noGiftTop();
                            // For example, a total price of 50 reads "1个礼物红包共50浅币".
                            tvGiftDetail.setText("1个礼物红包共" + response.getTotalPrice() + "浅币");
                        }
                    }else{
                        noGiftTop();
                        tvGiftDetail.setText("该礼物红包已过期");
                        tvRefund.setVisibility(View.VISIBLE);
                    }
                }else{
                    line.setVisibility(View.GONE);
                }
            }else{
                //多个
                giftRedDetailAdapter.setData(response.getReceiverList());
                giftRedDetailAdapter.notifyDataSetChanged();
                if(response.getOverdue() == 0) {
                    if (response.getRedStatus() == QYEnum.GiftRedPacketStatus.GET_FINISH.getValue()) {
                        // A finished multiple packet keeps the gift image and the knapsack link
                        // only when getGiftId is above 0.
                        if(response.getGiftId() <= 0){
                            noGiftTop();
                        }
                        // Formatted with the receiver count and the elapsed time from
                        // getFinishTime, e.g. "2分钟".
                        tvGiftDetail.setText(getString(R.string.gift_get_finish_detail, response.getReceiverRed(), getFinishTime()));
                    }else{
                        // Not finished and not expired: the text shows claimed count, packet count
                        // and total price, and only the sender is offered a refund.
                        tvGiftDetail.setText(getString(R.string.gift_get_detail,response.getReceiverRed(),response.getRedNum(),response.getTotalPrice()));
                        if(isSender){
                            tvRefund.setVisibility(View.VISIBLE);
                        }
                    }
                }else{
                    noGiftTop();
                    // Expired: the same detail string as the unfinished case, prefixed with the
                    // expired text.
                    tvGiftDetail.setText("该礼物红包已过期，" + getString(R.string.gift_get_detail,response.getReceiverRed(),response.getRedNum(),response.getTotalPrice()));
                    if(isSender){
                        //过期 浅币返回
                        tvRefund.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
        // This runs after the response block, so it overwrites the avatar, title, content and
        // detail text. It also always shows the refund view.
        if(giftRedPacketStatusResponseBean != null){
            GlideImageLoader.INSTANCE.loadCircleAvatar(ivAvatar,giftRedPacketStatusResponseBean.getOwnerImg());
            tvTitle.setText(getTitle(giftRedPacketStatusResponseBean.getOwner()));
            tvContent.setText(giftRedPacketStatusResponseBean.getContent());
            noGiftTop();
            tvGiftDetail.setText(getString(R.string.wait_her_receive));
            tvRefund.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Names over 5 characters (code points) are cut to 5 and marked with "...". For example, a 7-character
     * name shows its first 5 characters followed by "...的礼物红包".
     */
    private String getTitle(String owner) {
        if(owner.codePointCount(0, owner.length())>5){
            return owner.substring(0, owner.offsetByCodePoints(0, 5)) + "...的礼物红包";
        }else{
            return owner+"的礼物红包";
        }
    }

    /**
     * Collapses the gift image area and the knapsack link, switches to the small background, and
     * sets the detail block to 170dp converted to pixels for the screen density.
     */
    private void noGiftTop() {
        rlGift.setVisibility(View.GONE);
        llGotoPack.setVisibility(View.GONE);
        llGiftDetail.setBackgroundResource(R.mipmap.gift_detail_small_bg);
        QYBitmapUtil.setViewHeight(llGiftDetail, DensityUtils.dp2px(this,170f));
    }

    /**
     * Turns response.getTimes seconds into the coarsest unit, with integer division truncating.
     * For example, 45 gives "45秒", 150 gives "2分钟" and 7300 gives "2小时". It reads response, so it
     * is only called when response is non-null.
     */
    private String getFinishTime() {
        long timeSecond = response.getTimes();
        if(timeSecond < 60){
            return timeSecond + "秒";
        }
        if(timeSecond < 3600){
            long minute = timeSecond/60;
            return minute +"分钟";
        }
        long hour = timeSecond/3600;
        return hour + "小时";
    }

    /**
     * The presenter's list callbacks are empty, so any result from it changes nothing on screen.
     */
    @Override
    public void getGiftRedListSuccess(List<GiftRedBean> data) {

    }

    @Override
    public void getGiftRedListFail() {

    }

    @Override
    public void onClick(View view) {
        // llGotoPack opens the knapsack page, tvKnapsack opens the knapsack record page, and
        // imageBack closes the screen.
        switch (view.getId()){
            case R.id.llGotoPack:
                ActionUtil.INSTANCE.startKnapsackPage(this);
                break;
            case R.id.imageBack:
                finish();
                break;
            case R.id.tvKnapsack:
                ActionUtil.INSTANCE.startKnapsackRecordPage(this);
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
