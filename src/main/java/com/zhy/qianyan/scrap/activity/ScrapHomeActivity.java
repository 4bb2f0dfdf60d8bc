/*
 * Hosts a two-page ViewPager with the scrap home fragment at index 0 and the square fragment at
 * index 1. Two tab titles are resized and recoloured while swiping, and slider bars mark the
 * selected tab. onCreate reads the start page from the intent, then initView wires the tabs, pager
 * and listener. After that, initData looks for a stored draft under "draft_scrap" and offers to
 * resume it in AddScrapActivity or discard it. Selecting page 0 requests storage and phone-state
 * permissions again each time.
 */
package com.zhy.qianyan.scrap.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.zhy.qianyan.BaseActivity;
import com.zhy.qianyan.R;
import com.zhy.qianyan.scrap.bean.ScrapBean;
import com.zhy.qianyan.scrap.bean.ScrapBeans;
import com.zhy.qianyan.scrap.fragment.ScrapHomeFragment;
import com.zhy.qianyan.scrap.fragment.ScrapSquareFragment;
import com.zhy.qianyan.scrap.view.MyFragmentPagerAdapter;
import com.zhy.qianyan.utils.ColorUtil;
import com.zhy.qianyan.utils.MobClickAgentUtil;
import com.zhy.qianyan.utils.SPUtils;
import com.zhy.qianyan.utils.StringUtils;
import com.zhy.qianyan.view.CustomDialog;

import java.util.ArrayList;
import java.util.List;

