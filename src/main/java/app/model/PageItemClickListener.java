/*
 * Maps a tap on a grid cell back to the matching item in the GridPagerAdapter's flat list and
 * calls release() on that item.
 */
package app.model;

import android.view.View;
import android.widget.AdapterView;

public final class PageItemClickListener implements AdapterView.OnItemClickListener {
  public final GridPagerAdapter owner;

  public PageItemClickListener(GridPagerAdapter owner) {
    this.owner = owner;
  }

  @Override
  public void onItemClick(AdapterView adapterView, View view, int i, long l) {
    // For example, on page 2 the cell at position 3 maps to items index 2*8+3 = 19.
    GridPagerAdapter adapter = owner;

    // The grid's tag holds its page index; each page shows 8 items.
    Integer tag = (Integer) adapterView.getTag();
    ((CachedSerializableModel) adapter.items.get(tag * 8 + i)).release();
  }
}
