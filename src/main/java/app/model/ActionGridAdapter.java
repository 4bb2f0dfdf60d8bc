/*
 * Grid adapter for one page of action models, showing each model as an icon, a label and a marker
 * whose visibility follows the model's enabled flag.
 */
package app.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zhy.lib.nim.R;

import java.util.List;

public final class ActionGridAdapter extends BaseAdapter {
  /**
   * Set by the caller before the adapter is attached, because getCount and getView read it
   * directly and would fail on null.
   */
  public List<CachedSerializableModel> actions;
  public Context context;

  @Override
  public int getCount() {
    return actions.size();
  }

  @Override
  public Object getItem(int i) {
    return actions.get(i);
  }

  @Override
  public long getItemId(int i) {
    // The position itself serves as the id, so ids are not stable when the list changes.
    return i;
  }

  @Override
  public View getView(int i, View convertView, ViewGroup viewGroup) {
    if (convertView == null) {
      // A view is inflated only when none is offered for recycling, so every widget below must be
      // rebound on each call.
      convertView = LayoutInflater.from(context).inflate(R.layout.item_actions, null);
    }

    // The model's id is used directly as the icon's drawable resource.
    CachedSerializableModel action = actions.get(i);
    ((ImageView) convertView.findViewById(R.id.imageView)).setBackgroundResource(action.getId());
    ((TextView) convertView.findViewById(R.id.textView)).setText(action.getName());

    TextView textViewNew = convertView.findViewById(R.id.textViewNew);
    // A disabled model hides the marker with GONE, so the marker takes no space.
    if (action.getEnabled()) {
      textViewNew.setVisibility(View.VISIBLE);
    } else {
      textViewNew.setVisibility(View.GONE);
    }

    return convertView;
  }
}