public class ScrapHomeActivity extends BaseActivity implements View.OnClickListener {
    private ArrayList<Fragment> fragmentList;
    private ViewPager mViewPager;
    /**
     * Current page index: taken from the "object" extra (default 0) and updated on scroll and on
     * selection.
     */
    private int scrapHomePos;
    private TextView tvScrap;
    private View scrapSlider;
    private TextView tvSquare;
    private View squareSlider;
    /**
     * Tab titles in page order, so title i belongs to fragment i; the scroll listener indexes it
     * by page position.
     */
    private List<TextView> titles = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MobClickAgentUtil.onEvent(this, "123", "进入手帐页面");
        initIntent();
        initRMethod();
        initView();
        initData();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.scrap_home_activity;
    }

    private void requestPermissions() {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE).subscribe(permission -> {
            if (permission.granted) {
                // `permission.name` is granted !
                Log.d(TAG, permission.name + " is granted.");
            } else if (permission.shouldShowRequestPermissionRationale) {
                // Denied permission without ask never again
                Log.d(TAG, permission.name + " is denied. More info should be provided.");
            } else {
                // Denied permission with ask never again
                // Need to go to the settings
                Log.d(TAG, permission.name + " is denied.");
            }
        });
    }

    @Override
    public void initIntent() {
        scrapHomePos = getIntent().getIntExtra("object", 0);
    }

    @Override
    public void initView() {
        findViewById(R.id.my_his).setOnClickListener(this);
        tvScrap = findViewById(R.id.tvHome);
        scrapSlider = findViewById(R.id.scrapSlider);
        tvSquare = findViewById(R.id.tvSquare);
        squareSlider = findViewById(R.id.squareSlider);

        mViewPager = findViewById(R.id.view_pager);
        // Clicking this view shows page 0, handled in onClick under the same id.
        findViewById(2131297539).setOnClickListener(this);
        findViewById(R.id.rlSquare).setOnClickListener(this);

        titles.add(tvScrap);
        titles.add(tvSquare);

        fragmentList = new ArrayList<>();
        ScrapHomeFragment scrapHomeFragment = new ScrapHomeFragment();
        // The create flag from the intent is handed to the home fragment before the fragment goes
        // into the adapter.
        boolean isCreateScrap = getIntent().getBooleanExtra("isCreateScrap", false);
        scrapHomeFragment.isCreateScrap(isCreateScrap);
        fragmentList.add(scrapHomeFragment);
        ScrapSquareFragment squareFragment = new ScrapSquareFragment();
        fragmentList.add(squareFragment);
        MyFragmentPagerAdapter fragmentPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentList);
        mViewPager.setAdapter(fragmentPagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // position is the left page of the pair on screen. Its title shrinks by
                // positionOffset while the next one grows, e.g. at offset 0.5 both are size 18.
                scrapHomePos = position;
                onLeave(titles.get(position), positionOffset);
                // On the last page there is no following title to enlarge.
                if (titles.size() > position + 1)
                    onEnter(titles.get(position + 1), positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                setCurrentItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The titles are then set straight to their end states with ratio 1: the chosen tab gets
        // size 20 and the other gets 16.
        mViewPager.setCurrentItem(scrapHomePos);
        if (scrapHomePos == 0) {
            onLeave(titles.get(1), 1);
            onEnter(titles.get(0), 1);
        } else {
            onLeave(titles.get(0), 1);
            onEnter(titles.get(1), 1);
        }
    }

    public void onLeave(TextView tv, float ratio) {
        // Size goes from 20 at ratio 0 down to 16 at ratio 1. The colour comes from ColorUtil.eval
        // over the same two colours as onEnter, in the opposite order.
        int color = ColorUtil.eval(ratio, ContextCompat.getColor(this, R.color.text_color5), ContextCompat.getColor(this, R.color.text_color2));
        tv.setTextSize(20 - 4 * ratio);
        tv.setTextColor(color);
    }

    public void onEnter(TextView tv, float ratio) {
        int color = ColorUtil.eval(ratio, ContextCompat.getColor(this, R.color.text_color2), ContextCompat.getColor(this, R.color.text_color5));
        // Size goes from 16 up to 20, e.g. ratio 0.25 gives 17.
        tv.setTextSize(16 + 4 * ratio);
        tv.setTextColor(color);
    }

    @Override
    public void initData() {
        // The draft is kept as one string and parsed into a ScrapBean list.
        String scrap = SPUtils.getString(this, "draft_scrap");
        if (!StringUtils.isEmpty(scrap)) {
            List<ScrapBean> list  = new ScrapBeans(scrap).getList();
            if (list == null || list.size() == 0) {
                // A stored draft that parses to no entries is cleared without asking.
                SPUtils.put(this, "draft_scrap", "");
                return;
            }
            CustomDialog.showDialog(this, R.string.has_undone_scrap, R.string.scrap_fine, R.string.cancel, new CustomDialog.DialogListener() {
                @Override
                public void onNegativeListener() {
                    // Cancel discards the stored draft.
                    SPUtils.put(ScrapHomeActivity.this, "draft_scrap", "");
                }

                @Override
                public void onPositiveListener() {
                    // Confirm passes the raw draft string as the "scraps" extra; the stored copy
                    // is not cleared here.
                    Intent intent = new Intent(ScrapHomeActivity.this, AddScrapActivity.class);
                    intent.putExtra("scraps", scrap);
                    startActivity(intent);
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.my_his:
                back();
                break;
            case 2131297539:
                mViewPager.setCurrentItem(0);
                break;
            case R.id.rlSquare:
                MobClickAgentUtil.onEvent(this, "163", "手帐-广场");
                mViewPager.setCurrentItem(1);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through back() so the same event is logged as for the title's back view.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }
        // Back is handled here; other keys go to the default handling.
        return super.onKeyDown(keyCode, event);
    }

    private void back() {
        MobClickAgentUtil.onEvent(this, "124", "手帐-返回");
        finish();
    }

    public void setCurrentItem(int position) {
        scrapHomePos = position;
        // Page 0 requests permissions on every selection, while page 1 logs an event; no other
        // index changes the sliders.
        if (scrapHomePos == 0) {
            requestPermissions();
            scrapSlider.setVisibility(View.VISIBLE);
            squareSlider.setVisibility(View.INVISIBLE);
        } else if (scrapHomePos == 1) {
            MobClickAgentUtil.onEvent(this, "164", "手帐-进入广场页面");
            scrapSlider.setVisibility(View.INVISIBLE);
            squareSlider.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Activity results are passed on to the Tencent SDK with a listener that ignores
        // completion, error and cancel.
        Tencent.onActivityResultData(requestCode, resultCode, data, new IUiListener() {
            @Override
            public void onComplete(Object o) {

            }

            @Override
            public void onError(UiError uiError) {

            }

            @Override
            public void onCancel() {

            }
        });
    }
}
