/*
 * Handles a header action code on the teen-mode diary detail screen. For delete, the dialog
 * depends on canEditLazy: when it is true, confirming runs TeenagerDiaryLoadHandler, which
 * launches the diary delete job; when it is false, a plain message with a negative button is shown
 * and a DiaryLoader is attached instead. Edit sends the diary and an is_remote flag through
 * DRouter and hands the result to TeenagerModeDiaryDetailResultCallback.
 */
package app.teenager;

import app.dialog2.AlertDialogBuilder;
import app.message.DiaryLoader;
import com.didi.drouter.api.DRouter;
import app.signing.DensityUtils;

import com.zhy.qianyan.core.data.model.Diary;
import com.zhy.qianyan.ui.teenager.TeenagerModeDiaryDetailActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class TeenagerDiaryDeleteHandler implements Function1 {
  public final TeenagerModeDiaryDetailActivity activity;
  public final Diary diary;

  public TeenagerDiaryDeleteHandler(TeenagerModeDiaryDetailActivity activity, Diary diary) {
    this.activity = activity;
    this.diary = diary;
  }

  @Override
  public Object invoke(Object value) {
    // A null or non-Integer value throws while unboxing, before any branch runs.
    int it = (Integer) value;
    int initialIndex = TeenagerModeDiaryDetailActivity.INITIAL_INDEX;
    // The header's delete (2) shows a confirmation dialog and its edit (1) opens the edit route;
    // other values do nothing.
    switch (it) {
      case 2:
        // The same canEditLazy value chooses the dialog here and fills the is_remote extra below.
        if ((Boolean) this.activity.canEditLazy.getValue()) {
          TeenagerDiaryLoadHandler deleteAction = new TeenagerDiaryLoadHandler(this.activity, this.diary);
          AlertDialogBuilder dialog = new AlertDialogBuilder(this.activity);
          String message = this.activity.getString(2131952070);
          // Throws if getString returned null, which keeps to Kotlin's non-null contract.
          Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
          // Only this variant passes the message through DensityUtils.createHighlightSpan; the
          // other branch sets the plain string.
          dialog.setMessage(DensityUtils.createHighlightSpan(6, 9, message, ""));
          dialog.setTitle(2131952786);
          // The delete action is attached only as the positive listener.
          dialog.positiveListener = deleteAction;
          dialog.show();
        } else {
          // Built with kind 1 and the diary, and set as this dialog's positive listener.
          DiaryLoader loader = new DiaryLoader(this.activity, 1, this.diary);
          AlertDialogBuilder dialog = new AlertDialogBuilder(this.activity);
          dialog.setMessage(this.activity.getString(2131952045));
          dialog.setTitle(2131952786);
          dialog.setNegativeText(2131952007);
          dialog.positiveListener = loader;
          dialog.show();
        }
        break;
      case 1:
        DRouter.build("qianyan://app/app/teenager_mode_edit_diary")
            .putExtra("diary", this.diary)
            .putExtra("is_remote", (Boolean) this.activity.canEditLazy.getValue())
            .start(this.activity, new TeenagerModeDiaryDetailResultCallback(this.activity));
    }

    // Unit is returned on every path, including unknown codes.
    return Unit.INSTANCE;
  }
}
