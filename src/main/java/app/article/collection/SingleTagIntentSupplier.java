/*
 * Reads the article_type extra from an ArticleSingleTagActivity's intent through
 * IntentExtras.getInt with 0 as its first argument. ArticleClickHandler fills the same key with
 * the tag id.
 */
package app.article.collection;

import android.content.Intent;

import app.intent.IntentExtras;

import com.zhy.qianyan.ui.found.article.ArticleSingleTagActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class SingleTagIntentSupplier implements Function0 {
   public final ArticleSingleTagActivity activity;

   public SingleTagIntentSupplier(ArticleSingleTagActivity activity) {
      this.activity = activity;
   }

   private final Object readArticleType() {
      Intent intent = this.activity.getIntent();
      Intrinsics.checkNotNullExpressionValue(intent, "getIntent(...)");
      return IntentExtras.getInt(0, "article_type", intent);
   }

   @Override
   public final Object invoke() {
      return this.readArticleType();
   }
}
