/*
 * Supplies colour swatches for a list or grid view, reusing old rows through the holder stored in
 * the view's tag. Whether a swatch shows the selected mark comes only from its bean, so the caller
 * updates the beans and refreshes the adapter to change the selection.
 */
package com.zhy.qianyan.scrap.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zhy.qianyan.R;
import com.zhy.qianyan.scrap.bean.ResourceSetBean;
import com.zhy.qianyan.scrap.view.CustomCornerView;
import com.zhy.qianyan.utils.ColorUtil;
import com.zhy.qianyan.view.RoundCornerImageView;

import java.util.List;

public class ScrapTextColorAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater mInflater;
	private List<ResourceSetBean.ColorBlockBean> list;

	public ScrapTextColorAdapter(Context context, List<ResourceSetBean.ColorBlockBean> list) {
		super();
		this.context = context;
		this.list = list;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		// A null list gives a null item instead of an exception.
		return list != null ? list.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;
		// A recycled row already carries its holder in the tag, so the views are looked up only
		// when a new row is inflated.
		if (convertView != null) {
			holder = (ViewHolder) convertView.getTag();
		} else {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.text_color_item, null);
			holder.ivColor = convertView.findViewById(R.id.ivColor);
			holder.ivSelected = convertView.findViewById(R.id.ivSelected);
			holder.cornerView = convertView.findViewById(R.id.cornerView);
			convertView.setTag(holder);
		}
		ResourceSetBean.ColorBlockBean bean = list.get(position);
		String color = bean.getColor();
		// The bean's colour string is parsed and used as the swatch background.
		holder.ivColor.setBackgroundColor(ColorUtil.parseColor(color));
		// The mark is set on every bind because the row may have come from a selected swatch.
		if (bean.isSelected()) {
			holder.ivSelected.setVisibility(View.VISIBLE);
		} else {
			holder.ivSelected.setVisibility(View.GONE);
		}
		return convertView;
	}
	
	public class ViewHolder {
		public ImageView ivSelected;
		public CustomCornerView cornerView;
		public RoundCornerImageView ivColor;
	}
}
