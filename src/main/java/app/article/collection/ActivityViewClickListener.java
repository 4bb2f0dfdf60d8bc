/*
 * Sends a view click to one of three actions, picked by a kind number fixed at construction,
 * casting the stored target to the class that kind expects. Kind 0 toggles an article page
 * editor's bottom panel, kind 1 dismisses a birthday picker dialog, and any other kind refreshes
 * the system notice screen's adapter.
 */
package app.article.collection;

import android.animation.ObjectAnimator;
import android.view.View;

import com.zhy.qianyan.ui.found.article.EditArticlePageActivity;
import com.zhy.qianyan.ui.setting.SystemNoticeActivity;

import app.chat.sticker.BirthdayPickerDialog;
import app.ui.binding.ArticleEditBinding;
import kotlin.jvm.internal.Intrinsics;

public final class ActivityViewClickListener implements View.OnClickListener {

    public final Object target;

    public final int kind;

    public ActivityViewClickListener(int kind, Object target) {

        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        Object target = this.target;
        switch (this.kind) {
            case 0:
                EditArticlePageActivity activity = (EditArticlePageActivity) target;
                // Acts as a toggle: a shown bottom panel slides out and swaps the icon; a hidden one
                // slides back in.
                if (!activity.isBottomPanelHidden()) {
                    activity.hideBottomPanel();
                } else {
                    activity.showBottomPanel();
                }
                return;
            case 1:
                ((BirthdayPickerDialog) target).dismiss();
                return;
            // Every kind other than 0 or 1 lands here, so the target must be a system notice
            // screen or the cast fails.
            default:
                ((SystemNoticeActivity) target).getAdapter().refresh();
                return;
        }
    }
}
