package app.popup;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

/**
 * A drop-down menu: the builder's popup holds the content view and the window's size and focus,
 * build() makes the PopupWindow, and onDismiss() closes it.
 */
public final class PopupHelper {
    public View contentView;

    public boolean focusable;

    public int width;

    public int height;

    public PopupWindow popupWindow;

    public void onDismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    public static final class Builder {
        public final PopupHelper popup = new PopupHelper();

        public final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public PopupHelper build() {
            popup.popupWindow = new PopupWindow(popup.contentView, popup.width, popup.height, popup.focusable);
            return popup;
        }
    }
}
