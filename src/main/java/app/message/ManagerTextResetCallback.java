/*
 * A text-change callback for the manager search box. When the new text is empty, it clears the
 * activity's search keyword and reloads the club chat users with an empty filter.
 */
package app.message;

import com.zhy.qianyan.ui.message.SetClubChatUsersLoaderKt;
import com.zhy.qianyan.ui.message.SetClubChatManagerActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

public final class ManagerTextResetCallback implements Function4 {
    public final SetClubChatManagerActivity activity;

    public ManagerTextResetCallback(SetClubChatManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object p0, Object p1, Object p2, Object p3) {
        CharSequence query = (CharSequence) p0;
        ((Integer) p1).getClass();
        ((Integer) p2).getClass();
        ((Integer) p3).getClass();
        int defaultValue = SetClubChatManagerActivity.DEFAULT_VALUE;
        // A null query does nothing. Only a non-null text of length 0, such as after the last
        // character is deleted, resets the list.
        if (query != null && query.length() == 0) {
            SetClubChatManagerActivity activity = this.activity;
            activity.searchKeyword = "";
            SetClubChatUsersLoaderKt.initClubChatUsers(activity, "");
        }
        return Unit.INSTANCE;
    }
}
