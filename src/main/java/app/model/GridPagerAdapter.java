/*
 * Splits a flat list of action items into grids of up to eight per ViewPager page and sizes the
 * pager to fit. Each page gets its own ActionGridAdapter over a sub-list view of the copied items,
 * and a PageItemClickListener that maps a tap back to the flat list through the page index stored
 * in the grid's tag. Each page also posts a height change to the pager: the full configured height
 * when there are four or more items in total, half of it otherwise through PageHeightAdjuster.
 */
package app.model;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zhy.lib.nim.R;

import java.util.ArrayList;
import java.util.List;

public final class GridPagerAdapter extends PagerAdapter {
  public final Context context;
  public final ArrayList items;
  public final ViewPager viewPager;
  public final int pageCount;

  public GridPagerAdapter(ViewPager viewPager, ArrayList items) {
    this.context = viewPager.getContext();
    // Copied, so later changes to the caller's list do not reach this adapter; the page sub-lists
    // below are views onto this copy.
    this.items = new ArrayList(items);
    this.viewPager = viewPager;
    // Rounds up: 9 items give (9+7)/8 = 2 pages, 8 give 1, and 0 give 0, in which case no page is
    // ever instantiated.
    this.pageCount = (items.size() + 7) / 8;
  }

  @Override
  public boolean isViewFromObject(View view, Object object) {
    return view == object;
  }

  @Override
  public int getItemPosition(Object object) {
    // POSITION_NONE makes notifyDataSetChanged rebuild every page instead of keeping existing
    // ones.
    return POSITION_NONE;
  }

  @Override
  public int getCount() {
    return pageCount;
  }

  @Override
  public Object instantiateItem(ViewGroup viewGroup, int pageIndex) {
    // The end is clamped to the size, so with 11 items page 1 covers indices 8 to 10.
    List pageActions =
        items.subList(pageIndex * 8, Math.min((pageIndex + 1) * 8, items.size()));

    GridView gridView = new GridView(context);

    ActionGridAdapter pageAdapter = new ActionGridAdapter();
    pageAdapter.context = context;
    pageAdapter.actions = pageActions;
    gridView.setAdapter(pageAdapter);

    // The check uses the total item count, not this page's count, so a last page holding 1 of 9
    // items still gets 4 columns.
    if (items.size() >= 4) {
      gridView.setNumColumns(4);
      // From four items on, the pager takes the full configured height.
      viewGroup.post(() -> {
        ViewGroup.LayoutParams layoutParams = viewPager.getLayoutParams();
        layoutParams.height =
            context.getResources().getDimensionPixelOffset(
                R.dimen.message_bottom_function_viewpager_height);
        viewPager.setLayoutParams(layoutParams);
      });
    } else {
      // Fewer than four items fill one row with exactly that many columns.
      gridView.setNumColumns(items.size());
      // Posted rather than applied at once, so the height change runs after instantiateItem has
      // returned.
      viewGroup.post(new PageHeightAdjuster(this));
    }

    gridView.setSelector(R.color.transparent);
    gridView.setHorizontalSpacing(0);
    gridView.setVerticalSpacing(0);
    gridView.setGravity(Gravity.CENTER);
    // PageItemClickListener reads this tag to turn a position within this page into an index in
    // items.
    gridView.setTag(pageIndex);

    gridView.setOnItemClickListener(new PageItemClickListener(this));

    viewGroup.addView(gridView);
    return gridView;
  }

  @Override
  public void destroyItem(ViewGroup viewGroup, int i, Object object) {
    viewGroup.removeView((View) object);
  }
}
