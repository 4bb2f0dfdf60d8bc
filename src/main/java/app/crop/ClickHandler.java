/*
 * Dispatches clicks for four screens by kind: closing the crop screen, opening group chat creation
 * to share an item, checking and saving an edited scrap, and refreshing a diary dialog's adapter.
 * The target is cast to the screen its kind expects, so a mismatched pair throws
 * ClassCastException on click.
 */
package app.crop;

import app.message.ShareResultCallback;

import app.ui.binding.HostFragment;


import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.zhy.qianyan.R;
import com.zhy.qianyan.ui.message.ShareToGroupChatActivity;
import com.zhy.qianyan.ui.scrap.EditScrapActivity;
import com.zhy.qianyan.ui.scrap.SaveScrapCoroutine;
import com.zhy.qianyan.ui.scrap.ScrapFragment;
import com.zhy.qianyan.view.cropper.ImageCropActivity;

import app.flags.ReminderToasts;

import app.push.PushState;

import club.ui.ScrapUtil;

import app.util.EditTextUtils;

import com.didi.drouter.api.DRouter;
import com.didi.drouter.router.Request;

import app.diary.selectfriend.AddTalkToDiaryDialogFragment;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ClickHandler implements View.OnClickListener {
   public final int kind;
   public final Object target;

   public ClickHandler(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void onClick(View view) {
      Object target = this.target;
      switch (this.kind) {
         case 0:
            ((ImageCropActivity) target).finish();
            return;
         case 1:
            ShareToGroupChatActivity shareActivity = (ShareToGroupChatActivity) target;
            // With no share info the click does nothing; otherwise the router opens the group chat
            // creation page carrying that info, and ShareResultCallback receives the outcome.
            if (shareActivity.shareSimpleInfo != null) {
               ((Request) DRouter.build("qianyan://app/app/create_group_chat").putExtra("share_simple_info", shareActivity.shareSimpleInfo))
                     .start(shareActivity, new ShareResultCallback(shareActivity));
            }
            return;
         case 2:
            EditScrapActivity scrapActivity = (EditScrapActivity) target;
            // The analytics event is sent before the title check, so it counts every tap,
            // including taps rejected for an empty title.
            MobclickAgent.onEvent(PushState.appContext, "edit_scrap", "发布");
            HostFragment binding = scrapActivity.mBinding;
            EditTextUtils.hideKeyboard(binding.titleEdit);
            // Selection is cleared in every page fragment of the pager before saving.
            for (ScrapFragment fragment : scrapActivity.getPagerAdapter().fragments) {
               fragment.clearSelection();
            }

            binding = scrapActivity.mBinding;
            String title = ScrapUtil.textOf(binding.titleEdit);
            // An empty title only shows a toast. A non-empty title is passed straight to the save
            // coroutine, which runs in the activity's lifecycle scope and is cancelled when the
            // activity is destroyed.
            if (title.length() == 0) {
               ReminderToasts.showShortToast(R.string.missing_title);
            } else {
               BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(scrapActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SaveScrapCoroutine(scrapActivity, title, null));
            }
            return;
         // Any kind above 2 refreshes the diary dialog's adapter.
         default:
            ((AddTalkToDiaryDialogFragment) target).getAdapter().refresh();
      }
   }
}
