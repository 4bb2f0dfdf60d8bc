/*
 * Lets the user pick a location for a scrap card. A one-shot location fix starts a search for
 * places near the device, and the results fill a list that supports pull-to-refresh and load-more.
 * Typing in the search box restarts the search at page one, and load-more asks for the next page
 * of the same query. onPoiSearched turns each batch of PoiItem into ScrapCardBean rows held in
 * list. Picking a row, or the add view that takes the raw typed text, returns a card-type
 * StickerBean through ScrapCardCallback and dismisses. No search runs until mAMapLocation is set,
 * so text changes and paging have no effect before onLocationSuccess.
 */
package com.zhy.qianyan.scrap.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.zhy.qianyan.R;
import com.zhy.qianyan.amap.AMapLocationCallBack;
import com.zhy.qianyan.amap.AMapLocationManager;
import com.zhy.qianyan.bean.GeoNode;
import com.zhy.qianyan.scrap.adapter.LocationCardAdapter;
import com.zhy.qianyan.scrap.bean.ScrapCardBean;
import com.zhy.qianyan.scrap.bean.ScrapMaterialDataBean;
import com.zhy.qianyan.scrap.bean.StickerBean;
import com.zhy.qianyan.scrap.callback.OnItemClickCallback;
import com.zhy.qianyan.scrap.callback.ScrapCardCallback;
import com.zhy.qianyan.scrap.util.AnimationLoader;
import com.zhy.qianyan.scrap.util.ScrapUtils;
import com.zhy.qianyan.scrap.view.CustomClearEditText;
import com.zhy.qianyan.scrap.view.CustomCornerView;
import com.zhy.qianyan.utils.KeyBoardUtils;
import com.zhy.qianyan.utils.LogUtil;
import com.zhy.qianyan.utils.StringUtils;
import com.zhy.qianyan.view.xrecycleview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class LocationCardDialog
        extends Dialog
        implements View.OnClickListener, TextWatcher, PoiSearch.OnPoiSearchListener, AMapLocationCallBack, OnItemClickCallback, XRecyclerView.LoadingListener {


    private String TAG = "LocationCardDialog";

    private Context mContext;

    private ImageView ivLocation;

    private AMapLocationManager aMapLocationManager;
    private View mDialogView;

    private CustomClearEditText edtSearch;

    private XRecyclerView mRecyclerView;

    private LocationCardAdapter mAdapter;

    private PoiSearch.Query query;

    private PoiResult poiResult;

    private int currentPage;

    private PoiSearch poiSearch;

    private List<PoiItem> poiItems;

    /**
     * True means the next search result replaces poiItems, and false means it is appended. Text
     * changes and refresh set it to true, and only onLoadMore sets it to false.
     */
    private boolean isHeadFresh = true;

    /**
     * Holds the last successful fix. It stays null until onLocationSuccess, and while it is null
     * searchPOI does nothing.
     */
    private AMapLocation mAMapLocation;

    private static final int CENTER_RANGE = 5000;//默认周边半径
    private static final int PAGE_SIZE = 20;//默认每页大小

    private LatLonPoint lp;

    /**
     * Holds the rows the adapter shows. It is rebuilt from all of poiItems on every result, and
     * onItemClick indexes it by the clicked position.
     */
    private List<ScrapCardBean> list;

    private CustomCornerView addLocationView;
    private ScrapCardCallback callback;
    private StickerBean stickerBean;

    /**
     * Header material taken from the passed-in sticker and copied onto whichever StickerBean is
     * returned, so the chosen card keeps its header image.
     */
    private ScrapMaterialDataBean scrapMaterialDataBean;

    public LocationCardDialog(Context context, ScrapCardCallback callback, StickerBean stickerBean) {
        super(context, R.style.custom_scrap_dialog);
        mContext = context;
        this.callback = callback;
        this.stickerBean = stickerBean;

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scrap_location_card_dialog);
        initView();
        initData();
    }


    @Override
    protected void onStart() {
        super.onStart();
        AnimationLoader.startWithAnimation(mDialogView, mContext);
    }

    /**
     * Each call creates a new AMapLocationManager and asks for a single fix. The answer arrives in
     * onLocationSuccess or onLocationFailed. onRefresh calls this to locate again before
     * searching.
     */
    private void initData() {
        aMapLocationManager = new AMapLocationManager(mContext);
        aMapLocationManager.setAMapLocationCallBack(this);
        aMapLocationManager.startOnceLocation();
    }

    private void initView() {
        mDialogView = getWindow().getDecorView().findViewById(R.id.rlCard);
        findViewById(R.id.rlCard).setOnClickListener(this);
        findViewById(R.id.ivClose).setOnClickListener(this);
        findViewById(R.id.rlLocation).setOnClickListener(this);

        ivLocation = findViewById(R.id.ivLocation);

        addLocationView = findViewById(R.id.addLocationView);
        addLocationView.setOnClickListener(this);

        edtSearch = findViewById(R.id.edtSearch);
        edtSearch.addTextChangedListener(this);

        mAdapter = new LocationCardAdapter(mContext);
        mAdapter.setCallback(this);

        mRecyclerView = findViewById(R.id.xRecyclerView);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
        // Any change in scroll state hides the soft keyboard, so the keyboard does not cover the
        // list while the user browses results.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                KeyBoardUtils.closeKeyboard(mContext, edtSearch);
            }
        });

        mRecyclerView.setLoadingMoreEnabled(true);
        mRecyclerView.setLoadingListener(this);
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(22);

        // stickerBean must be non-null here. Its material chooses the header image and is kept for
        // the returned sticker.
        scrapMaterialDataBean = stickerBean.getMaterial();
        ScrapUtils.setCardDialogHeaderImage(scrapMaterialDataBean, ivLocation);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.rlCard:
                dismiss();
                break;

            case R.id.ivClose:
                dismiss();
                break;

            case R.id.addLocationView:


                // For free-text entry, the typed text becomes the card name, with an empty address
                // and 0.0 coordinates. The passed-in stickerBean itself is changed and returned,
                // whereas onItemClick builds a new one.
                ScrapCardBean mScrapCardBean = new ScrapCardBean(edtSearch.getText().toString(), "", 0.0, 0.0);
                stickerBean.setCard(mScrapCardBean);
                stickerBean.setType("card");
                stickerBean.setSub_type("location");
                stickerBean.setMaterial(scrapMaterialDataBean);
                callback.setCardCallback(stickerBean);
                dismiss();

                break;

            case R.id.rlLocation:
                KeyBoardUtils.closeKeyboard(mContext, edtSearch);
                break;
        }
    }

    @Override
    public void dismiss() {
        // Closes the keyboard before the window goes away, on every dismiss path, including item
        // picks.
        KeyBoardUtils.closeKeyboard(mContext, edtSearch);
        super.dismiss();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // Each keystroke starts a new first-page search that replaces the list. Responses still in
        // flight for earlier text are dropped by the query check in onPoiSearched.
        isHeadFresh = true;
        searchPOI();


    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int rcode) {

        LogUtil.d(TAG, "rcode==" + rcode);
        // Any code other than 1000, a null result, or a result without a query only stops the
        // refresh and load-more spinners and leaves the list as it was.
        if (rcode != 1000) {
            setComplete();
            return;
        }

        if (poiResult == null) {
            setComplete();
            return;
        }


        if (poiResult.getQuery() == null) {

            setComplete();
            return;
        }

        // A result for an older query (the text has changed since it was sent) is ignored. It
        // returns without setComplete, because the newer search will end the spinners. Paging
        // reuses the same query object with a new page number, so its results still match.
        if (!poiResult.getQuery().equals(query)) {

            return;
        }
        list = new ArrayList<>();
        this.poiResult = poiResult;
        // Example with PAGE_SIZE 20 and three pages: page 1 gives 20 items, and each load-more
        // appends 20 more to reach 40 and then 60. list is rebuilt from all of them each time.
        if (isHeadFresh) {
            poiItems = this.poiResult.getPois();

        } else {
            poiItems.addAll(this.poiResult.getPois());
        }

        if (poiItems != null && poiItems.size() > 0) {

            for (int i = 0; i < poiItems.size(); i++) {

                PoiItem poiItem = poiItems.get(i);

                String name;
                String city;

                name = poiItem.getTitle();
                // The second line joins city, district and snippet with no separator. A missing
                // point gives 0 for both coordinates.
                city = poiItem.getCityName() + poiItem.getAdName() + poiItem.getSnippet();

                double mLongitude = poiItem.getLatLonPoint() == null ? 0d : poiItem.getLatLonPoint().getLongitude();
                double mLatitude = poiItem.getLatLonPoint() == null ? 0d : poiItem.getLatLonPoint().getLatitude();
                ScrapCardBean mScrapCardBean = new ScrapCardBean(name, city, mLongitude, mLatitude);
                list.add(mScrapCardBean);

                GeoNode geoNode = new GeoNode();


                geoNode.setName(name);

                LogUtil.d(TAG, "位置==" + name);
                LogUtil.d(TAG, "具体位置==" + city);
                LogUtil.d(TAG, "经度==" + mLongitude);
                LogUtil.d(TAG, "纬度==" + mLatitude);

                LogUtil.d(TAG, "省份==" + poiItem.getProvinceName());
                LogUtil.d(TAG, "名称==" + poiItem.getTitle());
                LogUtil.d(TAG, "地区==" + poiItem.getAdName());
                LogUtil.d(TAG, "cityName==" + poiItem.getCityName());

            }
            // Runs after the loop so that its inserts land at the top of the list.
            addDefaultData();

            mAdapter.setPoiItems(list);
            mAdapter.notifyDataSetChanged();
            setComplete();

        } else {
            LogUtil.d(TAG, "没有数据");
            // When there are no POIs the adapter is cleared, so a search with no hits empties the
            // list instead of keeping the old rows.
            mAdapter.setPoiItems(null);
            mAdapter.notifyDataSetChanged();
            setComplete();
        }


    }

    private void addDefaultData() {
        // Only the unfiltered list (empty search box) gets extra rows. Index 0 is the current city
        // at the fix's coordinates. If the sticker already has a card, that card is marked
        // selected and placed at index 1. mAMapLocation is non-null here, because results only
        // come from searchPOI, which requires it.
        if (!StringUtils.isEmpty(edtSearch.getText().toString())) {
            return;
        }
        ScrapCardBean mScrapCardBean = new ScrapCardBean(mAMapLocation.getCity(), "", mAMapLocation.getLongitude(), mAMapLocation.getLatitude());
        list.add(0, mScrapCardBean);
        if (stickerBean.getCard() != null) {
            ScrapCardBean scrapCardBean = stickerBean.getCard();
            scrapCardBean.setSelect(true);
            list.add(1, scrapCardBean);
        }


    }

    private void setComplete() {
        mRecyclerView.loadMoreComplete();
        mRecyclerView.refreshComplete();
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {
    }

    @Override
    public void onLocationSuccess(AMapLocation aMapLocation) {

        mAMapLocation = aMapLocation;
        LogUtil.d(TAG, "aMapLocation.getCity()==" + aMapLocation.getCity());

        LogUtil.d(TAG, "aMapLocation.getLatitude()==" + aMapLocation.getLatitude() + "  " + aMapLocation.getLongitude());


        searchPOI();
    }

    private void searchPOI() {


        // Without a fix there is no city or centre, so the search is skipped. onLocationSuccess
        // calls this again once a fix arrives.
        if (mAMapLocation == null) {
            return;
        }

        // The add-text view is shown only when there is text to add.
        if (StringUtils.isEmpty(edtSearch.getText().toString())) {
            addLocationView.setVisibility(View.GONE);
        } else {
            addLocationView.setVisibility(View.VISIBLE);

        }
        currentPage = 1;//从第一页开始搜
        // Clearing poiResult makes onLoadMore do nothing until the first page of this new query
        // comes back.
        poiResult = null;
        // The keyword is the search text, which is empty for the nearby list. The search is
        // limited to the fix's city and bounded to CENTER_RANGE around the fix.
        query = new PoiSearch.Query(edtSearch.getText().toString(), "", mAMapLocation.getCity());

        query.setPageSize(PAGE_SIZE);// 设置每页最多返回多少条poiItem
        query.setPageNum(currentPage);// 设置查第一页

        lp = new LatLonPoint(mAMapLocation.getLatitude(), mAMapLocation.getLongitude());
        poiSearch = new PoiSearch(mContext, query);
        poiSearch.setOnPoiSearchListener(LocationCardDialog.this);
        poiSearch.setBound(new PoiSearch.SearchBound(lp, CENTER_RANGE, true));
        poiSearch.searchPOIAsyn();
    }

    @Override
    public void onLocationFailed(int errorCode, String errorMsg) {

        LogUtil.d(TAG, "onLocationFailed");
        // With no fix, no search can run, so only the free-text add view is offered.
        addLocationView.setVisibility(View.VISIBLE);

        setComplete();
    }

    @Override
    public void onRefresh() {
        isHeadFresh = true;
        initData();
    }

    @Override
    public void onLoadMore() {

        // Paging needs a completed first page of the current query. Before that, it only stops the
        // spinner.
        if (query == null || poiSearch == null || poiResult == null) {
            setComplete();

            return;
        }

        // The page count from the last result bounds paging. Once currentPage reaches it,
        // load-more only ends the spinner.
        if (poiResult.getPageCount() > currentPage) {
            // Set only when a next page is requested, so its result is appended, not replaced.
            isHeadFresh = false;
            currentPage++;

            query.setPageNum(currentPage);// 设置查后一页
            poiSearch.searchPOIAsyn();
        } else {
            setComplete();

        }
    }

    @Override
    public void onItemClick(int position) {

        // The row at position is wrapped in a new StickerBean with the card type, the location
        // subtype and the header material, so the passed-in stickerBean is not changed on this
        // path.
        ScrapCardBean scrapCardBean = list.get(position);
        StickerBean stickerBean = new StickerBean();
        stickerBean.setCard(scrapCardBean);
        stickerBean.setType("card");
        stickerBean.setSub_type("location");
        stickerBean.setMaterial(scrapMaterialDataBean);
        callback.setCardCallback(stickerBean);
        dismiss();
    }


}
