/*
 * Routes a tap to the MyClubAdapter's ClubMenuListener as onOpenClick with the captured
 * MyClubItem. The listener is read per click, and a null one makes the tap do nothing.
 */
package app.club.ui;

import android.view.View;

import com.zhy.qianyan.core.data.model.MyClubItem;

public final class MyClubOpenClick implements View.OnClickListener {
    public final MyClubAdapter myClubAdapter;
    public final MyClubItem myClubItem;

    public MyClubOpenClick(MyClubAdapter myClubAdapter, MyClubItem myClubItem) {
        this.myClubAdapter = myClubAdapter;
        this.myClubItem = myClubItem;
    }

    @Override
    public final void onClick(View view) {
        ClubMenuListener clubMenuListener = this.myClubAdapter.listener;
        if (clubMenuListener != null) {
            clubMenuListener.onOpenClick(this.myClubItem);
        }
    }
}
