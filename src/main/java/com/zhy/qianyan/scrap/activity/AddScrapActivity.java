/*
 * Runs a multi-page scrap editor. Each page is an AddScrapFragment held in fragmentList and shown
 * by a NoScrollViewPager. The tool views (text tools, sticker layer, brush tool) and five shop
 * panels forward their choices to whichever page getCurrentFragment() returns. onCreate must run
 * initIntent, initRMethod, initView and initData in that order: extras first, then the presenter,
 * page list and animBean that later steps use, then the views, then pages built from passed
 * ScrapBeans or from a draft string. Edits set isEdit and most also call mPresenter.realTimeKeep.
 * Back asks whether to keep a draft, and save goes through a storage permission check to the
 * presenter, whose results come back through the IView methods and rxCall events.
 */
package com.zhy.qianyan.scrap.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhy.qianyan.BaseActivity;
import com.zhy.qianyan.R;
import com.zhy.qianyan.scrap.bean.AnimBean;
import com.zhy.qianyan.scrap.bean.ResourceSetBean;
import com.zhy.qianyan.scrap.bean.ScrapBean;
import com.zhy.qianyan.scrap.bean.ScrapBeans;
import com.zhy.qianyan.scrap.bean.ScrapBookBean;
import com.zhy.qianyan.scrap.bean.ScrapCardBean;
import com.zhy.qianyan.scrap.bean.ScrapMaterialDataBean;
import com.zhy.qianyan.scrap.bean.ScrapResponseBean;
import com.zhy.qianyan.scrap.bean.StickerBean;
import com.zhy.qianyan.scrap.callback.BrushToolListener;
import com.zhy.qianyan.scrap.callback.EditTextStickerCallback;
import com.zhy.qianyan.scrap.callback.ScrapAnimShopCallback;
import com.zhy.qianyan.scrap.callback.ScrapBelneLiaListener;
import com.zhy.qianyan.scrap.callback.ScrapCallback;
import com.zhy.qianyan.scrap.callback.ScrapCardCallback;
import com.zhy.qianyan.scrap.callback.ScrapShopCallback;
import com.zhy.qianyan.scrap.callback.ScrapTextToolsCallback;
import com.zhy.qianyan.scrap.callback.StickerLayerCallback;
import com.zhy.qianyan.scrap.dialog.CardPlanDialog;
import com.zhy.qianyan.scrap.dialog.EditTextStickerDialog;
import com.zhy.qianyan.scrap.dialog.LocationCardDialog;
import com.zhy.qianyan.scrap.dialog.ScrapDateCardDialog;
import com.zhy.qianyan.scrap.fragment.AddScrapFragment;
import com.zhy.qianyan.scrap.mvp.AddScrapPresenter;
import com.zhy.qianyan.scrap.mvp.contract.AddScrapContract;
import com.zhy.qianyan.scrap.view.BrushToolView;
import com.zhy.qianyan.scrap.view.MyFragmentPagerAdapter;
import com.zhy.qianyan.scrap.view.NoScrollViewPager;
import com.zhy.qianyan.scrap.view.ScrapBelneLiaView;
import com.zhy.qianyan.scrap.view.ScrapTextToolsView;
import com.zhy.qianyan.scrap.view.StickerLayerView;
import com.zhy.qianyan.scrap.view.anim.ScrapAnimView;
import com.zhy.qianyan.scrap.view.shopview.ScrapAnimShopView;
import com.zhy.qianyan.scrap.view.shopview.ScrapBrushShopView;
import com.zhy.qianyan.scrap.view.shopview.ScrapCardShopView;
import com.zhy.qianyan.scrap.view.shopview.ScrapPaperShopView;
import com.zhy.qianyan.scrap.view.shopview.ScrapStickerShopView;
import com.zhy.qianyan.utils.ApkUtils;
import com.zhy.qianyan.utils.CalendarUtil;
import com.zhy.qianyan.utils.KeyBoardUtils;
import com.zhy.qianyan.utils.LogUtil;
import com.zhy.qianyan.utils.MobClickAgentUtil;
import com.zhy.qianyan.utils.PermissionUtil;
import com.zhy.qianyan.utils.PhoneUtils;
import com.zhy.qianyan.utils.SPUtils;
import com.zhy.qianyan.utils.StringUtils;
import com.zhy.qianyan.utils.ToastUtil;
import com.zhy.qianyan.utils.image.GlideCacheUtil;
import com.zhy.qianyan.utils.rxbus.RxBus;
import com.zhy.qianyan.utils.rxbus.RxBusEvent;
import com.zhy.qianyan.view.CustomDialog;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Describe:手帐
 */
