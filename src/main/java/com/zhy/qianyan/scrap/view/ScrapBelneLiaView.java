/*
 * Builds a bottom toolbar of nine equal-width cells from an inflated layout and turns taps into
 * analytics events plus calls on a ScrapBelneLiaListener. Seven tool cells open panels and keep a
 * single highlighted row through clickItem, which tracks the chosen index in position. The
 * add-page and remove-page cells are gated by pageSize and maxPage, which the host pushes in
 * through setMaxPage and setPageSize. Removing a page first asks for confirmation in a dialog.
 * setListener must be called before any tap, because onClick uses mListener without a null check.
 */
package com.zhy.qianyan.scrap.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zhy.qianyan.R;
import com.zhy.qianyan.scrap.callback.ScrapBelneLiaListener;
import app.signing.DensityUtils;
import com.zhy.qianyan.utils.MobClickAgentUtil;
import com.zhy.qianyan.utils.ScreenUtils;
import com.zhy.qianyan.utils.ToastUtil;
import com.zhy.qianyan.view.CustomDialog;

import java.util.ArrayList;
import java.util.List;

public class ScrapBelneLiaView extends LinearLayout implements View.OnClickListener{

    /**
     * Cell height in dp, converted to pixels in initView.
     */
    private static final int BOTTOM_H = 55;
    /**
     * Screen width is divided by this to size each cell, so about five and a half cells fit across
     * the screen.
     */
    private static final float VISIBILITY_NUM = 5.5F;

    private Context context;
    private ScrapBelneLiaListener mListener;
    /**
     * Index of the highlighted tool, 1 to 7, or 0 when none is highlighted; only clickItem changes
     * it.
     */
    private int position;

    /**
     * Highlight rows in the order used by clickItem: the item for p sits at index p - 1, so p 1 is
     * background, 2 sticker, 5 brush, 6 card and 7 animation.
     */
    private List<LinearLayout> bottomLinearLayout = new ArrayList<>();

    private ImageView ivAddPage;
    private ImageView ivSubPage;

    /**
     * Starts at 1 and changes only through setPageSize; tapping add or remove here does not update
     * it.
     */
    private int pageSize = 1;
    private int maxPage;

    public ScrapBelneLiaView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public ScrapBelneLiaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public ScrapBelneLiaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    private void init(){
        initView();
    }

    public void setListener(ScrapBelneLiaListener listener){
        mListener = listener;
    }

    private void initView(){

        int width = ScreenUtils.getScreenWidth(context);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.custom_scrap_bottom_tools_view, this);

        RelativeLayout background = findViewById(R.id.rlBackground);
        background.setOnClickListener(this);
        RelativeLayout sticker = findViewById(R.id.rlSticker);
        sticker.setOnClickListener(this);
        RelativeLayout text = findViewById(R.id.rlText);
        text.setOnClickListener(this);
        RelativeLayout photo = findViewById(R.id.rlPhoto);
        photo.setOnClickListener(this);
        RelativeLayout brush = findViewById(R.id.rlBrush);
        brush.setOnClickListener(this);
        RelativeLayout card = findViewById(R.id.rlCard);
        card.setOnClickListener(this);
        RelativeLayout animation = findViewById(R.id.rlAnimation);
        animation.setOnClickListener(this);
        RelativeLayout addPaper = findViewById(R.id.rlAddPage);
        addPaper.setOnClickListener(this);
        RelativeLayout subPaper = findViewById(R.id.rlSubPage);
        subPaper.setOnClickListener(this);

        // Example: a 1080 px wide screen gives w = (int) 196.36 = 196. Nine cells then total 1764
        // px, wider than the screen.
        int w = (int) (width/VISIBILITY_NUM);
        int h = DensityUtils.dp2px(context,BOTTOM_H);
        background.setLayoutParams(new LinearLayout.LayoutParams(w,h));
        sticker.setLayoutParams(new LinearLayout.LayoutParams(w,h));
        text.setLayoutParams(new LinearLayout.LayoutParams(w,h));
        photo.setLayoutParams(new LinearLayout.LayoutParams(w,h));
        brush.setLayoutParams(new LinearLayout.LayoutParams(w,h));
        card.setLayoutParams(new LinearLayout.LayoutParams(w,h));
        animation.setLayoutParams(new LinearLayout.LayoutParams(w,h));
        addPaper.setLayoutParams(new LinearLayout.LayoutParams(w,h));
        subPaper.setLayoutParams(new LinearLayout.LayoutParams(w,h));

        // Only seven rows are collected; the add-page and remove-page cells have no highlight.
        bottomLinearLayout.add((LinearLayout) findViewById(R.id.llBackground));
        bottomLinearLayout.add((LinearLayout) findViewById(R.id.llSticker));
        bottomLinearLayout.add((LinearLayout) findViewById(R.id.llText));
        bottomLinearLayout.add((LinearLayout) findViewById(R.id.llPhoto));
        bottomLinearLayout.add((LinearLayout) findViewById(R.id.llBrush));
        bottomLinearLayout.add((LinearLayout) findViewById(R.id.llCard));
        bottomLinearLayout.add((LinearLayout) findViewById(R.id.llAnimation));

