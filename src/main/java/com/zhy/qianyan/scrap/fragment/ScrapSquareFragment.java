/*
 * Builds the scrapbook square: a horizontal tag strip above a ViewPager with one child list
 * fragment per tag. initData fetches the tags, puts a recommended tag with id -1 in front, and
 * getScrapBookTagSuccess gives each tag a background colour and a ScrapSquareChildFragment with
 * its id before refreshing both adapters. Tapping a tag moves the pager, and a page change selects
 * and scrolls to the matching tag. Because tags and fragments are created in the same order, a
 * tag's index in tagBeans equals its page index.
 */
package com.zhy.qianyan.scrap.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zhy.qianyan.BaseFragment;
import com.zhy.qianyan.R;
import com.zhy.qianyan.net.OnRepositoryCallback;
import com.zhy.qianyan.net.repository.ScrapRepository;
import com.zhy.qianyan.scrap.adapter.ScrapSquareTagAdapter;
import com.zhy.qianyan.scrap.bean.ScrapBookTagBeans;
import com.zhy.qianyan.scrap.bean.ScrapTagBean;
import com.zhy.qianyan.scrap.callback.RecyclerItemClickListener;
import com.zhy.qianyan.scrap.view.MyFragmentPagerAdapter;
import com.zhy.qianyan.utils.MobClickAgentUtil;
import com.zhy.qianyan.view.CustomEmptyView;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：  手帐广场
 */
public class ScrapSquareFragment extends BaseFragment implements RecyclerItemClickListener.OnItemClickListener {
    private RecyclerView groupRecyclerView;
    private ViewPager mViewPager;
    private ScrapSquareTagAdapter mTagAdapter;
    private List<ScrapTagBean> tagBeans;
    /**
     * Tag backgrounds, assigned by index modulo the array length; with 11 colours, tag 11 reuses
     * the first colour and tag 12 the second.
     */
    private String[] tagColors = {"#7cabba", "#b4de9e", "#fcce95", "#9ddaed", "#86d5d8", "#faadaf", "#f8bc90", "#7cabba", "#b3e098", "#fdd565", "#9cdaed"};
    /**
     * Shared with the pager adapter, which is notified after new fragments are added to this list.
     */
    private ArrayList<Fragment> fragmentList;
    private MyFragmentPagerAdapter myFragmentPagerAdapter;
    private View root;
    private Context context;
    private int pos;
    private CustomEmptyView mEmptyView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Setup and the tag request run only when the view is first built; later calls reuse the
        // cached view.
        if (root == null) {
            root = inflater.inflate(R.layout.scrap_square_fragment, container, false);
            initRMethod();
            initView();
            initData();
        }
        ViewGroup parent = (ViewGroup) root.getParent();
        if (parent != null) {
            parent.removeView(root);
        }
        return root;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void initRMethod() {
        // Starts empty so the failure path can pass a non-null list to the empty view.
        tagBeans = new ArrayList<>();
    }

    @Override
    public void initView() {

        mTagAdapter = new ScrapSquareTagAdapter(context);
        groupRecyclerView = (RecyclerView) root.findViewById(R.id.groupRecyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        groupRecyclerView.setLayoutManager(linearLayoutManager);
        groupRecyclerView.setAdapter(mTagAdapter);
        groupRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(context, this));

        mViewPager = (ViewPager) root.findViewById(R.id.mViewPager);
        fragmentList = new ArrayList<>();
        myFragmentPagerAdapter = new MyFragmentPagerAdapter(getChildFragmentManager(), fragmentList);
        mViewPager.setAdapter(myFragmentPagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                pos = position;
                // Reads the tag at the page index; this works because the fragments were created
                // in tag order.
                MobClickAgentUtil.onEvent(context, "164", "手帐-广场-标签-" + tagBeans.get(position).getTag_name());
                mTagAdapter.setSelectPosition(position);
                groupRecyclerView.smoothScrollToPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        mEmptyView = root.findViewById(R.id.mEmptyView);
    }

    @Override
    public void initData() {
        ScrapRepository.getInstance().getScrapBookTags(new OnRepositoryCallback<ScrapBookTagBeans>() {
            @Override
            public void onSuccess(ScrapBookTagBeans bean) {
                List<ScrapTagBean> scrapTagBeans = bean.getTags();
                // A null or empty tag list builds no pages and goes straight to the empty view.
                if (scrapTagBeans != null && scrapTagBeans.size() != 0) {
                    ScrapTagBean tagBean = new ScrapTagBean();
                    tagBean.setTag_name("推荐");
                    tagBean.setTag_id(-1);
                    // The added tag comes first with id -1, which the child fragment reads as a
                    // request for the recommended list.
                    scrapTagBeans.add(0, tagBean);
                    getScrapBookTagSuccess(scrapTagBeans);
                } else {
                    mEmptyView.setEmptyView(scrapTagBeans);
                }
            }

            @Override
            public void onFailure(Throwable e) {
                mEmptyView.setEmptyView(tagBeans);
            }
        });
    }

    private void getScrapBookTagSuccess(List<ScrapTagBean> beans) {
        tagBeans = beans;
        // Called with a non-empty list, so the empty view is given real content here.
        mEmptyView.setEmptyView(tagBeans);
        // Each tag gets its colour and its own child fragment, in the order of the list.
        for (int i = 0; i < tagBeans.size(); i++) {
            tagBeans.get(i).setBg(tagColors[i % tagColors.length]);
            ScrapSquareChildFragment childFragment = new ScrapSquareChildFragment();
            childFragment.setTagId(tagBeans.get(i).getTag_id());
            fragmentList.add(childFragment);
        }
        mTagAdapter.setData(tagBeans);
        myFragmentPagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(View view, int position) {
        // Tapping a tag switches the pager; the page-change listener then updates the tag
        // selection and logs the event.
        pos = position;
        mViewPager.setCurrentItem(position);
    }

    @Override
    public void onLongClick(View view, int position) {
    }


}
