/*
 * Focus listener for the diary editor: when a watched view gains focus it switches the editor to
 * mode 0, and losing focus changes nothing.
 */
package app.diary;

import android.view.View;

public final class FocusScrollListener implements View.OnFocusChangeListener {
    public final EditDiaryFragment owner;

    public FocusScrollListener(EditDiaryFragment editDiaryFragment) {
        this.owner = editDiaryFragment;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            this.owner.selectMode(0);
        }
    }
}
