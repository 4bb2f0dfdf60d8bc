/*
 * Click listener that dismisses the chat session sheet it was built with and ignores the clicked
 * view.
 */
package app.chat.sticker;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {

    public final ChatSessionSimpleFragment fragment;

    public DismissClickListener(ChatSessionSimpleFragment chatSessionSimpleFragment) {
        this.fragment = chatSessionSimpleFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.dismiss();
    }
}
