/*
 * Handles clicks for two screens, chosen by the action code given at construction. Code 0 confirms
 * a tag choice in a TagPickerSheet; any other code retries loading in a ClubListFragment.
 */
package app.ui.sheet;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.club.ClubListFragment;

import com.zhy.qianyan.core.data.model.ArticleTag;

public final class DialogClickListener implements View.OnClickListener {

    public final int action;

    public final Fragment fragment;

    public DialogClickListener(Fragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Fragment fragment = this.fragment;
        switch (this.action) {
            case 0: {
                TagPickerSheet sheet = (TagPickerSheet) fragment;
                ArticleTag articleTag = sheet.selectedTag;
                // With no tag selected, the onTagChanged callback is skipped, but the sheet is
                // still dismissed below.
                if (articleTag != null) {
                    sheet.onTagChanged.invoke(articleTag);
                }
                sheet.dismiss();
                return;
            }
            // Every code except 0 casts the fragment to ClubListFragment, so passing another
            // fragment type throws ClassCastException.
            default:
                ((ClubListFragment) fragment).getAdapter().retry();
                return;
        }
    }
}
