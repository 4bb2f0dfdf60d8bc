/*
 * Works like the primary shortcut handler: a click passes the bound ShortcutIcon to the
 * MineFragment held in the adapter's listener field.
 */
package app.adapter;

import android.view.View;

import app.mine.MineFragment;

import com.zhy.qianyan.core.data.model.ShortcutIcon;

public final class ShortcutIconClickListenerAlt implements View.OnClickListener {

    public final ShortcutAdapter shortcutAdapter;
    public final ShortcutIcon shortcutIcon;

    public ShortcutIconClickListenerAlt(ShortcutAdapter shortcutAdapter,
            ShortcutIcon shortcutIcon) {
        this.shortcutAdapter = shortcutAdapter;
        this.shortcutIcon = shortcutIcon;
    }

    @Override
    public final void onClick(View view) {
        // The listener is looked up at click time, not captured in the constructor. A null
        // listener makes the click a no-op, and the icon never changes after construction.
        MineFragment onShortcutIconClickListener = this.shortcutAdapter.listener;
        if (onShortcutIconClickListener != null) {
            onShortcutIconClickListener.invoke(shortcutIcon);
        }
    }
}
