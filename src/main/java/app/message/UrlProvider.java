/*
 * Three value suppliers are chosen by kind. Kind 0 builds a chat page address for a club guest
 * screen by appending the tid of the club's imClub to a fixed prefix, kind 1 builds a 300 ms
 * animator that moves a scrap background panel's root layout down by panelWidth, and the default
 * reads a user id from a dialog's arguments. Every result is returned as Object, so callers must
 * cast it to the type their kind produces.
 */
package app.message;

import android.animation.ObjectAnimator;
import android.os.BaseBundle;

import com.zhy.qianyan.core.data.model.SimpleClubInfoData;
import com.zhy.qianyan.core.data.model.SimpleImClubInfo;
import com.zhy.qianyan.ui.message.ClubGuestConversationActivity;
import com.zhy.qianyan.view.scrap.panel.background.ScrapBackgroundPanelView;

import app.dialog2.CommonActionDialog;
import app.flags.AvatarList;

import java.util.List;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class UrlProvider implements Function0 {
    public final Object target;
    public final int kind;

    public UrlProvider(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                ClubGuestConversationActivity context = (ClubGuestConversationActivity) target;
                int result = ClubGuestConversationActivity.DEFAULT_FLAG;
                List<String> avatars = AvatarList.avatars;
                String url = "https://service.example/chat.html?rid=";
                SimpleClubInfoData info = context.getClubInfo();
                // Throws if the club info has not loaded; a missing imClub or tid adds nothing,
                // leaving just the prefix.
                Intrinsics.checkNotNull(info);
                SimpleImClubInfo imClub = info.getImClub();
                String tid = imClub != null ? imClub.getTid() : null;
                if (tid == null) {
                    tid = "";
                }
                url += tid;
                return url;
            case 1:
                ScrapBackgroundPanelView panelView = (ScrapBackgroundPanelView) target;
                // translationY runs from 0 to panelWidth, so a width of 600 moves the root layout
                // 600 px down; the animator is returned without being started.
                return ObjectAnimator.ofFloat(panelView.binding.rootLayout, "translationY",
                        0f, panelView.panelWidth).setDuration(300L);
            default:
                CommonActionDialog dialog = (CommonActionDialog) target;
                BaseBundle bundle = dialog.getArguments();
                // No arguments and no user_id key both give 0, boxed into an Integer.
                return bundle != null ? bundle.getInt("user_id", 0) : 0;
        }
    }
}
