/*
 * Routes a tap to the MyClubAdapter's ClubMenuListener as onDeleteClick with the captured
 * MyClubItem. The listener is fetched per click, and a null one makes the tap do nothing.
 */
package app.club.ui;

import android.view.View;

import com.zhy.qianyan.core.data.model.MyClubItem;

public final class MyClubDeleteClick implements View.OnClickListener {
    public final MyClubAdapter myClubAdapter;
    public final MyClubItem myClubItem;

    public MyClubDeleteClick(MyClubAdapter myClubAdapter, MyClubItem myClubItem) {
        this.myClubAdapter = myClubAdapter;
        this.myClubItem = myClubItem;
    }

    @Override
    public final void onClick(View view) {
        ClubMenuListener clubMenuListener = this.myClubAdapter.listener;
        if (clubMenuListener != null) {
            clubMenuListener.onDeleteClick(this.myClubItem);
        }
    }
}
