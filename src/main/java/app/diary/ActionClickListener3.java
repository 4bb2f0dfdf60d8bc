/*
 * Dispatches a click to one of six actions, chosen by the kind passed at construction, with the
 * target cast to the class that kind expects. The actions are: closing edit progress on
 * EditActivity, forwarding the value 2 to a BottomActionView listener, liking an article, opening
 * a scrap book privacy sheet, logging gift analytics and copying a checkbox into the gift page, or
 * retrying a paging load. Each branch returns after its work, so exactly one runs per click. A
 * kind and target that don't match throw ClassCastException at the cast.
 */
package app.diary;

import android.os.CountDownTimer;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.article.collection.LikeCountUpdater;
import app.article.collection.MultiStateHandler;
import app.gift.GiveGiftFragment;
import app.gift.GiveGiftOrVipDialogFragment;
import app.util.EditTextUtils;
import app.scrap5.ActionSheetFragment;
import app.push.PushState;
import app.paging2.LoadingViewHolder;
import app.ui.binding.EditScrapBookBinding;
import app.ui.binding.TabPagerBinding;
import com.umeng.analytics.MobclickAgent;
import com.zhy.qianyan.core.data.model.ArticleCollectionDetailResponse;
import com.zhy.qianyan.ui.diary.EditActivity;
import com.zhy.qianyan.ui.diary.BaseDiaryViewModel;
import com.zhy.qianyan.ui.found.article.ArticleDetailActivity;
import com.zhy.qianyan.ui.scrap.EditScrapBookActivity;
import com.zhy.qianyan.view.BottomActionView;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ActionClickListener3 implements View.OnClickListener {
    /**
     * 0 to 4 each pick a branch; any other value falls through to the LoadingViewHolder retry.
     */
    public final int kind;
    public final Object target;

    public ActionClickListener3(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                EditActivity editActivity = (EditActivity) this.target;
                // Progress is hidden first. The timer field may be null, in which case only the
                // progress is hidden.
                EditActivity.hideProgress(editActivity);
                CountDownTimer timer = editActivity.timer;
                if (timer != null) {
                    timer.cancel();
                }
                return;
            case 1:
                // The BottomActionView listener is optional: without one the click does nothing,
                // otherwise it is invoked with the value 2.
                Function1 listener = ((BottomActionView) this.target).onItemClickListener;
                if (listener != null) {
                    listener.invoke(2);
                    return;
                }
                return;
            case 2:
                ArticleDetailActivity articleDetailActivity = (ArticleDetailActivity) this.target;
                // While articleDetail is null the click is ignored and no like request is made.
                ArticleCollectionDetailResponse articleDetailResponse = articleDetailActivity.articleDetail;
                if (articleDetailResponse != null) {
                    // The like targets the collection id with LikeTarget.ARTICLE, and
                    // LikeCountUpdater receives both the loaded response and the activity.
                    articleDetailActivity.getViewModel().like(articleDetailResponse.getCollection().getCollId(), BaseDiaryViewModel.LikeTarget.ARTICLE, null, null, new LikeCountUpdater(articleDetailResponse, articleDetailActivity));
                    return;
                }
                return;
            case 3:
                EditScrapBookActivity editScrapBookActivity = (EditScrapBookActivity) this.target;
                EditScrapBookBinding editScrapBookBinding = editScrapBookActivity.mBinding;
                if (editScrapBookBinding != null) {
                    // The keyboard for the name field is hidden before the privacy sheet opens.
                    EditTextUtils.hideKeyboard(editScrapBookBinding.nameEditText);
                    ActionSheetFragment privacyDialog = new ActionSheetFragment();
                    // MultiStateHandler(3, activity) receives the choice made in the sheet.
                    privacyDialog.setCallback(new MultiStateHandler(3, editScrapBookActivity));
                    privacyDialog.show(editScrapBookActivity.getSupportFragmentManager(), "ScrapPrivacyBottomDialogFragment");
                    return;
                }
                // A null binding throws UninitializedPropertyAccessException for mBinding instead
                // of opening the sheet.
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                throw null;
            case 4:
                GiveGiftOrVipDialogFragment giveGiftOrVipDialogFragment = (GiveGiftOrVipDialogFragment) this.target;
                String str = giveGiftOrVipDialogFragment.getEventSuffix();
                // The suffixed event is logged only for a non-null, non-blank suffix; its id is
                // "give_gift_" followed by the suffix. The plain "give_gift" event is then logged
                // in every case.
                if (str != null && !StringsKt.isBlank(str)) {
                    String concat = "give_gift_".concat(str);
                    Intrinsics.checkNotNullParameter(concat, "eventId");
                    MobclickAgent.onEvent(PushState.appContext, concat, "");
                }
                MobclickAgent.onEvent(PushState.appContext, "give_gift", "");
                // Only the pager's first page is checked. If it is a GiveGiftFragment, its
                // isPaying flag is set from the dialog's checkbox; otherwise nothing more happens.
                Fragment fragment = giveGiftOrVipDialogFragment.getPagerAdapter().getItem(0);
                if (fragment instanceof GiveGiftFragment) {
                    GiveGiftFragment giveGiftFragment = (GiveGiftFragment) fragment;
                    TabPagerBinding tabPagerBinding = giveGiftOrVipDialogFragment.binding;
                    // checkNotNull throws NullPointerException if the dialog's binding is null at
                    // this point.
                    Intrinsics.checkNotNull(tabPagerBinding);
                    giveGiftFragment.isPaying = tabPagerBinding.checkBox.isChecked();
                    return;
                }
                return;
            default:
                ((LoadingViewHolder) this.target).getRetryListener().invoke();
                return;
        }
    }
}
