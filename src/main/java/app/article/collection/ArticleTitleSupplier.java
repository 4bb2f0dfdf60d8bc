/*
 * Offers two unrelated zero-argument callbacks chosen by kind. Kind 0 reads the article_title
 * extra from an ArticleSingleTagActivity's intent; any other kind invokes a
 * ChatSessionInfoFragment's view model factory provider, if it has one.
 */
package app.article.collection;

import app.message.LazyValueProvider;
import app.chat.sticker.ChatSessionInfoFragment;

import com.zhy.qianyan.ui.found.article.ArticleSingleTagActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ArticleTitleSupplier implements Function0 {
   public final int kind;
   public final Object target;

   public ArticleTitleSupplier(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   private final Object readTitle() {
      String title = ((ArticleSingleTagActivity)this.target).getIntent().getStringExtra("article_title");
      // A missing extra becomes the empty string, so this branch never returns null.
      if (title == null) {
         title = "";
      }

      return title;
   }

   private final Object notifyProvider() {
      LazyValueProvider provider = ((ChatSessionInfoFragment)this.target).getViewModelFactory();
      // With no provider nothing is invoked, and Unit is still returned.
      if (provider != null) {
         provider.invoke();
      }

      return Unit.INSTANCE;
   }

   @Override
   public final Object invoke() {
      return this.kind != 0 ? this.notifyProvider() : this.readTitle();
   }
}
