/*
 * Routes a row click to one of two adapters by mode. Mode 0 hands the ArticleBean to an
 * ArticleListAdapter2 item handler, and any other mode hands a Diary to a DiaryAdapter. The owner
 * and target are cast on each click, so the mode must match the adapter and object passed in.
 */
package app.article.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.article.collection.ArticleClickHandler;

import com.zhy.qianyan.core.data.bean.ArticleBean;
import com.zhy.qianyan.core.data.model.Diary;

import adapter.DiaryAdapter;

public final class ArticleClickListener implements View.OnClickListener {
    public final int mode;
    public final RecyclerView.Adapter<?> owner;
    public final Object target;

    public ArticleClickListener(RecyclerView.Adapter<?> adapter, Object obj, int i) {
        this.mode = i;
        this.owner = adapter;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                ArticleClickHandler articleClickHandler = ((ArticleListAdapter2) this.owner).getItemListener();
                if (articleClickHandler == null) {
                    return;
                }
                articleClickHandler.invoke((ArticleBean) this.target);
                return;
            // Every mode other than 0 lands here, and onDiaryClick is called with no null check.
            default:
                ((DiaryAdapter) this.owner).onDiaryClick.invoke((Diary) this.target);
                return;
        }
    }
}
