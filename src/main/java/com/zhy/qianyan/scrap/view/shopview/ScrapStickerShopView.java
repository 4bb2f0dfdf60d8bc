/*
 * Shows a slide-up shop panel of sticker materials, with a horizontal category strip over a
 * ViewPager that has one RecyclerView page per sticker category. loadShop builds the pages once
 * from the sticker types in a ResourceSetBean. getShop fetches a category from ScrapRepository
 * only when its slot in list has no stickers yet, and passes the result to the adapter kept in
 * that page's tag. The pages, list and pasterTypeBeans are parallel by position. show and hide
 * move rlShop along translationY by shopHeight, and isDismissAnimator marks a hide that is still
 * running.
 */
package com.zhy.qianyan.scrap.view.shopview;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zhy.qianyan.R;
import com.zhy.qianyan.net.OnRepositoryCallback;
import com.zhy.qianyan.net.repository.ScrapRepository;
import com.zhy.qianyan.scrap.adapter.ScrapCategoryAdapter;
import com.zhy.qianyan.scrap.adapter.ScrapStickerShopAdapter;
import com.zhy.qianyan.scrap.adapter.SplashViewPagerAdapter;
import com.zhy.qianyan.scrap.bean.ResourceSetBean;
import com.zhy.qianyan.scrap.bean.ScrapMaterialDataBean;
import com.zhy.qianyan.scrap.bean.ScrapShopBeans;
import com.zhy.qianyan.scrap.callback.ChooseMaterialCallback;
import com.zhy.qianyan.scrap.callback.OnRecyclerViewItemClickListener;
import com.zhy.qianyan.scrap.callback.ScrapShopCallback;
import app.signing.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the click listener for the panel views and as the item listener for the category
 * strip.
 */
public class ScrapStickerShopView extends RelativeLayout implements View.OnClickListener, OnRecyclerViewItemClickListener {
    private Context context;
    private ScrapShopCallback callBack;
    private String TAG = "ScrapStickerShopView";

    private RelativeLayout rlShop;
    /**
     * A single hide animator reused on every hide, while show creates a fresh animator each time.
     */
    private ObjectAnimator hideAnimator;

    private RecyclerView groupRecyclerView;
    private ScrapCategoryAdapter scrapCategoryAdapter;

    private ViewPager shopViewPager;
    private SplashViewPagerAdapter splashViewPagerAdapter;
    private List<View> views;

    /**
     * Assigned by loadShop even when the list turns out to be empty, but pages are built only from
     * a non-empty list.
     */
    private List<ResourceSetBean.PasterTypeBean> pasterTypeBeans;
    /**
     * One slot per page, holding a placeholder until a fetch for that category succeeds.
     */
    private List<ScrapShopBeans> list;
    /**
     * True from the start of hide until its animation ends, so that show can cancel a hide in
     * progress.
     */
    private boolean isDismissAnimator;
    /**
     * Ensures that pages and the page-change listener are set up at most once.
     */
    private boolean isLoad = false;

    private int shopHeight;
    private static final int DURATION = 300;

    public ScrapStickerShopView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public ScrapStickerShopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public ScrapStickerShopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    private void init() {
        initView();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.scrap_sticker_shop_view, this);

        rlShop = findViewById(R.id.rlShop);
        // A 150dp slide distance converted to pixels, for example 300px at density 2.0, and used
        // by both animations.
        shopHeight = DensityUtils.dp2px(context, 150);
        hideAnimator = ObjectAnimator.ofFloat(rlShop, "translationY", 0, shopHeight)
                .setDuration(DURATION);
        // Taps on shopView close the shop through callBack, so setCallBack is needed before the
        // first tap.
        findViewById(R.id.shopView).setOnClickListener(this);
        // The rlShop case does nothing in onClick, but the listener makes the panel consume its
        // own taps.
        findViewById(R.id.rlShop).setOnClickListener(this);
        shopViewPager=findViewById(R.id.shopViewPager);
        groupRecyclerView = findViewById(R.id.groupRecyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        groupRecyclerView.setLayoutManager(manager);
        scrapCategoryAdapter = new ScrapCategoryAdapter(context);
        scrapCategoryAdapter.setOnItemClickListener(this);
        groupRecyclerView.setAdapter(scrapCategoryAdapter);
    }

    public void loadShop(ResourceSetBean bean) {
        // isLoad is checked before the types are read, and the flag is set only after a non-empty
        // list is found, so an empty resource set leaves loading possible later.
        if (bean == null || isLoad) {
            return;
        }
        pasterTypeBeans = bean.getPaster_type();
        if (pasterTypeBeans == null || pasterTypeBeans.size() == 0) {
            return;
        }
        isLoad = true;
        // The category titles are gathered in page order, so strip item i names page i.
        List<String> list = new ArrayList<>();
        for (ResourceSetBean.PasterTypeBean pasterTypeBean : pasterTypeBeans) {
            list.add(pasterTypeBean.getType_name());
        }
        initPage(list);
    }

