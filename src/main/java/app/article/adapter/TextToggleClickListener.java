/*
 * Handles a click on a paging adapter row by mode. Mode 0 toggles ArticlePageBeanAdapter's edit
 * mode and relabels a TextView, mode 1 reports a chosen Goods to GoodsAdapter's listener, and any
 * other mode reports a club join to ClubTagAdapter's listener.
 */
package app.article.adapter;


import android.view.View;
import android.widget.TextView;

import app.club.ui.ClubTagAdapter;

import com.zhy.qianyan.core.data.model.ClubItem;
import com.zhy.qianyan.core.data.model.Goods;

import syvinex.GoodsSelectListener;

import shop.goods.GoodsAdapter;
import androidx.paging.PagingDataAdapter;

public final class TextToggleClickListener implements View.OnClickListener {
    public final int mode;
    public final PagingDataAdapter owner;
    public final Object target;

    public TextToggleClickListener(PagingDataAdapter pagingAdapter, Object obj, int i) {
        this.mode = i;
        this.owner = pagingAdapter;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                ArticlePageBeanAdapter articlePageBeanAdapter = (ArticlePageBeanAdapter) this.owner;
                TextView textView = (TextView) this.target;
                // The flag is flipped first, so the label and the callback both see the new state:
                // editing shows 取消, and not editing shows 编辑.
                articlePageBeanAdapter.editing = !articlePageBeanAdapter.editing;
                textView.setText(articlePageBeanAdapter.editing ? "取消" : "编辑");
                articlePageBeanAdapter.onEditModeChanged.invoke(Boolean.valueOf(articlePageBeanAdapter.editing));
                return;
            case 1:
                GoodsSelectListener goodsSelectListener = ((GoodsAdapter) this.owner).listener;
                if (goodsSelectListener == null) {
                    return;
                }
                // For this click, the second argument is always 0.
                goodsSelectListener.invoke((Goods) this.target, Integer.valueOf(0));
                return;
            default:
                ClubTagAdapter.ClubTagListener clubTagListener = ((ClubTagAdapter) this.owner).listener;
                // A null listener on either adapter makes the click a no-op.
                if (clubTagListener == null) {
                    return;
                }
                clubTagListener.onJoinClick((ClubItem) this.target);
                return;
        }
    }
}