        ivAddPage = findViewById(R.id.ivAddPage);
        ivSubPage = findViewById(R.id.ivSubPage);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){

            case R.id.rlAddPage:
                // Uses exact equality with maxPage, so this stop only works when maxPage has been
                // set with setMaxPage.
                if(pageSize == maxPage){
                    MobClickAgentUtil.onEvent(context, "155", "制作手帐-加纸-超过上限");
                    return;
                }
                MobClickAgentUtil.onEvent(context, "155", "制作手帐-加纸");
                // The host adds the page. It must then call setPageSize, or later checks still see
                // the old count.
                mListener.addPaper();
                ToastUtil.showShort(context,"加纸成功~接着写吧~");
                break;

            case R.id.rlAnimation:
                MobClickAgentUtil.onEvent(context, "150", "制作手帐-动效");
                clickItem(7);
                mListener.openAnimationPanel();
                break;

            case R.id.rlBackground:
                MobClickAgentUtil.onEvent(context, "144", "制作手帐-背景");
                clickItem(1);
                mListener.openPaperPanel();
                break;

            case R.id.rlBrush:
                MobClickAgentUtil.onEvent(context, "149", "制作手帐-画笔");
                clickItem(5);
                mListener.openBrushPanel();
                break;

            case R.id.rlCard:
                MobClickAgentUtil.onEvent(context, "151", "制作手帐-卡片");
                clickItem(6);
                mListener.openCardPanel();
                break;

            case R.id.rlPhoto:
                MobClickAgentUtil.onEvent(context, "148", "制作手帐-图片");
                // Passing 0 clears any highlight, so photo does not mark a row of its own.
                clickItem(0);
                mListener.openPhotoAlbum();
                break;

            case R.id.rlSticker:
                MobClickAgentUtil.onEvent(context, "146", "制作手帐-贴纸");
                clickItem(2);
                mListener.openStickerPanel();
                break;

            case R.id.rlSubPage:
                // One page is the floor: with a single page the tap is ignored and no event is
                // logged.
                if(pageSize == 1) {
                    return;
                }
                MobClickAgentUtil.onEvent(context, "156", "制作手帐-减纸");
                subPaper();
                break;

            case R.id.rlText:
                MobClickAgentUtil.onEvent(context, "147", "制作手帐-文字");
                // Like photo, text passes 0 and so clears the highlight rather than marking a row.
                clickItem(0);
                mListener.openTextPanel();
                break;
        }

    }

    private void subPaper(){
        // The page is removed only if the user confirms; on cancel nothing happens.
        CustomDialog.showDialog(context, R.string.scrap_sub_now_page, R.string.dialog_yes, R.string.cancel, new CustomDialog.DialogListener() {
            @Override
            public void onPositiveListener() {
                mListener.subPaper();
                ToastUtil.showShort(context,"多余的信纸进纸篓了~");
            }

            @Override
            public void onNegativeListener() {

            }
        });
    }

    // 0 clears the highlight; tapping the highlighted item again also clears it
    private void clickItem(int p){

        // Every row is cleared first, so at most one row is ever highlighted.
        for (int i = 0; i < bottomLinearLayout.size(); i++) {
            bottomLinearLayout.get(i).setBackgroundResource(0);
        }

        if(p == 0) {
            position = 0;
            return;
        }

        // Example: tapping brush sets position to 5; tapping brush again finds p == 5, leaves all
        // rows cleared and resets position to 0.
        if (p == position) {
            position = 0;
            return;
        }


        position = p;
        bottomLinearLayout.get(p - 1).setBackgroundResource(R.mipmap.scrap_bottom_tool_choose);
    }

    /**
     * Lets the host drop any highlight, for example after a panel has closed.
     */
    public void resetBottom(){
        clickItem(0);
    }

    public void setMaxPage(int count){
        maxPage = count;
    }

    /**
     * Call setMaxPage first, since the add icon is chosen by comparing against maxPage.
     */
    public void setPageSize(int count){
        pageSize = count;
        // At the limit the add icon switches to its disabled form; onClick applies the same test.
        if(pageSize == maxPage){
            ivAddPage.setImageResource(R.mipmap.scrap_no_add_page_icon);
        }else{
            ivAddPage.setImageResource(R.mipmap.scrap_add_page_icon);
        }
        // With one page left the remove icon switches to its disabled form, matching the check in
        // onClick.
        if(pageSize == 1){
            ivSubPage.setImageResource(R.mipmap.scrap_no_sub_page_icon);
        }else{
            ivSubPage.setImageResource(R.mipmap.scrap_sub_page_icon);
        }
    }
}
