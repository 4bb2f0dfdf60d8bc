/*
 * Forwards a click to TextTabNavigatorAdapter's callback, passing the boxed position that was
 * fixed when this listener was constructed.
 */
package app.talk.tabs;

import android.view.View;

public final class PositionClickListener implements View.OnClickListener {
    public final TextTabNavigatorAdapter adapter;
    public final int position;

    public PositionClickListener(TextTabNavigatorAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.callback.invoke(Integer.valueOf(this.position));
    }
}
