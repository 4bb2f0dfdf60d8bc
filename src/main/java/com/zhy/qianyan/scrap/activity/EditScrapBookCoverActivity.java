/*
 * Lets the user choose a scrap book cover. EditScrapBookActivity starts it with the cover list
 * wrapper under "object" and the current index under "object2". A large preview sits above a
 * horizontal list; tapping an item stores its index, reloads the preview and marks only that item
 * as selected. The title bar's save action returns the index under "object" with RESULT_OK, while
 * back just finishes, so the caller sees a cancelled result and keeps its cover.
 */
package com.zhy.qianyan.scrap.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zhy.qianyan.BaseActivity;
import com.zhy.qianyan.R;
import com.zhy.qianyan.scrap.adapter.ScrapBookCoverAdapter;
import com.zhy.qianyan.scrap.bean.BookCoverBean;
import com.zhy.qianyan.scrap.bean.ScrapBookCoverBeans;
import com.zhy.qianyan.scrap.callback.RecyclerItemClickListener;
import app.signing.DensityUtils;
import com.zhy.qianyan.utils.MobClickAgentUtil;
import com.zhy.qianyan.utils.QYBitmapUtil;
import com.zhy.qianyan.utils.ScreenUtils;
import com.zhy.qianyan.utils.image.GlideImageLoader;
import com.zhy.qianyan.view.CustomTitleBar;
import com.zhy.qianyan.view.SelectableRoundedImageView;
import com.zhy.qianyan.view.shadow.ShadowProperty;
import com.zhy.qianyan.view.shadow.ShadowViewDrawable;

import java.util.ArrayList;
import java.util.List;

public class EditScrapBookCoverActivity extends BaseActivity implements RecyclerItemClickListener.OnItemClickListener {
    private RecyclerView mRecyclerView;
    private CustomTitleBar titleBar;
    private List<BookCoverBean> covers = new ArrayList<>();
    private ScrapBookCoverAdapter mAdapter;
    private SelectableRoundedImageView ivBook;
    private ScrapBookCoverBeans scrapBookCoverBeans;
    /**
     * Index into covers of the current choice; it is the value returned on save.
     */
    private int position;

    @Override
    protected int getLayoutResId() {
        return R.layout.edit_scrap_book_cover_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initIntent();
        initRMethod();
        initView();
        initData();
    }


    @Override
    public void initIntent() {
        scrapBookCoverBeans = (ScrapBookCoverBeans) getIntent().getSerializableExtra("object");
        position = getIntent().getIntExtra("object2", 0);
        // The selected flags are set on these beans, and the adapter is fed the same list.
        covers = scrapBookCoverBeans.getCovers();
    }

    @Override
    public void initView() {
        // Same sizing as the editor preview: half the screen width, height 1.433 times that.
        int width = ScreenUtils.getScreenWidth(this);
        width = width / 2;
        int height = (int) (width * 1.433f);
        RelativeLayout rlBook = findViewById(R.id.rlBook);
        ivBook = findViewById(R.id.ivBook);
        SelectableRoundedImageView ivFrame = findViewById(R.id.ivFrame);
        QYBitmapUtil.setViewLay(ivBook, height, width);
        QYBitmapUtil.setViewLay(ivFrame, height, width - DensityUtils.dp2px(this, 6));
        ShadowProperty shadowProperty = new ShadowProperty()
                .setShadowColor(ContextCompat.getColor(this, R.color.shadow_color))
                .setShadowDy(DensityUtils.dp2px(this, 1))
                .setShadowDx(DensityUtils.dp2px(this, 1))
                .setShadowRadius(DensityUtils.dp2px(this, 4))
                .setShadowSide(4369);
        ViewCompat.setBackground(rlBook, new ShadowViewDrawable(shadowProperty, 0, 0, 0));
        ViewCompat.setLayerType(rlBook, ViewCompat.LAYER_TYPE_SOFTWARE, null);
        titleBar = findViewById(R.id.titleBar);
        titleBar.setMenuName(getString(R.string.scrap_save));
        titleBar.setTitle(R.string.edit_scrap_book_cover);
        titleBar.setOnTitleBarClickListener(new CustomTitleBar.OnCustomTitleBarClickListener() {
            @Override
            public void onBackClicked(View v) {
                MobClickAgentUtil.onEvent(EditScrapBookCoverActivity.this, "135", "编辑手帐本-编辑手帐本封面-取消");
                finish();
            }

            @Override
            public void onMenuClicked(View v) {
                save();
            }

            @Override
            public void onSettingClicked(View v) {

            }
        });

        mRecyclerView = findViewById(R.id.mRecyclerView);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new ScrapBookCoverAdapter(this);
        mRecyclerView.setAdapter(mAdapter);
        // Taps on list items are routed to onItemClick with the item's position.
        mRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, this));
    }

    private void save() {
        MobClickAgentUtil.onEvent(this, "135", "编辑手帐本-编辑手帐本封面-保存");
        Intent intent = new Intent();
        // Only the index is returned; the caller maps it back into its own copy of the cover list.
        intent.putExtra("object", position);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void initData() {
        // Runs after initView because update needs ivBook and mAdapter. The list then scrolls so
        // the starting cover is in view.
        update(position);
        mRecyclerView.smoothScrollToPosition(position);
    }


    @Override
    public void onItemClick(View view, int position) {
        // Stored so save returns the last tapped cover.
        this.position = position;
        update(position);
    }

    @Override
    public void onLongClick(View view, int position) {

    }

    /**
     * Loads the preview for pos, sets selected to true only on that cover and false on the rest,
     * then gives the list to the adapter and redraws all items.
     */
    private void update(int pos) {
        GlideImageLoader.INSTANCE.loadImage(ivBook, covers.get(pos).getImg(), true);
        for (int i = 0; i < covers.size(); i++) {
            covers.get(i).setSelected(i == pos);
        }
        mAdapter.setData(covers);
        mAdapter.notifyDataSetChanged();
    }

}
