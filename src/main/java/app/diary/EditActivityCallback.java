/*
 * Declares a single callback that receives an EditActivity through onEditActivity.
 */
package app.diary;

import com.zhy.qianyan.ui.diary.EditActivity;

public interface EditActivityCallback {
    void onEditActivity(EditActivity editActivity);
}
