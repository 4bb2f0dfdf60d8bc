/*
 * Routes a tap to the MyClubAdapter's ClubMenuListener as onShareClick with the captured
 * MyClubItem. The listener is looked up on each click, and if it is null nothing happens.
 */
package app.club.ui;

import android.view.View;

import com.zhy.qianyan.core.data.model.MyClubItem;

public final class MyClubShareClick implements View.OnClickListener {
    public final MyClubAdapter myClubAdapter;
    public final MyClubItem myClubItem;

    public MyClubShareClick(MyClubAdapter myClubAdapter, MyClubItem myClubItem) {
        this.myClubAdapter = myClubAdapter;
        this.myClubItem = myClubItem;
    }

    @Override
    public final void onClick(View view) {
        ClubMenuListener clubMenuListener = this.myClubAdapter.listener;
        if (clubMenuListener != null) {
            clubMenuListener.onShareClick(this.myClubItem);
        }
    }
}
