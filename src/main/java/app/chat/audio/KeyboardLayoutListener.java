/*
 * On each global layout pass of the host activity's window, estimates the soft keyboard height and
 * passes a pixel offset to the host's message list proxy. The offset is 68 dp when a keyboard is
 * up or when no input panel is showing, and 312 dp when the emoticon picker or the actions panel
 * is visible. The estimate compares the decor view's bottom with the visible display frame and
 * subtracts a baseline kept in GlobalState.
 */
package app.chat.audio;

import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.fragment.app.FragmentActivity;

import app.chat.input.EmoticonPanel;
import app.signing.DensityUtils;
import app.util.GlobalState;

import chat.ait.AitMessageContainer;

public final class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final AudioRecordPanel panel;

    public KeyboardLayoutListener(AudioRecordPanel audioRecordPanel) {
        this.panel = audioRecordPanel;
    }

    @Override
    public final void onGlobalLayout() {
        AudioRecordPanel audioRecordPanel = this.panel;
        FragmentActivity fragmentActivity = audioRecordPanel.host.getActivity();
        View decorView = fragmentActivity.getWindow().getDecorView();
        Rect rect = new Rect();
        decorView.getWindowVisibleDisplayFrame(rect);
        // Gap in pixels between the decor view's bottom and the bottom of the visible display
        // frame.
        int abs = Math.abs(decorView.getBottom() - rect.bottom);
        Resources resources = fragmentActivity.getResources();
        int identifier = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        // An identifier of 0 means the platform has no such dimension, so the navigation bar then
        // counts as 0 px.
        int dimensionPixelSize = identifier != 0 ? resources.getDimensionPixelSize(identifier) : 0;
        Resources resources2 = fragmentActivity.getResources();
        int keyboardHeight;
        // An offset no larger than the system bars is remembered as the baseline instead of a keyboard
        if (abs <= resources2.getDimensionPixelSize(resources2.getIdentifier("status_bar_height", "dimen", "android")) + dimensionPixelSize) {
            GlobalState.INSTANCE.setCounter(abs);
            keyboardHeight = 0;
        } else {
            // Example: a baseline of 126 stored on an earlier pass and a gap of 900 give a
            // keyboard height of 774.
            keyboardHeight = abs - GlobalState.INSTANCE.getCounter();
        }
        AitMessageContainer aitMessageContainer = audioRecordPanel.host;
        if (keyboardHeight > 0) {
            aitMessageContainer.getProxy().removeMessageAt(DensityUtils.dp2px(68));
            return;
        }
        EmoticonPanel emoticonPanel = audioRecordPanel.panels;
        View emoticonPickerView = emoticonPanel.emoticonPickerView;
        // 0 is View.VISIBLE, so the larger 312 dp offset is chosen when either the emoticon picker
        // or the actions panel is visible.
        if (emoticonPickerView.getVisibility() != 0) {
            View rootView = emoticonPanel.actionsPanelViews.root;
            if (rootView.getVisibility() != 0) {
                aitMessageContainer.getProxy().removeMessageAt(DensityUtils.dp2px(68));
                return;
            }
        }
        aitMessageContainer.getProxy().removeMessageAt(DensityUtils.dp2px(312));
    }
}
