/*
 * Opens a confirmation alert from a ChatSessionInfoFragment and then closes the fragment. The
 * message and both button labels come from string resources. Only the positive button gets a
 * listener, an ArticleTitleSupplier built with 1 and the fragment.
 */
package app.chat.sticker;

import app.article.collection.ArticleTitleSupplier;
import app.dialog2.AlertDialogBuilder;

import android.content.Context;
import android.view.View;
import kotlin.jvm.internal.Intrinsics;

public final class ShowDialogClickListener implements android.view.View.OnClickListener {

    public final ChatSessionInfoFragment fragment;

    public ShowDialogClickListener(ChatSessionInfoFragment chatSessionInfoFragment) {
        fragment = chatSessionInfoFragment;
    }

    @Override
    public final void onClick(View view) {

        ChatSessionInfoFragment fragment = this.fragment;
        Context context = fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
        AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(context);
        alertDialogBuilder.setMessage(alertDialogBuilder.getContext().getString(2131951914));
        alertDialogBuilder.setPositiveText(2131952786);
        alertDialogBuilder.setNegativeText(2131952015);
        alertDialogBuilder.positiveListener = new ArticleTitleSupplier(1, fragment);
        alertDialogBuilder.show();
        // Dismiss runs right after show. The alert is built on the fragment's context, and its
        // positive action still holds the dismissed fragment.
        fragment.dismiss();
    }
}
