/*
 * Click handler shared by two uses and picked by mode; the constructor takes target, mode, payload
 * in that order. With mode 0, target is a ScrapBookAdapter and payload is a ScrapBook, which goes
 * to the adapter's touchHelper if one is set. With any other mode, target is a ClubItem and
 * payload is a ClubHomeActivity. The click then opens the club_remove route with the club's user
 * titles and the activity's club id, and a ClubHomeActivityResultCallback receives the result.
 */
package app.scrap4;

import app.scrap2.BookSelectionHandler;

import android.os.Bundle;
import android.view.View;


import com.zhy.qianyan.core.data.model.ClubItem;
import com.zhy.qianyan.core.data.model.ScrapBook;
import com.zhy.qianyan.ui.club.ClubHomeActivity;

import java.util.ArrayList;
import java.util.Collection;

import com.didi.drouter.api.DRouter;
import com.didi.drouter.router.Request;
import app.club.ClubHomeActivityResultCallback;

public final class ScrapBookClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;
    public final Object payload;

    public ScrapBookClickListener(
            Object target,
            int mode,
            Object payload) {
        this.mode = mode;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        Object payload = this.payload;
        final Object target = this.target;

        switch (mode) {
            case 0: {
                final ScrapBookAdapter adapter = (ScrapBookAdapter) target;
                final ScrapBook scrapBook = (ScrapBook) payload;
                BookSelectionHandler touchHelper = adapter.touchHelper;
                if (touchHelper != null) {
                    touchHelper.invoke(scrapBook);
                }
                return;
            }
            default: {
                final ClubItem clubItem = (ClubItem) target;
                final ClubHomeActivity activity = (ClubHomeActivity) payload;
                int defaultValue = ClubHomeActivity.DEFAULT_VALUE;
                // Copied into a new ArrayList because putParcelableArrayList takes an ArrayList.
                // Its elements must be Parcelable.
                ArrayList clubTitles = new ArrayList((Collection) clubItem.getImClub().getClubUserTitles());
                Request routeBuilder = DRouter.build("qianyan://app/app/club_remove");
                routeBuilder.getExtra().putParcelableArrayList("club_titles", clubTitles);
                int clubId = activity.getClubId();
                // start runs the route from the activity and delivers its result to a callback
                // bound to that same activity.
                routeBuilder.putExtra("club_id", clubId).start(activity, new ClubHomeActivityResultCallback(activity));
                return;
            }
        }
    }
}
