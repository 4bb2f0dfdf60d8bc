/*
 * Offers five one-argument callbacks chosen by kind, each casting both the stored target and the
 * incoming value to its branch's types. Kind 0 sends the first picked path to the editor's crop.
 * Kind 1 draws the success or error events of a red packet status check. Kind 2 opens a
 * FavoriteSheet for a Scrap. Kind 3 queries newer messages from the first of a list. Any other
 * kind reacts to paging load states on the club home. Kinds 1 and 4 read the activity's binding
 * and throw if it is still unset.
 */
package app.article.collection;

import android.view.View;
import android.os.Bundle;


import adapter.RedPacketHeaderItem;
import adapter.RedPacketListItem;
import app.ui.binding.ClubHomeBinding;
import app.ui.binding.HintListBinding;
import app.chat2.LoadFailHandler;
import app.chat2.MessageListPanel;
import app.event.Event;
import app.chat.MessageHelper;
import app.message.RedPacketDetailClickListener;
import app.message.RedPacketUiModel;
import app.scrap2.MessageListHandler;
import app.scrap2.ScrapSheetListFragment;
import app.scrap2.SheetLoadAction;
import app.scrap5.FavoriteSheet;

import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.zhy.qianyan.core.data.model.GiftRedPacketInfoData;
import com.zhy.qianyan.core.data.model.Scrap;
import com.zhy.qianyan.ui.club.ClubHomeActivity;
import com.zhy.qianyan.ui.found.article.EditArticlePageActivity;
import com.zhy.qianyan.ui.message.ChatGiftRedPacketDetailActivity;

import java.util.Collection;
import java.util.List;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.paging.CombinedLoadStates;
import androidx.paging.LoadState;
import androidx.recyclerview.widget.ConcatAdapter;
import kotlin.collections.CollectionsKt;

public final class MultiActionHandler2 implements Function1 {
   public final int kind;
   public final Object target;

