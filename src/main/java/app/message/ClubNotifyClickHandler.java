/*
 * Dispatches a tap on a notification button by the button's type. Some types open pages through
 * DRouter and some show a toast. Others call into the fragment's view models, either directly or
 * by launching a coroutine in the view model's scope. The owning NotifyFragment supplies the toast
 * context and the view models. For type 7 it also supplies the activity that starts the invite
 * page and receives its result.
 */
package app.message;

import com.zhy.qianyan.core.data.database.entity.AccountEntity;
import com.zhy.qianyan.core.data.model.NotifyMessage;

import java.util.List;

import app.flags.AvatarList;
import app.signing.DensityUtils;
import app.signing.RequestSigner;
import app.text.WebUrlAppender;
import app.toast.ToastUtils;
import com.didi.drouter.api.DRouter;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Handles a tap on a notification's button, chosen by its button type. The second argument, the
 * list position, is not used. The method always returns Unit.INSTANCE.
 */
public final class ClubNotifyClickHandler implements Function2 {
   /**
    * Supplies the view models, the toast context and, for type 7, the host activity.
    */
   public final NotifyFragment owner;

   public ClubNotifyClickHandler(NotifyFragment owner) {
      this.owner = owner;
   }

   @Override
   public final Object invoke(Object item, Object index) {
      NotifyFragment fragment = this.owner;
      NotifyMessage notify = (NotifyMessage) item;
      index = (Integer) index;
      // A null message throws here before its button is read.
      Intrinsics.checkNotNullParameter(notify, "message");
      int buttonType = notify.getButton().getType();

      // Each button type of a notification opens its own page or runs its own action.
      switch (buttonType) {
         case 30:
         case 33: {
            RequestSigner signer = RequestSigner.INSTANCE;
            AccountEntity account = RequestSigner.currentAccount;
            // Types 30 and 33 open the authentication page only for a signed-in account whose auth
            // status is 0. With no account, or any other status, they show a toast instead.
            if (account != null && account.getAuthStatus() == 0) {
               DRouter.build("qianyan://app/app/authentication").start(null, null);
               break;
            } else {
               ToastUtils.showToast(fragment, 2131951781);
               break;
            }
         }
         case 31:
         case 32: {
            RequestSigner signer = RequestSigner.INSTANCE;
            AccountEntity account = RequestSigner.currentAccount;
            // Same account check as types 30 and 33, but the fallback toast uses a different
            // string resource.
            if (account != null && account.getAuthStatus() == 0) {
               DRouter.build("qianyan://app/app/authentication").start(null, null);
               break;
            } else {
               ToastUtils.showToast(fragment, 2131951782);
               break;
            }
         }
         case 201:
         case 301:
         case 401:
            MessageViewModel viewModel;
            // Type 401 opens a product page built from the button's good id and objParam. Types
            // 201 and 301 open the fixed AvatarList.luckyMonopolyUrl page with a title.
            if (buttonType == 401) {
               List<String> items = AvatarList.avatars;
               int goodId = notify.getButton().getGoodId();
               String objParam = notify.getButton().getObjParam();
               // objParam must be non-null, since it becomes the drawLogId query value.
               Intrinsics.checkNotNullParameter(objParam, "drawLogId");
               StringBuilder builder = new StringBuilder();
               // Fills builder from goodId, the web base URL, the product path and the drawLogId
               // query prefix. objParam is then appended as the value, and the whole string passes
               // through DensityUtils.encodeUrl.
               WebUrlAppender.append(goodId, AvatarList.webBaseUrl, "native/new/index.html#/mall/product/", "?drawLogId=", builder);
               builder.append(objParam);
               String url = DensityUtils.encodeUrl(builder.toString());

               DRouter.build("qianyan://app/app/web")
                  .putExtra("url", url)
                  .start(null, null);
            } else {
               DRouter.build("qianyan://app/app/web")
                  .putExtra("url", AvatarList.luckyMonopolyUrl)
                  .putExtra("title", "\u5e78\u8fd0\u5927\u5bcc\u7fc1")
                  .start(null, null);
            }
            break;
         case 17:
            ToastUtils.showToast(fragment, 2131952909);
            break;
         case 18:
            DRouter.build("qianyan://app/app/web")
               .putExtra("url", AvatarList.rewardDetailUrl)
               .putExtra("title", "\u5956\u52b1\u8be6\u60c5")
               .start(null, null);
            break;
         case 22:
            DRouter.build("qianyan://app/app/web")
               .putExtra("url", AvatarList.luckyMonopolyUrl)
               .putExtra("title", "\u5e78\u8fd0\u5927\u5bcc\u7fc1")
               .start(null, null);
            break;
         case 28:
            // Type 28 runs AgreeToBeClubManager for this message in the message view model's
            // scope.
            ClubChatViewModel v = fragment.getMessageViewModel();
            BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(v), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new AgreeToBeClubManager(v, notify).invoke(continuation));
            break;
         default:
            // Types not matched by the outer switch fall into this one. A type listed in neither
            // switch does nothing.
            switch (buttonType) {
               case 1:
                  viewModel = fragment.getNotifyViewModel();
                  // Type 1 calls doUserFocus with the message's user id and the message itself.
                  // Types 2 and 3 call deleteUserFocus with the same pair.
                  viewModel.doUserFocus(notify.getUser().getUserId(), notify, null, null);
                  break;
               case 2:
               case 3:
                  viewModel = fragment.getNotifyViewModel();
                  viewModel.deleteUserFocus(notify.getUser().getUserId(), notify);
                  break;
               case 4:
                  viewModel = fragment.getNotifyViewModel();
                  // Copied into a local that is never reassigned, because the lambda below cannot
                  // capture the reassigned viewModel variable.
                  MessageViewModel joinViewModel = viewModel;
                  BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> ProcessNotifyCoroutineKt.processNotify(joinViewModel, notify, continuation));
                  break;
               case 7:
                  DRouter.build("qianyan://app/app/invite")
                     .putExtra("msg_id", notify.getMainId())
                     .start(fragment.requireActivity(), new ActivityResultCallback(fragment, notify));
                  break;
               case 10:
                  viewModel = fragment.getNotifyViewModel();
                  // Type 10 calls acceptGuard directly with the view model rather than launching a
                  // coroutine here.
                  AcceptGuardCoroutineKt.acceptGuard(viewModel, notify);
            }
      }

      return Unit.INSTANCE;
   }
}
