/*
 * One-method contract for code that attaches itself to a given ClubHomeActivity.
 */
package app.club;

import com.zhy.qianyan.ui.club.ClubHomeActivity;

public interface ClubHomeBinder {

    void bind(ClubHomeActivity activity);
}