   public MultiActionHandler2(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final Object invoke(Object value) {
      Object target = this.target;
      switch(this.kind) {
      case 0: {
         String[] paths = (String[])value;
         Intrinsics.checkNotNullParameter(paths, "it");
         // An empty path array does nothing; otherwise the first picture goes to the crop.
         if (paths.length != 0) {
            EditArticlePageActivity activity = (EditArticlePageActivity)target;
            activity.cropImage(new java.io.File(paths[0]));
         }

         return Unit.INSTANCE;
      }
      case 1: {
         // A null model is accepted and ignored, while the other branches reject a null value
         // through checkNotNullParameter.
         RedPacketUiModel model = (RedPacketUiModel)value;
         int ignored = ChatGiftRedPacketDetailActivity.CURRENT_DENSITY;
         Unit result;
         if (model == null) {
            result = Unit.INSTANCE;
         } else {
            ChatGiftRedPacketDetailActivity activity = (ChatGiftRedPacketDetailActivity)target;
            Event success = model.checkGiftRedPacketStatusSuccess;
            // Events already marked handled are skipped; the content is then taken through
            // getContentIfNotHandled, and a null result draws nothing.
            if (success != null && !success.hasBeenHandled) {
               GiftRedPacketInfoData data = (GiftRedPacketInfoData)success.getContentIfNotHandled();
               if (data != null) {
                  HintListBinding viewBinding = activity.mBinding;
                  if (viewBinding == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                     throw null;
                  }

                  // Swaps the loading view for the content view; the owner view is shown only when
                  // own equals 1.
                  viewBinding.loadingView.setVisibility(View.GONE);
                  viewBinding = activity.mBinding;
                  if (viewBinding == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                     throw null;
                  }

                  viewBinding.contentView.setVisibility(View.VISIBLE);
                  viewBinding = activity.mBinding;
                  if (viewBinding == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                     throw null;
                  }

                  viewBinding.ownerView.setVisibility(data.getData().getOwn() == 1 ? View.VISIBLE : View.GONE);
                  Integer status = data.getData().getStatus();
                  // The header's flag is true only when status is 2, and a null status counts as
                  // not 2. The last argument is the activity's lazily computed imType value.
                  RedPacketHeaderItem header = new RedPacketHeaderItem(data.getData().getOwner(), data.getData().getOwnerImg(), data.getData().getGiftImg(), data.getData().getReceiverRed(), data.getData().getRedNum(), data.getData().getTimes(), data.getData().getTotalPrice(), status != null && status.intValue() == 2, ((Number)activity.imType.getValue()).intValue());
                  // The header is appended before the list on the same ConcatAdapter, so header
                  // rows come first. Each processed success appends another header and list pair.
                  Lazy adapterLazy = activity.adapter;
                  ((ConcatAdapter)adapterLazy.getValue()).addAdapter(header);
                  // The list is copied into a new mutable list before it is handed to the item.
                  RedPacketListItem listItem = new RedPacketListItem(CollectionsKt.toMutableList((Collection)data.getList()));
                  ((ConcatAdapter)adapterLazy.getValue()).addAdapter(listItem);
               }
            }

            // The error event is checked independently of the success event, so both can act on
            // the same model.
            Event error = model.checkGiftRedPacketStatusError;
            if (error != null && !error.hasBeenHandled && error.getContentIfNotHandled() != null) {
               HintListBinding viewBinding = activity.mBinding;
               if (viewBinding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                  throw null;
               }

               viewBinding.loadingView.setVisibility(View.GONE);
               viewBinding = activity.mBinding;
               if (viewBinding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                  throw null;
               }

               // The error view gets a RedPacketDetailClickListener that holds the activity.
               viewBinding.hintView.showError(new RedPacketDetailClickListener(activity));
            }

            result = Unit.INSTANCE;
         }

         return result;
      }
      case 2: {
         Scrap scrap = (Scrap)value;
         Intrinsics.checkNotNullParameter(scrap, "it");
         FavoriteSheet sheet = new FavoriteSheet();
         Bundle arguments = new Bundle();
         // is_favorite is set to 1 and the SheetLoadAction callback, holding the fragment and the
         // scrap, is assigned before show, so both are in place when the sheet appears.
         arguments.putInt("is_favorite", 1);
         sheet.setArguments(arguments);
         ScrapSheetListFragment fragment = (ScrapSheetListFragment)target;
         sheet.callback = new SheetLoadAction(fragment, scrap);
         sheet.show(fragment.getChildFragmentManager(), "ScrapSheetMenuDialogFragment");
         return Unit.INSTANCE;
      }
      case 3: {
         List messages = (List)value;
         Intrinsics.checkNotNullParameter(messages, "it");
         MessageListPanel panel = (MessageListPanel)target;
         // Auto scrolling is turned off and the @-me tip hidden before the empty check, as on a
         // failed query.
         panel.setAutoScrollEnabled(false);
         panel.getBinding().aitMeTip.setVisibility(View.GONE);
         if (!((Collection)messages).isEmpty()) {
            // The first message becomes the panel's anchor and the start of a QUERY_NEW query.
            // Results go to MessageListHandler with 1, and failures go to LoadFailHandler.
            IMMessage anchor = panel.anchorMessage = (IMMessage)CollectionsKt.first(messages);
            MessageHelper.INSTANCE.queryMessageList(anchor, QueryDirectionEnum.QUERY_NEW, new MessageListHandler(1, panel), new LoadFailHandler(panel));
         }

         return Unit.INSTANCE;
      }
      default: {
         CombinedLoadStates loadStates = (CombinedLoadStates)value;
         int ignored = ClubHomeActivity.DEFAULT_VALUE;
         Intrinsics.checkNotNullParameter(loadStates, "it");
         ClubHomeActivity activity = (ClubHomeActivity)target;
         boolean wasRefreshing = activity.getRefreshing();
         LoadState refreshState = loadStates.getRefresh();
         // Scrolls to the top only when the previous call left refreshing true and the refresh
         // state is now LoadState.NotLoading.
         if (wasRefreshing && refreshState instanceof LoadState.NotLoading) {
            ClubHomeBinding viewBinding = activity.binding;
            if (viewBinding == null) {
               Intrinsics.throwUninitializedPropertyAccessException("mBinding");
               throw null;
            }

            viewBinding.recyclerView.scrollToPosition(0);
         }

         // Stores whether a refresh is loading now, so the next call can see the
         // Loading-to-NotLoading change. A refresh that ends in an error also clears the flag, so
         // a later NotLoading does not scroll.
         activity.setRefreshing(refreshState instanceof LoadState.Loading);
         return Unit.INSTANCE;
      }
      }
   }
}
