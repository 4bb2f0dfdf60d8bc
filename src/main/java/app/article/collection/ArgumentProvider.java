/*
 * Supplies one value, computed on each invoke, whose source depends on kind. Kind 0 yields a new
 * paging source for an article tab view model, and kind 1 yields the book_id extra from a scrap
 * detail activity's intent. Any other kind yields the show_hint flag from an invite share dialog's
 * arguments. The owner must have the type its kind expects, or the cast throws.
 */
package app.article.collection;

import android.content.Intent;
import android.os.Bundle;

import app.paging.ArticlePagingSource;
import app.intent.IntentExtras;

import com.zhy.qianyan.ui.scrap.ScrapDetailActivity;

import invite.share.InviteShareDialogFragment;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ArgumentProvider implements Function0 {
    /**
     * Only 0 and 1 have their own branches; every other value, negatives included, reaches the
     * dialog branch.
     */
    public final int kind;
    public final Object owner;

    public ArgumentProvider(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        // Starts as boxed false, so the dialog branch returns false when the fragment has no
        // arguments bundle.
        Object argument = false;
        switch (kind) {
            case 0:
                // Passes the fixed value 3 and a null title, where ArticleSourceProvider lets the
                // caller choose both.
                return new ArticlePagingSource(
                        ((ArticleTabViewModel) owner).articleRepository,
                        3,
                        null);
            case 1:
                Intent intent = ((ScrapDetailActivity) owner).getIntent();
                // A null intent fails here with the given message before any extra is read.
                Intrinsics.checkNotNullExpressionValue(intent, "getIntent(...)");
                return IntentExtras.getInt(0, "book_id", intent);
            default:
                Bundle arg = ((InviteShareDialogFragment) owner).getArguments();
                if (arg != null) {
                    argument = arg.getBoolean("show_hint");
                }
                return argument;
        }
    }
}
