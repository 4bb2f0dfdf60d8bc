/*
 * Routes a row click to one of four adapters by mode, casting the stored adapter and target on
 * each click. Mode 0 reports a page deletion, 1 a user selection, 2 a diary click, and any other
 * mode a club join. A mismatch between the mode and the objects throws ClassCastException.
 */
package app.article.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.club.ui.ClubTagAdapter;

import com.zhy.qianyan.core.data.bean.ArticlePageBean;
import com.zhy.qianyan.core.data.model.ClubItem;
import com.zhy.qianyan.core.data.model.Diary;
import com.zhy.qianyan.core.data.model.SelectUser;

import diary.DiaryAdapter;

import select.user.SelectUserAdapter;

import talk.SelectUserListener;

public final class ItemClickListener implements View.OnClickListener {
    public final int mode;
    public final RecyclerView.Adapter<?> owner;
    public final Object target;

    public ItemClickListener(RecyclerView.Adapter<?> adapter, Object obj, int i) {
        this.mode = i;
        this.owner = adapter;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            // Modes 0 and 2 call their adapter's callback directly, with no null check.
            case 0:
                ((ArticlePageBeanAdapter) this.owner).onDeleteClick.invoke((ArticlePageBean) this.target);
                return;
            case 1:
                SelectUserListener selectUserListener = ((SelectUserAdapter) this.owner).clickListener;
                // Modes 1 and 3 read listeners that may be unset, and a null listener makes the
                // click a no-op.
                if (selectUserListener == null) {
                    return;
                }
                selectUserListener.invoke((SelectUser) this.target);
                return;
            case 2:
                ((DiaryAdapter) this.owner).onDiaryClick.invoke((Diary) this.target);
                return;
            // Any mode above 2, and any negative mode, lands here.
            default:
                ClubTagAdapter.ClubTagListener clubTagListener = ((ClubTagAdapter) this.owner).listener;
                if (clubTagListener == null) {
                    return;
                }
                clubTagListener.onJoinClick((ClubItem) this.target);
                return;
        }
    }
}
