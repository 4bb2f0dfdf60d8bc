package widget;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

/**
 * A drop-down menu: the builder's helper holds the content view and the window's size and focus,
 * build() makes the PopupWindow, and onDismiss() closes it.
 */
public final class PopupWindowHelper {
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

    public static final class PopupWindowBuilder {
        public final PopupWindowHelper helper = new PopupWindowHelper();

        public final Context context;

        public PopupWindowBuilder(Context context) {
            this.context = context;
        }

        public PopupWindowHelper build() {
            helper.popupWindow = new PopupWindow(helper.contentView, helper.width, helper.height, helper.focusable);
            return helper;
        }
    }
}
