/*
 * Opens the dice dialog when a dice option is clicked. It forwards the captured message, index,
 * string, image view and text view to showDiceDialog on the adapter.
 */
package app.chat.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.chat.attachment.GameDiceSponsorMessage;

import kotlin.jvm.internal.Intrinsics;

public final class ShowDetailClickListener2 implements View.OnClickListener {
    public final GameDiceSponsorAdapter presenter;
    public final GameDiceSponsorMessage item;
    public final int index;
    public final String str;
    public final ImageView imageView;
    public final TextView textView;

    public ShowDetailClickListener2(int index, GameDiceSponsorAdapter presenter, ImageView imageView, TextView textView, GameDiceSponsorMessage item, String str) {
        this.presenter = presenter;
        this.item = item;
        this.index = index;
        this.str = str;
        this.imageView = imageView;
        this.textView = textView;
    }

    @Override
    public final void onClick(View view) {
        String str = this.str;
        // The captured string must be non-null by click time. Otherwise NullPointerException is
        // thrown and showDiceDialog is never reached.
        Intrinsics.checkNotNull(str);

        GameDiceSponsorMessage msg = this.item;
        // The same views are passed on each click, so the dialog acts on the row this listener was
        // created for.
        presenter.showDiceDialog(msg, index, str, this.imageView, this.textView);
    }
}
