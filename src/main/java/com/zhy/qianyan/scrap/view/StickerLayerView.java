/*
 * Slide-in panel with four layer actions (top, bottom, up, down) and a done button, each forwarded
 * to a StickerLayerCallback. It starts GONE. show makes it visible and slides the inner layout in
 * from the right edge over DURATION ms. dismiss slides it back out and hides the view only when
 * that animation ends. isDismissAnimator marks an exit in progress, so show can cancel it and
 * slide back in.
 */
package com.zhy.qianyan.scrap.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zhy.qianyan.R;
import com.zhy.qianyan.scrap.callback.StickerLayerCallback;
import com.zhy.qianyan.utils.MobClickAgentUtil;
import com.zhy.qianyan.utils.ScreenUtils;

/**
 * 描述：贴纸调整图层。
 */
public class StickerLayerView extends LinearLayout implements View.OnClickListener {

    private static final int DURATION = 300;

    private Context context;

    private StickerLayerCallback mListener;

    private RelativeLayout rlStickerLayerView;

    /**
     * Built once in initView with the screen width read at that time, then reused by every
     * dismiss.
     */
    private ObjectAnimator dismissAnimator;

    /**
     * True from the start of the exit animation until its end; during that time the view is still
     * VISIBLE.
     */
    private boolean isDismissAnimator;

    public StickerLayerView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public StickerLayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public StickerLayerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init();
    }

    private void init() {
        initView();
    }

    public void setCallBack(StickerLayerCallback mListener) {
        this.mListener = mListener;
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.custom_sticker_layer_view, this);

        View rlTop = findViewById(R.id.rlStickerTop);
        rlTop.setOnClickListener(this);

        View rlBottom = findViewById(R.id.rlStickerBottom);
        rlBottom.setOnClickListener(this);

        View rlStickerUp = findViewById(R.id.rlStickerUp);
        rlStickerUp.setOnClickListener(this);

        View rlStickerDown = findViewById(R.id.rlStickerDown);
        rlStickerDown.setOnClickListener(this);

        View rlDone = findViewById(R.id.rlDone);
        rlDone.setOnClickListener(this);

        rlStickerLayerView = (RelativeLayout) findViewById(R.id.rlStickerLayerView);

        setVisibility(View.GONE);

        dismissAnimator = ObjectAnimator.ofFloat(rlStickerLayerView, "translationX", 0, ScreenUtils.getScreenWidth(context)).setDuration(DURATION);
    }


    public void show() {
        // A visible panel that is not exiting needs nothing. During an exit, the visibility check
        // alone would wrongly skip the show.
        if (getVisibility() == View.VISIBLE && !isDismissAnimator) return;
        if (isDismissAnimator) {
            isDismissAnimator = false;
            // Animator.cancel also runs onAnimationEnd, which sets the view GONE, so the VISIBLE
            // below must come after this call.
            dismissAnimator.cancel();
        }
        setVisibility(View.VISIBLE);
        // A fresh animator starts at the screen width, so an interrupted exit jumps to the right
        // edge before sliding back in.
        ObjectAnimator.ofFloat(rlStickerLayerView, "translationX", ScreenUtils.getScreenWidth(context), 0)
                .setDuration(DURATION)
                .start();
    }

    public void dismiss() {
        if (getVisibility() == View.GONE) return;

        isDismissAnimator = true;

        // Clearing old listeners keeps repeated dismiss calls from stacking end handlers on the
        // shared animator.
        dismissAnimator.removeAllListeners();
        dismissAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                isDismissAnimator = false;
                setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        dismissAnimator.start();
    }

    /**
     * mListener must be set before any click. Each layer button records an event and then calls
     * the matching callback. Done only calls closeStickerLayer, because hiding the panel is left
     * to the host.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlStickerTop:
                MobClickAgentUtil.onEvent(context, "154", "制作手帖-图层");
                mListener.stickerTop();
                break;
            case R.id.rlStickerBottom:
                MobClickAgentUtil.onEvent(context, "154", "制作手帖-图层");
                mListener.stickerBottom();
                break;
            case R.id.rlStickerUp:
                MobClickAgentUtil.onEvent(context, "154", "制作手帖-图层");
                mListener.stickerUp();
                break;
            case R.id.rlStickerDown:
                MobClickAgentUtil.onEvent(context, "154", "制作手帖-图层");
                mListener.stickerDown();
                break;
            case R.id.rlDone:
                mListener.closeStickerLayer();
                break;
            default:
                break;
        }
    }
}