    private void initPage(List<String> list) {
        views = new ArrayList<>();
        this.list = new ArrayList<>();
        for (int i = 0; i < pasterTypeBeans.size(); i++) {
            // No parent is given because SplashViewPagerAdapter adds the page views to the pager.
            View view = LayoutInflater.from(context).inflate(R.layout.scrap_shop_viewpager_item, null);
            RecyclerView recyclerView = view.findViewById(R.id.shopRecyclerView);
            LinearLayoutManager manager = new LinearLayoutManager(context);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);

            recyclerView.setLayoutManager(manager);
            ScrapStickerShopAdapter adapter = new ScrapStickerShopAdapter(context);
            adapter.setCallBack(new ChooseMaterialCallback() {
                @Override
                public void onChooseMaterial(ScrapMaterialDataBean bean) {
                    // Closes the panel before passing the chosen sticker to the callback.
                    callBack.hideShop();
                    callBack.onChooseMaterial(bean);
                }
            });
            recyclerView.setAdapter(adapter);
            // The placeholder makes list the same size as the page count, which list.set in
            // getShop relies on.
            this.list.add(new ScrapShopBeans());
            // getShop finds each page's adapter through this tag.
            view.setTag(adapter);
            views.add(view);
        }
        splashViewPagerAdapter = new SplashViewPagerAdapter(views);
        shopViewPager.setOffscreenPageLimit(2);
        shopViewPager.setAdapter(splashViewPagerAdapter);
        // Loads the first category at once, and the rest load when they are selected.
        getShop(0);
        shopViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // getShop does its own check, so selecting a page that has already loaded sends no
                // request.
                getShop(position);
                // Keeps the strip highlight and scroll position on the page that is shown.
                scrapCategoryAdapter.setSelectPosition(position);
                groupRecyclerView.scrollToPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        scrapCategoryAdapter.setData(list);
        scrapCategoryAdapter.notifyDataSetChanged();
    }

    private void getShop(int position) {
        // A request goes out only when the slot or its stickers list is null. A failed request
        // leaves the placeholder, so the next selection tries again.
        if (list.get(position) == null || list.get(position).getPasters() == null) {
            ScrapRepository.getInstance().getScrapStickers(pasterTypeBeans.get(position)
                    .getType_id(), new OnRepositoryCallback<ScrapShopBeans>() {
                @Override
                public void onSuccess(ScrapShopBeans data) {
                    // Saves the response so that later selections of this page skip the request.
                    list.set(position, data);
                    ScrapStickerShopAdapter tag = (ScrapStickerShopAdapter) views.get(position).getTag();
                    tag.setData(data.getPasters());
                    tag.notifyDataSetChanged();
                }

                @Override
                public void onFailure(Throwable t) {

                }
            });
        }
    }

    /**
     * Returns early only when the panel is fully shown. Cancelling the hide calls onAnimationEnd,
     * which sets GONE, so VISIBLE must be set afterwards.
     */
    public void show() {
        if (getVisibility() == View.VISIBLE && !isDismissAnimator) {
            return;
        }
        if (isDismissAnimator) {
            isDismissAnimator = false;
            hideAnimator.cancel();
        }
        setVisibility(VISIBLE);
        // Always slides up from the full shopHeight offset, even if the hide was cancelled partway
        // through.
        ObjectAnimator.ofFloat(rlShop, "translationY", shopHeight, 0)
                .setDuration(DURATION).start();
    }

    public void hide() {
        if (getVisibility() == View.GONE) {
            return;
        }
        isDismissAnimator = true;
        // Drops the listener from any earlier hide before adding this one, so onAnimationEnd runs
        // one listener.
        hideAnimator.removeAllListeners();
        hideAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {}
            @Override
            public void onAnimationEnd(Animator animation) {
                isDismissAnimator = false;
                setVisibility(GONE);
            }
            @Override
            public void onAnimationCancel(Animator animation) {}
            @Override
            public void onAnimationRepeat(Animator animation){}
        });

        hideAnimator.start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlShop:
                break;
            case R.id.shopView:
                callBack.hideShop();
                break;
            default:
                break;
        }
    }

    public void setCallBack(ScrapShopCallback callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onItemClick(View itemView) {
        // The item view's tag must be an Integer page index. Changing the page triggers
        // onPageSelected for loading and strip sync.
        int position = (int) itemView.getTag();
        shopViewPager.setCurrentItem(position);
    }
}