public class AddScrapActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener, AddScrapContract.IView {
    private static String TAG = "AddScrapActivity";
    private ScrapBookBean scrapBookBean;
    private ScrapTextToolsView scrapTextToolsView;
    /**
     * Order matters: hideShopView addresses panels by index here, with 0 paper, 1 sticker, 2
     * brush, 3 card and 4 animation, as filled at the end of initAllShopView.
     */
    private List<View> widgetViews = new ArrayList<>();
    private ScrapAnimShopView scrapAnimShopView;
    private BrushToolView brushToolView;
    private ScrapBrushShopView scrapBrushShopView;
    private ScrapPaperShopView scrapPaperShopView;
    private StickerLayerView stickerLayerView;
    private ScrapStickerShopView scrapStickerShopView;
    private ScrapBelneLiaView scrapBelneLiaView;
    private ImageView ivNextPage, ivLastPage;
    private EditText edtTitle;
    private NoScrollViewPager mViewPager;
    /**
     * Title from the "scrap_title" extra, shown only when non-empty; a loaded ScrapBeans title
     * later overwrites it.
     */
    private String title;
    /**
     * Serialized draft from the "scraps" extra, parsed by loadHistoryScrap when no ScrapBeans
     * object was passed.
     */
    private String scraps;
    private TextView tvModel;
    /**
     * Set by any edit (shop choice, text sticker, album result, event 2024). back() uses it to
     * decide between finishing at once and asking whether to keep a draft.
     */
    private boolean isEdit;
    private ScrapCardShopView scrapCardShopView;
    /**
     * Existing record being edited; its paper_count is added back into maxPage and it is passed to
     * every keep, draft and save call.
     */
    private ScrapResponseBean scrapResponseBean;
    private ScrapBeans scrapBeans;
    private RxPermissions rxPermission;
    /**
     * From the "object4" extra, defaulting to 0 when absent, and passed through unchanged to
     * mPresenter.saveScrap.
     */
    private int modelId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MobClickAgentUtil.onEvent(this, "143", "创建手帐-进入手帐制作页面");
        // Extras must be read before initRMethod, because maxPage is computed there from
        // scrapBookBean.
        initIntent();
        // Creates fragmentList, animBean and mPresenter, all of which initView and initData use.
        initRMethod();
        initView();
        initData();
    }

    @Override
    public void initIntent() {
        super.initIntent();
        // Keys: "scraps" draft string, "object" book, "object2" pages, "object3" existing record,
        // "object4" model id.
        scraps = getIntent().getStringExtra("scraps");
        scrapBookBean = (ScrapBookBean) getIntent().getSerializableExtra("object");
        title = getIntent().getStringExtra("scrap_title");
        scrapBeans = (ScrapBeans) getIntent().getSerializableExtra("object2");
        scrapResponseBean = (ScrapResponseBean) getIntent().getSerializableExtra("object3");
        modelId = getIntent().getIntExtra("object4", 0);
    }

    @Override
    public void initRMethod() {
        // Created up front so the animation shop can call setMaterial even before any pages load.
        animBean = new AnimBean();
        fragmentList = new ArrayList<>();
        mPresenter = new AddScrapPresenter(this, this);
        if (scrapBookBean != null) {
            // Pages still allowed in the book. For example, a limit of 20 with 5 papers used gives
            // 15; without a book the field keeps its initial value of 1.
            maxPage = scrapBookBean.getLimit_count() - scrapBookBean.getPaper_count();
        }
        rxPermission = new RxPermissions(this);
        // Asks for storage write permission on entry. The failure dialog appears only when it is
        // denied with no rationale to show, which is the "don't ask again" case; a plain denial is
        // silently ignored here and asked again on save.
        rxPermission.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(permission -> {
            if (!permission.granted && !permission.shouldShowRequestPermissionRationale) {
                PermissionUtil.showRequestPermissionFailedDialogForRead(this);
            }
        });
    }

    @Override
    public void finish() {
        // Closes the keyboard against the title field before the window goes away.
        KeyBoardUtils.closeKeyboard(this, edtTitle);
        // Clears the "draft_scrap" preference on every finish, including after a draft was kept;
        // back() handles the per-book "draft_scrap_" key separately.
        SPUtils.put(this, "draft_scrap", "");
        super.finish();
    }

    @Override
    public void initView() {
        ivNextPage = findViewById(R.id.ivNextPage);
        ivLastPage = findViewById(R.id.ivLastPage);
        ivNextPage.setOnClickListener(this);
        ivLastPage.setOnClickListener(this);
        findViewById(R.id.ivBack).setOnClickListener(this);
        findViewById(R.id.ivSave).setOnClickListener(this);
        edtTitle = (EditText) findViewById(R.id.edtTitle);
        // The title takes focus but is not focusable in touch mode, so the keyboard stays down
        // until onTouch enables it.
        edtTitle.requestFocus();
        edtTitle.setOnTouchListener(this);
        edtTitle.setFocusableInTouchMode(false);
        mViewPager = (NoScrollViewPager) findViewById(R.id.mViewPager);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int i) {
                // currentItem changes only here. It is the index getCurrentFragment uses, so every
                // tool callback targets the page last reported by the pager.
                currentItem = i;
                LogUtil.d(TAG, "i==" + currentItem);
                refreshPagingButton();
            }

            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        scrapBelneLiaView = (ScrapBelneLiaView) findViewById(R.id.scrapBelneLiaView);
        scrapBelneLiaView.setListener(scrapBelneLiaListener);
        // A first value; loadScrap and loadHistoryScrap recompute and set it again once the source
        // of the pages is known.
        scrapBelneLiaView.setMaxPage(maxPage);
        // Must run before initBelneLia, because the brush tool's changeBrush callback uses
        // scrapBrushShopView, which is assigned here.
        initAllShopView();
        initBelneLia();
        // 清除图片缓存
        GlideCacheUtil.getInstance().clearImageAllCache(this);
        // Assigned after the shop callbacks are built; they only read scrapAnimView when invoked,
        // by which time it is set.
        scrapAnimView = findViewById(R.id.scrapAnimView);
        tvModel = findViewById(R.id.tvModel);
        tvModel.setOnClickListener(this);
        // The model button is hidden by layout default and shown only when ApkUtils.isDev()
        // returns true.
        if (ApkUtils.isDev()) {
            tvModel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows next/previous arrows from page count and position. With 1 page both are hidden; with 3
     * pages, index 0 shows only next, index 2 only previous, and index 1 both. An empty list falls
     * to the last branch.
     */
    private void refreshPagingButton() {
        if (fragmentList.size() == 1) {
            ivNextPage.setVisibility(View.GONE);
            ivLastPage.setVisibility(View.GONE);
        } else if (fragmentList.size() > 1 && currentItem == 0) {
            ivNextPage.setVisibility(View.VISIBLE);
            ivLastPage.setVisibility(View.GONE);
        } else if (fragmentList.size() > 1 && currentItem == fragmentList.size() - 1) {
            ivNextPage.setVisibility(View.GONE);
            ivLastPage.setVisibility(View.VISIBLE);
        } else {
            ivNextPage.setVisibility(View.VISIBLE);
            ivLastPage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initData() {
        if (scrapBookBean != null) {
            // The resource set arrives in getResourceSetSuccess. Until then resourceSetBean is
            // null and the shops are loaded with null.
            mPresenter.getResourceSet(scrapBookBean.getBook_id());
        }
        if (!StringUtils.isEmpty(title)) {
            edtTitle.setText(title);
        }
        // A passed ScrapBeans takes priority; otherwise pages come from the draft string, and an
        // empty result in either path yields one blank page.
        if (scrapBeans != null) {
            loadScrap();
        } else {
            loadHistoryScrap();
        }
    }

    private void loadScrap() {
        List<ScrapBean> list = scrapBeans.getList();
        if (list != null && list.size() != 0) {
            if (scrapBookBean != null) {
                // When editing an existing record its own pages are added back. For example, limit
                // 20, 8 used, and a record with 3 gives 20 - 8 + 3 = 15.
                maxPage = scrapBookBean.getLimit_count() - scrapBookBean.getPaper_count();
                if (scrapResponseBean != null) {
                    maxPage = maxPage + scrapResponseBean.getPaper_count();
                }
                scrapBelneLiaView.setMaxPage(maxPage);
            }
            // The adapter wraps fragmentList itself, so pages added to the list below appear after
            // notifyDataSetChanged.
            myFragmentPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentList);
            mViewPager.setAdapter(myFragmentPagerAdapter);
            for (int i = 0; i < list.size(); i++) {
                AddScrapFragment scrapFragment = new AddScrapFragment();
                scrapFragment.setScrap(list.get(i));
                setFragmentCallBack(scrapFragment);
                fragmentList.add(scrapFragment);
            }
            // Retains every page, so pages off screen keep their views and edits while the user
            // moves between them.
            mViewPager.setOffscreenPageLimit(fragmentList.size());
            myFragmentPagerAdapter.notifyDataSetChanged();
            scrapBelneLiaView.setPageSize(fragmentList.size());
            edtTitle.setText(scrapBeans.getTitle());
            refreshPagingButton();
            // The saved animation replaces the one created in initRMethod. With no material a
            // fresh AnimBean is used so later shop choices have an object to write into.
            animBean = scrapBeans.getAnimBean();
            if (animBean != null && animBean.getMaterial() != null) {
                mPresenter.setAnim(animBean.getMaterial(), scrapAnimView);
            } else {
                animBean = new AnimBean();
            }
        } else {
            addDefaultFragment();
        }
    }

    /**
     * Restores a draft from the "scraps" string. The local scrapBeans shadows the field, and the
     * book and record are taken from the draft. As in loadScrap, an empty list falls back to a
     * single blank page.
     */
    private void loadHistoryScrap() {
        ScrapBeans scrapBeans = new ScrapBeans(scraps);
        List<ScrapBean> list = scrapBeans.getList();
        if (list != null && list.size() != 0) {
            scrapBookBean = scrapBeans.getScrapBookBean();
            scrapResponseBean = scrapBeans.getScrapResponseBean();
            if (scrapBookBean != null) {
                // The book comes from the draft here, so the resource set is requested for it;
                // initData only did so for a book passed in the intent.
                mPresenter.getResourceSet(scrapBookBean.getBook_id());
                maxPage = scrapBookBean.getLimit_count() - scrapBookBean.getPaper_count();
                if (scrapResponseBean != null) {
                    maxPage = maxPage + scrapResponseBean.getPaper_count();
                }
                scrapBelneLiaView.setMaxPage(maxPage);
            }
            myFragmentPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentList);
            mViewPager.setAdapter(myFragmentPagerAdapter);
            for (int i = 0; i < list.size(); i++) {
                AddScrapFragment scrapFragment = new AddScrapFragment();
                scrapFragment.setScrap(list.get(i));
                setFragmentCallBack(scrapFragment);
                fragmentList.add(scrapFragment);
            }
            mViewPager.setOffscreenPageLimit(fragmentList.size());
            myFragmentPagerAdapter.notifyDataSetChanged();
            scrapBelneLiaView.setPageSize(fragmentList.size());
            edtTitle.setText(scrapBeans.getTitle());
            refreshPagingButton();
            animBean = scrapBeans.getAnimBean();
            if (animBean != null && animBean.getMaterial() != null) {
                mPresenter.setAnim(animBean.getMaterial(), scrapAnimView);
            } else {
                animBean = new AnimBean();
            }
        } else {
            addDefaultFragment();
        }
    }

    /**
     * Fallback when there are no saved pages: a single blank page, also kept in the field
     * fragment. Because the adapter is built after the add, the pager starts with one page.
     */
    private void addDefaultFragment() {
        fragment = new AddScrapFragment();
        setFragmentCallBack(fragment);
        fragmentList.add(fragment);
        myFragmentPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentList);
        mViewPager.setAdapter(myFragmentPagerAdapter);
        scrapBelneLiaView.setPageSize(fragmentList.size());
    }

    /**
     * Wires the text, sticker-layer and brush toolbars. Every action resolves getCurrentFragment()
     * when it fires, so it applies to the page showing at that moment.
     */
    private void initBelneLia() {
        scrapTextToolsView = (ScrapTextToolsView) findViewById(R.id.scrapTextToolsView);
        scrapTextToolsView.setCallBack(new ScrapTextToolsCallback() {
            @Override
            public void hideCallback() {
                scrapTextToolsView.setVisibility(View.GONE);
            }

            @Override
            public void textColorCallback(String color) {
                getCurrentFragment().setTextColor(color);
            }

            @Override
            public void textAlignCallback(int gravity) {
                getCurrentFragment().setTextAlign(gravity);
            }

            @Override
            public void textTypefaceCallback(ScrapMaterialDataBean chooseData) {
                getCurrentFragment().setTextFont(chooseData);
            }

            @Override
            public void textCallback(String text) {
                getCurrentFragment().setTextContent(text);
            }
        });
        stickerLayerView = (StickerLayerView) findViewById(R.id.stickerLayerView);
        stickerLayerView.setCallBack(new StickerLayerCallback() {
            @Override
            public void stickerTop() {
                getCurrentFragment().stickerTop();
            }

            @Override
            public void stickerBottom() {
                getCurrentFragment().stickerBottom();
            }

            @Override
            public void stickerUp() {
                getCurrentFragment().stickerUp();
            }

            @Override
            public void stickerDown() {
                getCurrentFragment().stickerDown();
            }

            @Override
            public void closeStickerLayer() {
                stickerLayerView.dismiss();
            }
        });
        brushToolView = (BrushToolView) findViewById(R.id.brushToolView);
        brushToolView.setListener(new BrushToolListener() {
            @Override
            public void brushUndo() {
                getCurrentFragment().undo();
            }

            @Override
            public void brushRedo() {
                getCurrentFragment().redo();
            }

            @Override
            public void changeBrush() {
                // Hides every panel except index 2, the brush shop, then toggles the brush shop
                // itself.
                hideShopView(2);
                if (scrapBrushShopView.getVisibility() == View.VISIBLE) {
                    scrapBrushShopView.hide();
                } else {
                    scrapBrushShopView.loadShop(resourceSetBean);
                    scrapBrushShopView.show();
                }
            }

            @Override
            public void closeBrushView() {
                // Turns off brush drawing on the page when the brush toolbar closes.
                getCurrentFragment().setBrushViewTouchEvent(false);
                // 解锁贴纸层
                getCurrentFragment().setStickerTouchEnable(true);
            }
        });
    }

    private void initAllShopView() {
        scrapPaperShopView = (ScrapPaperShopView) findViewById(R.id.scrapPaperShopView);
        scrapPaperShopView.setCallBack(new ScrapShopCallback() {
            @Override
            public void onChooseMaterial(ScrapMaterialDataBean scrapMaterialDataBean) {
                // A background choice hides its panel, resets the bottom bar, applies to the
                // current page, and is kept at once through realTimeKeep.
                isEdit = true;
                scrapPaperShopView.hide();
                scrapBelneLiaView.resetBottom();
                getCurrentFragment().setScrapBackground(scrapMaterialDataBean);
                mPresenter.realTimeKeep(fragmentList, edtTitle.getText().toString(), scrapBookBean, scrapResponseBean);
            }

            @Override
            public void hideShop() {
                scrapBelneLiaView.resetBottom();
                scrapPaperShopView.hide();
            }
        });
        scrapStickerShopView = (ScrapStickerShopView) findViewById(R.id.scrapStickerShopView);
        scrapStickerShopView.setCallBack(new ScrapShopCallback() {
            @Override
            public void onChooseMaterial(ScrapMaterialDataBean scrapMaterialDataBean) {
                isEdit = true;
                scrapBelneLiaView.resetBottom();
                StickerBean stickerBean = new StickerBean();
                stickerBean.setMaterial(scrapMaterialDataBean);
                stickerBean.setType("stickers");
                // If the page is in sticker-update mode the chosen material replaces the selected
                // sticker. Otherwise a new sticker is added, kept, and the layer toolbar shown;
                // only the add branch calls realTimeKeep.
                if (getCurrentFragment().isUpdateSticker()) {
                    getCurrentFragment().updateSticker(stickerBean);
                } else {
                    getCurrentFragment().addSticker(stickerBean);
                    mPresenter.realTimeKeep(fragmentList, edtTitle.getText().toString(), scrapBookBean, scrapResponseBean);
                    stickerLayerView.show();
                }
            }

            @Override
            public void hideShop() {
                scrapBelneLiaView.resetBottom();
                // The layer toolbar comes back on close only when the page still has a selected
                // sticker.
                if (getCurrentFragment().getCurrentEdit() != null) {
                    stickerLayerView.show();
                }
                scrapStickerShopView.hide();
            }
        });
        scrapBrushShopView = (ScrapBrushShopView) findViewById(R.id.scrapBrushShopView);
        scrapBrushShopView.setCallBack(new ScrapShopCallback() {
            @Override
            public void onChooseMaterial(ScrapMaterialDataBean scrapMaterialDataBean) {
                isEdit = true;
                scrapBelneLiaView.resetBottom();
                // The chosen brush is applied to the current page and the undo/redo toolbar shown;
                // no realTimeKeep call is made here.
                getCurrentFragment().setBrush(scrapMaterialDataBean);
                brushToolView.show();
            }

            @Override
            public void hideShop() {
                scrapBelneLiaView.resetBottom();
                scrapBrushShopView.hide();
            }
        });
        scrapCardShopView = (ScrapCardShopView) findViewById(R.id.scrapCardShopView);
        scrapCardShopView.setCallBack(new ScrapShopCallback() {
            @Override
            public void onChooseMaterial(ScrapMaterialDataBean scrapMaterialDataBean) {
                isEdit = true;
                scrapBelneLiaView.resetBottom();
                // Cards branch on sub_type. Each known type opens a dialog that returns through
                // scrapCardCallback, which adds the sticker; any other sub_type does nothing.
                switch (scrapMaterialDataBean.getSub_type()) {
                    case "location":
                        // Location permission is asked on every location pick. Granted opens the
                        // dialog; denied without rationale shows the settings dialog; a plain
                        // denial does nothing.
                        new RxPermissions(AddScrapActivity.this).requestEach(Manifest.permission.ACCESS_COARSE_LOCATION).subscribe(new Consumer<Permission>() {
                            @Override
                            public void accept(Permission permission) {
                                if (permission.granted) {
                                    StickerBean stickerBean = new StickerBean();
                                    stickerBean.setMaterial(scrapMaterialDataBean);
                                    new LocationCardDialog(AddScrapActivity.this, scrapCardCallback, stickerBean).show();
                                } else if (!permission.shouldShowRequestPermissionRationale) {
                                    PermissionUtil.showRequestPermissionFailedDialogForLocation(AddScrapActivity.this);
                                }
                            }
                        });
                        break;
                    case "date":
                        StickerBean stickerBean = new StickerBean();
                        ScrapCardBean scrapCardBean = new ScrapCardBean();
                        // Date cards start filled with CalendarUtil's current date before the
                        // dialog lets the user change it.
                        scrapCardBean.setDate(CalendarUtil.INSTANCE.getNowDate());
                        stickerBean.setCard(scrapCardBean);
                        stickerBean.setMaterial(scrapMaterialDataBean);
                        // The permission callback above can land after the activity is gone, and
                        // this check keeps a dialog from opening on a destroyed activity.
                        if (!AddScrapActivity.this.isDestroyed()) {
                            new ScrapDateCardDialog(AddScrapActivity.this, scrapCardCallback, stickerBean).show();
                        }
                        break;
                    case "plan":
                        StickerBean stickerBean3 = new StickerBean();
                        stickerBean3.setMaterial(scrapMaterialDataBean);
                        new CardPlanDialog(AddScrapActivity.this, scrapCardCallback, stickerBean3).show();
                        break;
                    default:
                }
            }

            @Override
            public void hideShop() {
                scrapBelneLiaView.resetBottom();
                scrapCardShopView.hide();
            }
        });
        scrapAnimShopView = (ScrapAnimShopView) findViewById(R.id.scrapAnimShopView);
        scrapAnimShopView.setCallBack(new ScrapAnimShopCallback() {
            @Override
            public void onChooseMaterial(ScrapMaterialDataBean scrapMaterialDataBean) {
                isEdit = true;
                scrapBelneLiaView.resetBottom();
                // The material is stored in animBean so buildModel and saveScrap receive it, and
                // it is played at once on scrapAnimView.
                animBean.setMaterial(scrapMaterialDataBean);
                mPresenter.setAnim(scrapMaterialDataBean, scrapAnimView);
            }

            @Override
            public void hideShop() {
                scrapBelneLiaView.resetBottom();
                scrapAnimShopView.hide();
            }

            @Override
            public void closeAnim() {
                // Clearing the animation swaps in an empty AnimBean rather than null, so later
                // setMaterial and save calls still have an object.
                animBean = new AnimBean();
                scrapAnimView.removeAll();
            }
        });
        widgetViews.add(scrapPaperShopView);
        widgetViews.add(scrapStickerShopView);
        widgetViews.add(scrapBrushShopView);
        widgetViews.add(scrapCardShopView);
        widgetViews.add(scrapAnimShopView);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.add_scrap_activity;
    }

    private AddScrapFragment fragment;
    private ArrayList<Fragment> fragmentList;
    private MyFragmentPagerAdapter myFragmentPagerAdapter;
    private int maxPage = 1;
    private int currentItem;
    private ScrapAnimView scrapAnimView;
    private AnimBean animBean;
    private ResourceSetBean resourceSetBean;
    private AddScrapPresenter mPresenter;
    /**
     * Confirm handler shared by the location, date and plan dialogs. All three add the sticker to
     * the current page and differ only in the analytics event; any sub_type is followed by
     * realTimeKeep.
     */
    private ScrapCardCallback scrapCardCallback = new ScrapCardCallback() {
        @Override
        public void setCardCallback(Object object) {
            StickerBean stickerBean = (StickerBean) object;
            String sub_type = stickerBean.getSub_type();
            switch (sub_type) {
                case "location":
                    getCurrentFragment().addSticker(stickerBean);
                    MobClickAgentUtil.onEvent(AddScrapActivity.this, "151", "制作手帐-卡片-位置-使用位置");
                    break;
                case "date":
                    getCurrentFragment().addSticker(stickerBean);
                    MobClickAgentUtil.onEvent(AddScrapActivity.this, "151", "制作手帐-卡片-日期-使用日期");
                    break;
                case "plan":
                    getCurrentFragment().addSticker(stickerBean);
                    MobClickAgentUtil.onEvent(AddScrapActivity.this, "151", "制作手帐-卡片-计划表-使用计划表");
                    break;
                default:
            }
            mPresenter.realTimeKeep(fragmentList, edtTitle.getText().toString(), scrapBookBean, scrapResponseBean);
        }

        @Override
        public void hideViewCallback() {
        }
    };

    /**
     * Bottom-bar actions. Each panel opener hides the other panels by their widgetViews index and
     * then toggles its own panel, so a second tap closes it.
     */
    ScrapBelneLiaListener scrapBelneLiaListener = new ScrapBelneLiaListener() {
        @Override
        public void openPaperPanel() {
            hideShopView(0);
            if (scrapPaperShopView.getVisibility() == View.VISIBLE) {
                scrapPaperShopView.hide();
            } else {
                scrapPaperShopView.loadShop(resourceSetBean);
                scrapPaperShopView.show();
            }
        }

        @Override
        public void openStickerPanel() {
            // Opening from the bar clears update mode, so a pick from the sticker shop adds a new
            // sticker instead of replacing one.
            getCurrentFragment().setUpdateSticker(false);
            showStickerPanel();
        }

        @Override
        public void openTextPanel() {
            hideAllShopView();
            openTextStickerView();
        }

        @Override
        public void openPhotoAlbum() {
            hideAllShopView();
            openAlbum();
        }

        @Override
        public void openBrushPanel() {
            hideShopView(2);
            if (scrapBrushShopView.getVisibility() == View.VISIBLE) {
                scrapBrushShopView.hide();
            } else {
                scrapBrushShopView.loadShop(resourceSetBean);
                scrapBrushShopView.show();
            }
        }

        @Override
        public void openCardPanel() {
            hideShopView(3);
            if (scrapCardShopView.getVisibility() == View.VISIBLE) {
                scrapCardShopView.hide();
            } else {
                scrapCardShopView.loadShop(resourceSetBean);
                scrapCardShopView.show();
            }
        }

        @Override
        public void openAnimationPanel() {
            hideShopView(4);
            if (scrapAnimShopView.getVisibility() == View.VISIBLE) {
                scrapAnimShopView.hide();
            } else {
                scrapAnimShopView.loadShop();
                scrapAnimShopView.show();
            }
        }

        @Override
        public void addPaper() {
            hideAllShopView();
            // The new page inherits the last page's background.
            ScrapMaterialDataBean scrapMaterialDataBean = getLastFragment().getBackgroundMaterial();
            AddScrapFragment scrapFragment = new AddScrapFragment();
            setFragmentCallBack(scrapFragment);
            fragmentList.add(scrapFragment);
            // The adapter must learn of the new page before setCurrentItem, or the new index would
            // not exist yet. With 2 pages the new one sits at index 2, and the move fires
            // onPageSelected, which updates currentItem and the arrows.
            myFragmentPagerAdapter.notifyDataSetChanged();
            mViewPager.setCurrentItem(fragmentList.size() - 1);
            scrapFragment.setScrapBackground(scrapMaterialDataBean);
            scrapBelneLiaView.setPageSize(fragmentList.size());
        }

        @Override
        public void subPaper() {
            hideAllShopView();
            // Removes the page at currentItem, then refreshes the page count and the arrows for
            // the shorter list.
            fragmentList.remove(currentItem);
            myFragmentPagerAdapter.notifyDataSetChanged();
            scrapBelneLiaView.setPageSize(fragmentList.size());
            refreshPagingButton();
        }
    };

    /**
     * Also reached from a page's updateSticker callback, which does not reset update mode, so that
     * path can replace the selected sticker.
     */
    public void showStickerPanel() {
        hideShopView(1);
        if (scrapStickerShopView.getVisibility() == View.VISIBLE) {
            scrapStickerShopView.hide();
        } else {
            scrapStickerShopView.loadShop(resourceSetBean);
            scrapStickerShopView.show();
        }
    }

    private void openAlbum() {
        // Any pending photo edit on the current page is cancelled before the picker opens; 1002
        // links the pick to onActivityResult.
        getCurrentFragment().cancelEditPhoto();
        Intent intent = new Intent(
                Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                "image*/*");
        intent.setType("image/*");
        startActivityForResult(intent, 1002);
    }

    /**
     * Photo flow: 1002 returns a content URI, which is resolved to a file path and sent to
     * ImageCropActivity under "object"; 1003 returns the cropped path under "object", which
     * becomes a "photos" sticker on the current page.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result leaves everything unchanged, including isEdit.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == 1002) {
            if (data == null) {
                return;
            }
            Uri uri = data.getData();
            // The media-store DATA column holds the file path that ImageCropActivity expects.
            String[] filePathColumns = {MediaStore.Images.Media.DATA};
            if (uri == null) {
                return;
            }
            Cursor c = getContentResolver().query(uri, filePathColumns,
                    null, null, null);
            if (c == null) {
                return;
            }
            // An empty cursor or a missing column ends the flow, and the cursor is closed on each
            // of these exits.
            if (!c.moveToFirst()) {
                c.close();
                return;
            }
            int columnIndex = c.getColumnIndex(filePathColumns[0]);
            if (columnIndex < 0) {
                c.close();
                return;
            }
            String imagePath = c.getString(columnIndex);
            c.close();
            Intent mIntent = new Intent(AddScrapActivity.this, ImageCropActivity.class);
            mIntent.putExtra("object", imagePath);
            startActivityForResult(mIntent, 1003);
        } else if (requestCode == 1003) {
            String cropImagePath = data.getStringExtra("object");
            StickerBean stickerBean = new StickerBean();
            stickerBean.setType("photos");
            stickerBean.setPhoto_path(cropImagePath);
            MobClickAgentUtil.onEvent(this, "148", "制作手帐-图片-插入成功");
            getCurrentFragment().addSticker(stickerBean);
            stickerLayerView.show();
        }
        // Any OK result reaching here counts as an edit and is kept, after the pick step as well
        // as after the crop step.
        isEdit = true;
        mPresenter.realTimeKeep(fragmentList, edtTitle.getText().toString(), scrapBookBean, scrapResponseBean);
    }

    private void openTextStickerView() {
        // The dialog is shown before its callback is set; the callback only fires on a later
        // confirm.
        final EditTextStickerDialog customTextStickerDialog = new EditTextStickerDialog(this);
        customTextStickerDialog.show();
        customTextStickerDialog.setEditTextStickerCallback(new EditTextStickerCallback() {
            @Override
            public void editTextStickerCallback(StickerBean stickerBean) {
                isEdit = true;
                // A new text sticker opens the text toolbar on its settings, closes the dialog,
                // then is added and kept.
                scrapTextToolsView.setVisibility(View.VISIBLE);
                scrapTextToolsView.refreshTools(stickerBean);
                customTextStickerDialog.dismiss();
                getCurrentFragment().addSticker(stickerBean);
                mPresenter.realTimeKeep(fragmentList, edtTitle.getText().toString(), scrapBookBean, scrapResponseBean);
            }
        });
    }

    /**
     * Hides every panel whose index differs from returnIndex and leaves that one as it is; callers
     * toggle it afterwards.
     */
    private void hideShopView(int returnIndex) {
        for (int i = 0; i < widgetViews.size(); i++) {
            View shopView = widgetViews.get(i);
            if (returnIndex != i) {
                shopView.setVisibility(View.GONE);
            }
        }
    }

    private void hideAllShopView() {
        scrapBelneLiaView.resetBottom();
        // 100 matches no index in widgetViews, so all five panels are hidden.
        hideShopView(100);
    }

    /**
     * Returns the page at currentItem. On an empty list it creates and wires a new page and
     * appends it to fragmentList only; the adapter is not notified here.
     */
    private AddScrapFragment getCurrentFragment() {
        if (fragmentList != null && fragmentList.size() != 0) {
            return (AddScrapFragment) fragmentList.get(currentItem);
        } else {
            AddScrapFragment scrapFragment = new AddScrapFragment();
            setFragmentCallBack(scrapFragment);
            fragmentList.add(scrapFragment);
            return scrapFragment;
        }
    }

    /**
     * Requires a non-empty fragmentList.
     */
    private AddScrapFragment getLastFragment() {
        return (AddScrapFragment) fragmentList.get(fragmentList.size() - 1);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                back();
                break;
            case R.id.ivSave:
                // Storage permission is checked on every save tap. Granted saves; denied with
                // rationale only logs; denied for good shows the settings dialog.
                rxPermission.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
                            saveScrap();
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            Log.d(TAG, permission.name + " is denied. More info should be provided.");
                        } else {
                            PermissionUtil.showRequestPermissionFailedDialogForRead(AddScrapActivity.this);
                            Log.d(TAG, permission.name + " is denied.");
                        }
                    }
                });
                break;
            case R.id.ivNextPage:
                // Before leaving a page, its brush, layer and text toolbars are closed and its
                // selection cleared, so nothing stays active on a page that is no longer shown.
                KeyBoardUtils.closeKeyboard(this, getCurrentFocus());
                if (brushToolView.getVisibility() == View.VISIBLE) {
                    brushToolView.dismiss();
                    getCurrentFragment().setBrushViewTouchEvent(false);
                    // 解锁贴纸层
                    getCurrentFragment().setStickerTouchEnable(true);
                }
                if (stickerLayerView.getVisibility() == View.VISIBLE) {
                    stickerLayerView.dismiss();
                }
                if (scrapTextToolsView.getVisibility() == View.VISIBLE) {
                    scrapTextToolsView.setVisibility(View.GONE);
                }
                getCurrentFragment().setCurrentEditNone();
                hideAllShopView();
                int nextIndex = currentItem + 1;
                // Stops at the last page. For example, with 3 pages and currentItem 2, nextIndex 3
                // is beyond index 2, so nothing moves.
                if (nextIndex > fragmentList.size() - 1) {
                    return;
                }
                mViewPager.setCurrentItem(nextIndex);
                break;
            case R.id.ivLastPage:
                KeyBoardUtils.closeKeyboard(this, getCurrentFocus());
                if (brushToolView.getVisibility() == View.VISIBLE) {
                    brushToolView.dismiss();
                    getCurrentFragment().setBrushViewTouchEvent(false);
                    // 解锁贴纸层
                    getCurrentFragment().setStickerTouchEnable(true);
                }
                if (stickerLayerView.getVisibility() == View.VISIBLE) {
                    stickerLayerView.dismiss();
                }
                if (scrapTextToolsView.getVisibility() == View.VISIBLE) {
                    scrapTextToolsView.setVisibility(View.GONE);
                }
                getCurrentFragment().setCurrentEditNone();
                hideAllShopView();
                int preIndex = currentItem - 1;
                // On the first page preIndex is -1, so nothing moves.
                if (preIndex == -1) {
                    return;
                }
                mViewPager.setCurrentItem(preIndex);
                break;
            case R.id.tvModel:
                // A fast repeat tap is ignored.
                if (PhoneUtils.isFastClick()) {
                    return;
                }
                KeyBoardUtils.closeKeyboard(this, edtTitle);
                // Selection is cleared on every page so no sticker is mid-edit when the presenter
                // builds the model.
                for (Fragment fragment : fragmentList) {
                    ((AddScrapFragment) fragment).setCurrentEditNone();
                }
                mPresenter.buildModel(edtTitle.getText().toString(), fragmentList, animBean);
                break;
            default:
        }
    }

    /**
     * Same steps as the model build, but the result is saved with modelId, the book id and the
     * existing record. scrapBookBean must be set by this point, from the intent or the draft,
     * since its book id is read.
     */
    private void saveScrap() {
        if (PhoneUtils.isFastClick()) {
            return;
        }
        MobClickAgentUtil.onEvent(AddScrapActivity.this, "159", "制作手帐-保存");
        KeyBoardUtils.closeKeyboard(this, edtTitle);
        for (Fragment fragment : fragmentList) {
            ((AddScrapFragment) fragment).setCurrentEditNone();
        }
        mPresenter.saveScrap(edtTitle.getText().toString(), fragmentList, animBean, modelId, scrapBookBean.getBook_id(), scrapResponseBean);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is routed through back() so edits can be kept. Other keys go to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * With no edits the screen closes at once. Otherwise the dialog either clears the
     * "draft_scrap_" key for this book or writes a draft through saveToDraft, and then finishes.
     */
    private void back() {
        MobClickAgentUtil.onEvent(this, "157", "制作手帐-返回");
        if (!isEdit) {
            finish();
        } else {
            MobClickAgentUtil.onEvent(this, "362", "保留上次编辑弹框");
            CustomDialog.showDialog(this, R.string.keep_scrap, R.string.keep, R.string.dont_keep, new CustomDialog.DialogListener() {
                @Override
                public void onNegativeListener() {
                    MobClickAgentUtil.onEvent(AddScrapActivity.this, "362", "不保留");
                    SPUtils.put(AddScrapActivity.this, "draft_scrap_" + scrapBookBean.getBook_id(), "");
                    AddScrapActivity.this.finish();
                }

                @Override
                public void onPositiveListener() {
                    MobClickAgentUtil.onEvent(AddScrapActivity.this, "362", "保留");
                    mPresenter.saveToDraft(fragmentList, edtTitle.getText().toString(), scrapBookBean, scrapResponseBean);
                    AddScrapActivity.this.finish();
                }
            });
        }
    }

    /**
     * Each page gets its own callback, but the callbacks act on getCurrentFragment() rather than
     * the page that raised them, which is the visible page in normal use.
     */
    private void setFragmentCallBack(AddScrapFragment scrapFragment) {
        scrapFragment.setCallBack(new ScrapCallback() {
            @Override
            public void hideStickerLayerLay() {
                KeyBoardUtils.closeKeyboard(AddScrapActivity.this, edtTitle);
                stickerLayerView.dismiss();
            }

            @Override
            public void showStickerLayerLay() {
                // When a text sticker is selected and the text toolbar is open, the toolbar is
                // refreshed to that sticker and the layer toolbar hidden; in every other case the
                // layer toolbar is shown.
                if (getCurrentFragment().getCurrentEdit() != null && scrapTextToolsView.getVisibility() == View.VISIBLE && "texts".equals(getCurrentFragment().getCurrentEdit().getStickerType())) {
                    scrapTextToolsView.refreshTools(getCurrentFragment().getCurrentEdit().getStickerBean());
                    hideStickerLayerLay();
                } else {
                    stickerLayerView.show();
                }
            }

            @Override
            public void hideTextToolsView() {
                KeyBoardUtils.closeKeyboard(AddScrapActivity.this, edtTitle);
                if (scrapTextToolsView.getVisibility() == View.VISIBLE) {
                    scrapTextToolsView.setVisibility(View.GONE);
                }
            }

            @Override
            public void showTextToolsView(StickerBean stickerBean) {
                scrapTextToolsView.setVisibility(View.VISIBLE);
                scrapTextToolsView.refreshTools(stickerBean);
            }

            @Override
            public void updateSticker() {
                hideStickerLayerLay();
                showStickerPanel();
            }

            @Override
            public void onOperationScrap() {
                // Page-level changes are reported to the presenter.
                mPresenter.isChangeScrap();
            }
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The first touch makes the title editable and opens the keyboard. This runs on every
        // touch event of the field, and returning false lets the EditText handle the touch
        // normally.
        edtTitle.setFocusableInTouchMode(true);
        edtTitle.setCursorVisible(true);
        KeyBoardUtils.openKeyboard(this, edtTitle);
        MobClickAgentUtil.onEvent(AddScrapActivity.this, "145", "制作手帐-编辑标题");
        return false;
    }

    @Override
    public void getResourceSetSuccess(ResourceSetBean mResourceSetBean) {
        // Stored for the shop panels' later loadShop calls and handed to the text toolbar.
        this.resourceSetBean = mResourceSetBean;
        scrapTextToolsView.initData(resourceSetBean);
    }

    @Override
    public void getResourceSetFail() {

    }

    @Override
    public void rxCall(RxBusEvent event) {
        int what = event.getWhat();
        switch (what) {
            // 2024 marks the scrap as edited, so back() will ask about a draft.
            case 2024:
                isEdit = true;
                break;
            case 2012:
                // Posted to the UI thread because the toast needs it and the event may arrive on
                // another thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showShort(AddScrapActivity.this, R.string.save_scrap_fail);
                    }
                });
                break;
            default:
        }
    }

    @Override
    public void saveScarpFail() {
        // Failure is reported by posting event 2012, which rxCall turns into the save-failed
        // toast.
        RxBus.getDefault().post(new RxBusEvent(2012));
    }
}
