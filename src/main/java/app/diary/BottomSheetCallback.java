/*
 * Declares a single callback that receives a DiaryListFragment through onSheetAction.
 */
package app.diary;

public interface BottomSheetCallback {
    void onSheetAction(DiaryListFragment diaryListFragment);
}
