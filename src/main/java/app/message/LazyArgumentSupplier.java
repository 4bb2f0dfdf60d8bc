/*
 * One Function0 serves six call sites, chosen by kind. Each reads or computes a value from the
 * source object given at construction, which must be of the type that its kind casts to. Kind 0
 * refreshes a search adapter, 1 returns the status bar height in pixels, 2 builds a tabs adapter,
 * 3 and 4 read fragment arguments, and any other kind reads an intent extra.
 */
package app.message;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.BaseBundle;
import android.os.Bundle;

import com.zhy.qianyan.ui.club.InviteActivity;
import com.zhy.qianyan.ui.message.ClubChatDetailActivity;
import com.zhy.qianyan.ui.personal.PersonalHomeActivity;

import androidx.fragment.app.Fragment;
import app.found.MultiResultHandler;
import app.intent.IntentExtras;
import app.personal.home.PersonalTabsAdapter;
import app.teenager.DiaryEditFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class LazyArgumentSupplier implements Function0 {
   public final int kind;
   public final Object source;

   public LazyArgumentSupplier(int kind, Object source) {
      this.kind = kind;
      this.source = source;
   }

   @Override
   public final Object invoke() {
      // The value returned by kind 4 when the fragment has no arguments.
      boolean fallback = false;
      Object source = this.source;
      switch (kind) {
         case 0: {
            int i = ClubChatDetailActivity.DEFAULT_FLAG;
            ((ClubChatDetailActivity) source).getSearchAdapter().refresh();
            return Unit.INSTANCE;
         }

         case 1: {
            Context requireContext = ((Fragment) source).requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");
            Resources resources = requireContext.getResources();
            String STATUS_BAR_HEIGHT_RES_NAME = "status_bar_height";
            // getIdentifier looks up the platform dimen by name. If that dimen is missing the id
            // is 0, and getDimensionPixelSize throws Resources.NotFoundException.
            int dimensionPixelSize = resources.getDimensionPixelSize(resources.getIdentifier(STATUS_BAR_HEIGHT_RES_NAME, "dimen", "android"));
            return dimensionPixelSize;
         }

         case 2: {
            int i = PersonalHomeActivity.NO_ID;
            PersonalHomeActivity activity = (PersonalHomeActivity) source;
            // The adapter gets the activity, its user id, and a MultiResultHandler of kind 3 bound
            // to the activity as its listener.
            MultiResultHandler listener = new MultiResultHandler(3, activity);
            return new PersonalTabsAdapter(activity, activity.userId(), listener);
         }

         case 3: {
            BaseBundle arguments = ((Fragment) source).getArguments();
            if (arguments != null) {
               String title = arguments.getString("title");
               if (title != null) {
                  return title;
               }
            }
            // A missing bundle and a missing title both give an empty string.
            return "";
         }

         case 4: {
            Bundle arguments = ((DiaryEditFragment) source).getArguments();
            // getBoolean also returns false when the bundle lacks the is_remote key.
            return arguments != null ? arguments.getBoolean("is_remote") : fallback;
         }

         default: {
            Intent intent = ((InviteActivity) source).getIntent();
            Intrinsics.checkNotNullExpressionValue(intent, "getIntent(...)");
            return IntentExtras.getInt(0, "club_id", intent);
         }
      }
   }
}
