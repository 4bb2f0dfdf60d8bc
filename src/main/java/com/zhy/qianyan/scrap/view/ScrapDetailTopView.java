/*
 * Shows a scrapbook as a swipeable book whose first page is the cover and whose other pages are
 * one per screenshot of each sheet, kept in step with a seek bar and a "current/last" label. Three
 * lists stay aligned by page index: page data, animation zip URLs and page images. When a page is
 * shown, its zip is fetched or read from cache and parsed, its animation material is downloaded
 * when missing, and falling objects are drawn over the page. A native express ad is requested and
 * added to its frame only once it has rendered. setCallback must come before pages change, and
 * setScrapBook runs only once until setFlag is called.
 */
package com.zhy.qianyan.scrap.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.adroi.polyunion.listener.NativeAdsListener;
import com.adroi.polyunion.view.AdRequestConfig;
import com.adroi.polyunion.view.NativeAd;
import com.adroi.polyunion.view.NativeAdsResponse;
import com.zhy.qianyan.R;
import com.zhy.qianyan.constant.URLConstant;
import com.zhy.qianyan.manager.ScrapZipManager;
import com.zhy.qianyan.net.OnDownloadFileCallback;
import com.zhy.qianyan.net.repository.DownloadRepository;
import com.zhy.qianyan.scrap.bean.ScrapBeans;
import com.zhy.qianyan.scrap.bean.ScrapBookBean;
import com.zhy.qianyan.scrap.bean.ScrapMaterialDataBean;
import com.zhy.qianyan.scrap.bean.ScrapResponseBean;
import com.zhy.qianyan.scrap.callback.BookPageSelectedCallback;
import com.zhy.qianyan.scrap.fragment.ScrapDetailBookFragment;
import com.zhy.qianyan.scrap.view.anim.FallObject;
import com.zhy.qianyan.scrap.view.anim.ScrapAnimView;
import app.signing.DensityUtils;
import com.zhy.qianyan.utils.FileUtil;
import com.zhy.qianyan.utils.LogUtil;
import com.zhy.qianyan.utils.MobClickAgentUtil;
import com.zhy.qianyan.utils.QYBitmapUtil;
import com.zhy.qianyan.utils.ScreenUtils;
import com.zhy.qianyan.utils.StringUtils;
import com.zhy.qianyan.utils.SystemUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ScrapDetailTopView extends RelativeLayout implements View.OnClickListener {
    private Context context;
    /**
     * Total page count including the cover, so the last index and the seek bar maximum are maxPage
     * - 1.
     */
    private int maxPage = 1;
    /**
     * Zero-based index of the page now shown, with 0 being the cover. Async download callbacks
     * compare against it to drop stale results.
     */
    private int nowPage = 0;
    private List<ScrapResponseBean> scrapList;
    /**
     * Animation zip URL per page, aligned with scrapList. Index 0 holds an empty string for the
     * cover.
     */
    private List<String> zipPaths = new ArrayList<>();
    private SeekBar mSeekBar;
    private RelativeLayout rlScrapBook;
    private ViewPager mViewPager;
    private ArrayList<Fragment> fragmentList;
    private MyFragmentPagerAdapter myFragmentPagerAdapter;
    private int width;
    private int height;
    private ScrapAnimView scrapAnimView;
    private ImageView animSwitch;
    private boolean isOpenAnim = true;
    private ScrapBookBean scrapBookBean;
    private TextView tvCommentCount;
    private FrameLayout flAd;
    private NativeAdsResponse nativeAdsResponse;
    private View emptyView;
    private BookPageSelectedCallback callback;
    /**
     * Set by the first accepted setScrapBook call so repeat calls are ignored, and cleared only by
     * setFlag.
     */
    private boolean flag;
    private TextView tvProgress;

    public ScrapDetailTopView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public ScrapDetailTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public ScrapDetailTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    private void init() {
        initView();
    }

    private void initView() {
        // The book area is the screen width less 20dp, with a height of 1.433 times that width.
        // For example, a 1080 px screen at density 3 gives 1080 - 60 = 1020 wide and (int) 1461.66
        // = 1461 high.
        width = ScreenUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 20);
        height = (int) (width * 1.433f);
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.scrap_detail_top_view, this);
        mSeekBar = findViewById(R.id.mSeekBar);
        tvProgress = findViewById(R.id.tvProgress);
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress and page index are the same zero-based number. The pager moves before
                // nowPage is set here, so the pager listener still sees the previous nowPage.
                mViewPager.setCurrentItem(progress);
                nowPage = progress;
                tvProgress.setText(nowPage + "/" + (maxPage - 1));
                if (scrapList != null && scrapList.size() > 0) {
                    // The callback is dereferenced without a null check, so it must be set before
                    // pages are loaded and the seek bar moves.
                    callback.onPageSelected(nowPage, scrapList.get(nowPage));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        rlScrapBook = findViewById(R.id.rlScrapBook);
        flAd = findViewById(R.id.flAd);
        emptyView = findViewById(R.id.emptyView2);
        ScreenUtils.setViewHeight(rlScrapBook, height);
        mViewPager = findViewById(R.id.viewPager);
        scrapAnimView = findViewById(R.id.scrapAnimView);
        // The animation layer is 20dp taller than the book so falling objects can reach slightly
        // past it.
        ScreenUtils.setViewHeight(scrapAnimView, height + DensityUtils.dp2px(context, 20));
        animSwitch = findViewById(R.id.animSwitch);
        animSwitch.setOnClickListener(this);
        tvCommentCount = findViewById(R.id.tvCommentCount);
    }

    private void initData() {
        mSeekBar.setMax(maxPage - 1);
        setSeekBar();
    }

    public void initAd() {
        int screenWidth = ScreenUtils.getScreenWidth(context);
        int px2dp = DensityUtils.px2dp(context, screenWidth);
        // Ad width in dp is the full screen width in dp less 34. A height of 0 leaves the height
        // to the ad.
        int width = px2dp - 34;
        AdRequestConfig config = new AdRequestConfig.Builder()
                .slotId("YOUR_AD_SLOT_ID")
                .widthDp(width)
                .heightDp(0)
                .otaRealPkg("com.zhy.qianyan")
                .videoAutoPlayPolicy(AdRequestConfig.VideoAutoPlayPolicy.ALWAYS)
                .requestCount(1)
                .requestTimeOutMillis(5000)
                .tryOtherSources(true)
                .build();
        NativeAd mAdNativeAdManager = new NativeAd(context, config);
        // Only express ads are handled. They are registered for clicks, get their event listener
        // bound and are rendered. The view is added to flAd later, in onExpressRenderSuccess.
        mAdNativeAdManager.setListener(new NativeAdsListener() {
            @Override
            public void onAdReady(ArrayList<NativeAdsResponse> arrayList) {
                if (arrayList == null || arrayList.size() == 0) {
                    return;
                }
                // The response is kept in a field so onDestroy can release it.
                nativeAdsResponse = arrayList.get(0);  //request one ad, list size is one
                LogUtil.e("adroiAD--", "广告onAdReady--: " + nativeAdsResponse.isExpressAd());
                if (nativeAdsResponse.isExpressAd()) { //current ad type, express ad
                    View adView = nativeAdsResponse.getExpressAdView(); //get express ad view
                    nativeAdsResponse.registerNativeClickableView((ViewGroup) adView);
                    bindAdListener(nativeAdsResponse); // bind AdEvent callbacks
                    nativeAdsResponse.setTTDefaultDislikeDialog();  //set default dislike dialog style
                    nativeAdsResponse.render();
                }
            }

            @Override
            public void onAdFailed(String message) {
                LogUtil.e("adroiAD--", "广告onAdFailed: " + message);
            }
        });
    }

    private void bindAdListener(NativeAdsResponse nativeAdsResponse) { //bind callback
        NativeAdsResponse.NativeActionListener nativeActionListener = new NativeAdsResponse.NativeActionListener() {
            @Override
            public void onAdClick(String s) {
                LogUtil.e("adroiAD--", "广告被点击");
                MobClickAgentUtil.onEvent(context, "292",
                        "点击广告");
            }

            @Override
            public void onAdShow() {
                LogUtil.e("adroiAD--", "广告展示");
            }

            @Override
            public void onError(String s) {
                LogUtil.e("adroiAD--", "广告展示onError" + s);
            }

            @Override
            public void onAdClose(String s) {
                LogUtil.e("adroiAD--", "广告展示onAdClose");
                // Closing the ad hides both its frame and the spacer view, collapsing the space it
                // took.
                flAd.setVisibility(View.GONE);
                emptyView.setVisibility(View.GONE);
            }

            @Override
            public void onExpressRenderSuccess(View view, float v, float v1) {
                LogUtil.e("adroiAD--", "广告展示onExpressRenderSuccess" + v);
                // The rendered view becomes visible only after rendering succeeds. Render failure
                // and timeout leave the frame as it was.
                flAd.addView(view);
                flAd.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onExpressRenderFail(String s) {
                LogUtil.e("adroiAD--", "广告展示onExpressRenderFail" + s);
            }

            @Override
            public void onExpressRenderTimeout() {
            }
        };
        nativeAdsResponse.setNativeActionListener(nativeActionListener);
    }

    /**
     * Pushes nowPage into the seek bar and label. With 5 pages and nowPage 2 the label reads
     * "2/4".
     */
    private void setSeekBar() {
        mSeekBar.setProgress(nowPage);
        tvProgress.setText(nowPage + "/" + (maxPage - 1));
    }

    public void setCommentCount(int count) {
        tvCommentCount.setText("评论（" + count + "）");
    }

    public void setScrapBook(ScrapBookBean scrapBookBean, List<ScrapResponseBean> list, FragmentActivity activity, ScrapResponseBean sheetData) {
        // Only the first call builds the pages, and later calls are ignored until setFlag() clears
        // the flag. Each accepted call also replaces the pager's page-change listener.
        if (flag) {
            return;
        }
        // Rebuilds every list from scratch. Each accepted call starts from the cover page.
        nowPage = 0;
        fragmentList = new ArrayList<>();
        scrapList = new ArrayList<>();
        flag = true;
        this.scrapBookBean = scrapBookBean;
        int comment_count = scrapBookBean.getComment().getNum();
        tvCommentCount.setText("评论（" + comment_count + "）");

        zipPaths = new ArrayList<>();
        List<String> pics = new ArrayList<>();
        // Index 0 of all three lists is the cover: its image, an empty response bean and an empty
        // zip path.
        pics.add(scrapBookBean.getCover().getImg());
        scrapList.add(new ScrapResponseBean());
        zipPaths.add("");
        for (int i = 0; i < list.size(); i++) {
            ScrapResponseBean data = list.get(i);
            for (ScrapResponseBean.ShotCut shotCut : data.getShotcuts()) {
                // One page is added per screenshot, and each adds the same sheet object. Because
                // setShareImg overwrites that object each time, every page of a sheet ends up with
                // the share image of its last screenshot.
                data.setShareImg(shotCut.getImg_url());
                scrapList.add(data);
                zipPaths.add(data.getZip_url());
                pics.add(shotCut.getImg_url());
            }
        }
        // For example, two sheets with 3 and 1 screenshots give 1 + 4 = 5 pages and a seek bar
        // maximum of 4. Sheet 1 is the same object at indices 1 to 3.
        maxPage = pics.size();
        mSeekBar.setMax(maxPage - 1);
        mSeekBar.setProgress(0);
        // The adapter holds the still-empty fragmentList. The fragments are added below, and
        // notifyDataSetChanged publishes them.
        myFragmentPagerAdapter = new MyFragmentPagerAdapter(activity.getSupportFragmentManager(), fragmentList);
        mViewPager.setAdapter(myFragmentPagerAdapter);
        mViewPager.clearOnPageChangeListeners();
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // nowPage still holds the previous page here, so comparing it with position tells
                // the direction of the turn.
                if (position < nowPage) {
                    MobClickAgentUtil.onEvent(context,
                            "376", "手帐详情-翻页-上一页");
                } else {
                    MobClickAgentUtil.onEvent(context,
                            "376", "手帐详情-翻页-下一页");
                }

                if (position == 0) {
                    MobClickAgentUtil.onEvent(context,
                            "375");
                } else {
                    MobClickAgentUtil.onEvent(context,
                            "376", "手帐本第" + position + "页");
                }
                nowPage = position;
                // Loads the new page's animation and re-syncs the seek bar, whose listener fires
                // the page callback.
                loadAnim(zipPaths.get(nowPage));
                setSeekBar();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        for (int i = 0; i < pics.size(); i++) {
            ScrapDetailBookFragment fragment = new ScrapDetailBookFragment();
            if (i == 0) {
                fragment.setData(scrapBookBean, "");
            } else {
                // The cover fragment gets the whole book bean. The other fragments get only their
                // screenshot URL.
                fragment.setData(null, pics.get(i));
            }
            fragmentList.add(fragment);
        }
        myFragmentPagerAdapter.notifyDataSetChanged();

        // Opens on the first page whose sheet id matches sheetData. If sheetData is null or
        // nothing matches, nowPage stays 0 and the cover is shown.
        for (int i = 0; i < scrapList.size(); i++) {
            if (sheetData==null){
                nowPage=0;
                break;
            }
            if (scrapList.get(i).getSheet_id() == sheetData.getSheet_id()) {
                nowPage = i;
                break;
            }
        }
        mSeekBar.setProgress(nowPage);
        loadAnim(zipPaths.get(nowPage));
    }

    public void setCallback(BookPageSelectedCallback callback) {
        this.callback = callback;
    }

    /**
     * Re-enables setScrapBook so the next call rebuilds the book.
     */
    public void setFlag() {
        flag = false;
    }

    private void loadAnim(String url) {
        // The cover never has an animation, so any running animation is cleared.
        if (nowPage == 0) {
            scrapAnimView.removeAll();
            return;
        }
        if (!isOpenAnim) {
            return;
        }
        // The zip and its extracted JSON share a base name derived from the URL inside the scrap
        // JSON folder, and an existing JSON file counts as a cache hit.
        String urlName = StringUtils.getUrlName(url);
        String scrapJsonPath = SystemUtil.getScrapJsonFolder() + urlName + ".json";
        String zipFile = SystemUtil.getScrapJsonFolder() + urlName + ".zip";
        if (FileUtil.doesExisted(scrapJsonPath)) {
            String json = FileUtil.getFileValue(new File(scrapJsonPath));
            ScrapBeans scrapBeans = new ScrapBeans(json);
            // Pages without animation material, or whose material id is empty, draw nothing. Any
            // previous animation is left as it is.
            if (scrapBeans.getAnimBean() != null && scrapBeans.getAnimBean().getMaterial() != null
                    && !StringUtils.isEmpty(scrapBeans.getAnimBean().getMaterial().getId())) {
                ScrapMaterialDataBean scrapMaterialData = scrapBeans.getAnimBean().getMaterial();
                // Material is cached under the anim folder by id. Its data.json marks whether it
                // has been unpacked.
                if (!FileUtil.doesExisted(SystemUtil.getScrapAnimFolder() + scrapMaterialData.getId() + "/data.json")) {
                    downloadMaterial(scrapMaterialData);
                } else {
                    setAnim(scrapMaterialData);
                }
            }
        } else {
            downloadZip(url, scrapJsonPath, zipFile);
        }
    }

    private void downloadMaterial(ScrapMaterialDataBean scrapMaterialData) {
        if (!isOpenAnim) {
            return;
        }
        String animZipUrl = URLConstant.ANIMATE_URL + scrapMaterialData.getId() + ".zip";
        String animZipFile = SystemUtil.getScrapAnimFolder() + scrapMaterialData.getId() + ".zip";
        // Captures the page that asked for the download. If the user has moved on by the time the
        // download finishes, the result is unzipped but not shown.
        final int page = nowPage;
        DownloadRepository.getInstance().downloadFile(context, animZipUrl, animZipFile, new OnDownloadFileCallback() {
            @Override
            public void onSuccess(String srcPath) {
                if (ScrapZipManager.getInstance(context).unZip(srcPath) && page == nowPage) {
                    setAnim(scrapMaterialData);
                }
            }

            @Override
            public void onFailure(Throwable error) {
                // Download failures are ignored, and the page simply stays without animation.
                return;
            }
        });
    }

    private void downloadZip(String url, String scrapJsonPath, String zipFile) {
        if (!isOpenAnim) {
            return;
        }
        final int page = nowPage;
        DownloadRepository.getInstance().downloadFile(context, url, zipFile, new OnDownloadFileCallback() {
            @Override
            public void onSuccess(String srcPath) {
                // Unzips into the JSON folder so the next loadAnim for this URL finds the cached
                // JSON. The rest is the same path as loadAnim's cache-hit branch.
                if (ScrapZipManager.getInstance(context).unZip(SystemUtil.getScrapJsonFolder(), srcPath) && page == nowPage) {
                    String json = FileUtil.getFileValue(new File(scrapJsonPath));
                    ScrapBeans scrapBeans = new ScrapBeans(json);
                    if (scrapBeans.getAnimBean() != null && scrapBeans.getAnimBean().getMaterial() != null
                            && !StringUtils.isEmpty(scrapBeans.getAnimBean().getMaterial().getId())) {
                        ScrapMaterialDataBean scrapMaterialData = scrapBeans.getAnimBean().getMaterial();
                        if (!FileUtil.doesExisted(SystemUtil.getScrapAnimFolder() + scrapMaterialData.getId() + "/data.json")) {
                            downloadMaterial(scrapMaterialData);
                        } else {
                            setAnim(scrapMaterialData);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Throwable error) {
                return;
            }
        });
    }

    public void setAnim(ScrapMaterialDataBean scrapMaterialData) {
        if (!isOpenAnim) {
            return;
        }
        // Clears the previous page's objects before adding the new ones.
        scrapAnimView.removeAll();
        String animImgPath = SystemUtil.getScrapAnimFolder() + scrapMaterialData.getId() + "/" + scrapMaterialData.getName() + ".png";
        int speed = scrapMaterialData.getSpeed();
        int count = scrapMaterialData.getNum();
        // A count of 0 means unset and defaults to 20 objects.
        if (count == 0) {
            count = 20;
        }
        // Width and height arrive as strings and are parsed as integers, so a non-numeric value
        // throws NumberFormatException. The halves are used as object size, for example "80" by
        // "60" gives 40 by 30.
        int startX = Integer.parseInt(scrapMaterialData.getWidth()) / 2;
        int startY = Integer.parseInt(scrapMaterialData.getHeight()) / 2;
        String direction = scrapMaterialData.getDirection();
        // Falling direction defaults to "down" when it is empty.
        if (StringUtils.isEmpty(direction)) {
            direction = "down";
        }
        FallObject fallObject = new FallObject.Builder(QYBitmapUtil.getDrawable(animImgPath))
                .setSpeed(speed, true)
                .setSize(startX, startY, true)
                .setWind(5, true, true)
                .build();
        scrapAnimView.addFallObject(fallObject, count, direction);
    }

    public void onDestroy() {
        // Releases the ad only when one was received.
        if (nativeAdsResponse != null) {
            nativeAdsResponse.onDestroy();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.animSwitch:
                // Turning animations off clears the layer, and every load path checks isOpenAnim
                // so that no further animation starts.
                if (isOpenAnim) {
                    isOpenAnim = false;
                    animSwitch.setImageResource(R.mipmap.close_anim_icon);
                    scrapAnimView.removeAll();
                } else {
                    isOpenAnim = true;
                    animSwitch.setImageResource(R.mipmap.open_anim_icon);
                    // zipPaths is empty before setScrapBook has run, so nowPage 0 would index past
                    // its end.
                    if (nowPage >= zipPaths.size()) {
                        return;
                    }
                    loadAnim(zipPaths.get(nowPage));
                }
                break;
            default:
                break;
        }
    }
}
