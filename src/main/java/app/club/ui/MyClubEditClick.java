/*
 * Routes a tap to the MyClubAdapter's ClubMenuListener as onEditClick with the captured
 * MyClubItem. The listener is read when the click arrives, and if it is null the tap is ignored.
 */
package app.club.ui;

import android.view.View;

import com.zhy.qianyan.core.data.model.MyClubItem;

public final class MyClubEditClick implements View.OnClickListener {
    public final MyClubAdapter myClubAdapter;
    public final MyClubItem myClubItem;

    public MyClubEditClick(MyClubAdapter myClubAdapter, int i, MyClubItem myClubItem) {
        this.myClubAdapter = myClubAdapter;
        this.myClubItem = myClubItem;
    }

    @Override
    public final void onClick(View view) {
        ClubMenuListener clubMenuListener = this.myClubAdapter.listener;
        if (clubMenuListener != null) {
            clubMenuListener.onEditClick(this.myClubItem);
        }
    }
}
