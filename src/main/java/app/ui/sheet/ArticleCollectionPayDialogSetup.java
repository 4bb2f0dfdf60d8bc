/*
 * Configures the pay-to-read prompt for an article collection when applied to an
 * AlertDialogBuilder, and returns Unit. The dialog's message carries the price taken from
 * payInfo.getResult(). It wires three buttons. The neutral and negative buttons both dismiss the
 * fragment through action 0 of ObjectTypeProvider and FragmentUserInfoProvider. The positive
 * button hands the same fragment and payInfo to PayCollectionAction, which starts the payment.
 */
package app.ui.sheet;

import app.dialog2.AlertDialogBuilder;

import com.zhy.qianyan.core.data.model.ArticleCollectionPayInfoResponse;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ArticleCollectionPayDialogSetup implements Function1 {

    public final MainViewModelFragment fragment;

    public final ArticleCollectionPayInfoResponse payInfo;

    public ArticleCollectionPayDialogSetup(MainViewModelFragment mainViewModelFragment, ArticleCollectionPayInfoResponse articleCollectionPayInfoResponse) {
        this.fragment = mainViewModelFragment;
        this.payInfo = articleCollectionPayInfoResponse;
    }

    @Override
    public final Object invoke(Object obj) {
        AlertDialogBuilder show = (AlertDialogBuilder) obj;
        Intrinsics.checkNotNullParameter(show, "$this$show");
        ArticleCollectionPayInfoResponse articleCollectionPayInfoResponse = this.payInfo;
        // The number shown to the user is the same getResult() value that PayCollectionAction
        // later sends as the amount.
        show.setMessage("该文集需要付费，" + articleCollectionPayInfoResponse.getResult() + "糖豆即可浏览");
        show.setCancelable(true);
        MainViewModelFragment mainViewModelFragment = this.fragment;
        // Each listener is assigned before its button text, and both neutral and negative use
        // action 0, which dismisses the fragment.
        show.neutralListener = new ObjectTypeProvider(mainViewModelFragment, 0);
        show.setNeutralText(2131952786);
        show.negativeListener = new FragmentUserInfoProvider(mainViewModelFragment, 0);
        show.setNegativeText(2131951829);
        show.positiveListener = new PayCollectionAction(mainViewModelFragment, articleCollectionPayInfoResponse);
        return Unit.INSTANCE;
    }
}
