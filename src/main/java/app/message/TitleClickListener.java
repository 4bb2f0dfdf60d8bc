package app.message;

import android.view.View;

/**
 * Click on the title of the red packet detail: it holds no action, and taking the click keeps it
 * from reaching the views behind the title.
 */
public final class TitleClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
    }
}
