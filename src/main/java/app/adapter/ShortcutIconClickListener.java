/*
 * Click handler for one shortcut icon. It passes the icon it was built with to the adapter's
 * listener, which is a MineFragment.
 */
package app.adapter;

import android.view.View;

import app.mine.MineFragment;

import com.zhy.qianyan.core.data.model.ShortcutIcon;

public final class ShortcutIconClickListener implements View.OnClickListener {
    public final ShortcutAdapter shortcutAdapter;
    public final ShortcutIcon shortcutIcon;

    public ShortcutIconClickListener(ShortcutAdapter shortcutAdapter,
                                     ShortcutIcon shortcutIcon) {
        this.shortcutAdapter = shortcutAdapter;
        this.shortcutIcon = shortcutIcon;
    }

    @Override
    public final void onClick(View view) {
        // The listener is read from the adapter on each click, so one assigned after binding still
        // gets clicks. While it is null, the click is ignored.
        MineFragment onShortcutIconClickListener = shortcutAdapter.listener;
        if (onShortcutIconClickListener != null) {
            onShortcutIconClickListener.invoke(shortcutIcon);
        }
    }
}
