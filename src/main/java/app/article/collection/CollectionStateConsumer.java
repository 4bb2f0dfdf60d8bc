/*
 * Receives UI state for two screens, chosen by type. With 0 it renders the collection-list model
 * onto the collection activity by checking six optional events in turn: draft list loaded or
 * failed, collection deleted or failed, and collection creation allowed or refused. Each event is
 * acted on only while hasBeenHandled is false and its content is non-null, and one model can
 * trigger several branches. Any other type wraps an Integer in a JSON message and posts it to the
 * web page. The catch block rethrows every Throwable, checked ones included, unchanged.
 */
package app.article.collection;

import android.view.View;

import app.article.adapter.DraftHeaderAdapter;
import app.event.Event;
import app.flags.ChargeDialogHelper;
import app.paging2.BaseListAdapter;
import app.signing.RequestSigner;
import app.toast.ToastUtils;
import app.ui.binding.MineArticleCollectionBinding;
import com.zhy.qianyan.R;
import com.zhy.qianyan.core.data.database.entity.AccountEntity;
import com.zhy.qianyan.ui.base.BaseActivity;
import com.zhy.qianyan.ui.found.article.MineArticleCollectionActivity;
import com.zhy.qianyan.ui.found.article.RequestLambda;
import com.zhy.qianyan.ui.web.WebViewActivity;
import com.zhy.qianyan.view.HintView;
import converters.date.Result2;
import com.didi.drouter.api.DRouter;

import java.util.Collection;
import java.util.List;

import org.json.JSONObject;
import com.didi.drouter.router.Request;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class CollectionStateConsumer implements Function1 {
    public final int type;
    public final BaseActivity activity;

    public CollectionStateConsumer(BaseActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object value) {
        try {
            switch (type) {
                case 0: {
                    MineArticleCollectionActivity this$0 = (MineArticleCollectionActivity) activity;
                    MineArticleCollectionUiModel uiState = (MineArticleCollectionUiModel) value;

                    int REQUEST_CODE = MineArticleCollectionActivity.REQUEST_CODE;

                    // A null model does nothing. showLoading here is paired with hideLoading only
                    // in the delete and create branches; the list branches hide the layout's
                    // loadingView instead.
                    if (uiState == null) return Unit.INSTANCE;

                    if (uiState.showLoading) {
                        this$0.showLoading();
                    }

                    Event articleDraftListSuccess = uiState.articleDraftListSuccess;
                    if (articleDraftListSuccess != null && !articleDraftListSuccess.hasBeenHandled) {
                        List draftList = (List) articleDraftListSuccess.getContent();
                        if (draftList != null) {
                            MineArticleCollectionBinding mBinding = this$0.binding;
                            // The binding is assigned later in the activity's setup. Reaching this
                            // point without it throws the same uninitialized-property error Kotlin
                            // raises.
                            if (mBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                                throw null;
                            }

                            mBinding.loadingView.setVisibility(View.GONE);

                            // The header count is the size of the list delivered by the event, set
                            // before the adapter's contents are replaced with that list.
                            DraftHeaderAdapter draftHeaderAdapter = (DraftHeaderAdapter) this$0.headerAdapterLazy.getValue();
                            draftHeaderAdapter.draftCount = draftList.size();
                            draftHeaderAdapter.notifyDataSetChanged();

                            BaseListAdapter articleAdapter = this$0.getArticleAdapter();
                            Collection draftCollection = (Collection) draftList;
                            articleAdapter.replaceAll(draftCollection);

                            // contentView is made visible only for a non-empty list; an empty one
                            // leaves its visibility unchanged.
                            if (!draftCollection.isEmpty()) {
                                mBinding = this$0.binding;
                                if (mBinding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                                    throw null;
                                }
                                mBinding.contentView.setVisibility(View.VISIBLE);
                            }

                            RequestSigner requestSigner = RequestSigner.INSTANCE;
                            AccountEntity currentAccount = RequestSigner.currentAccount;
                            // Without a current account the user id falls back to 0.
                            // launchWhenStarted holds the follow-up request until the activity is
                            // at least started.
                            int userId = (currentAccount != null) ? currentAccount.getUserId() : 0;

                            LifecycleOwnerKt.getLifecycleScope(this$0).launchWhenStarted(new RequestLambda(this$0, userId, null));
                        }
                    }

                    Event articleDraftListError = uiState.articleDraftListError;
                    if (articleDraftListError != null && !articleDraftListError.hasBeenHandled) {
                        String error = (String) articleDraftListError.getContent();
                        if (error != null) {
                            MineArticleCollectionBinding mBinding = this$0.binding;
                            if (mBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                                throw null;
                            }

                            mBinding.loadingView.setVisibility(View.GONE);

                            MineArticleCollectionBinding mBinding2 = this$0.binding;
                            if (mBinding2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                                throw null;
                            }
                            // The hint view shows a retry action that calls refreshArticles
                            // through ActionClickListener type 0.
                            mBinding2.hintView.showWithListener(new ActionClickListener(0, this$0));
                        }
                    }

                    Event deleteArticleCollectionSuccess = uiState.deleteArticleCollectionSuccess;
                    if (deleteArticleCollectionSuccess != null && !deleteArticleCollectionSuccess.hasBeenHandled) {
                        Integer position = (Integer) deleteArticleCollectionSuccess.getContent();
                        if (position != null) {
                            // The event content is the adapter position of the removed collection;
                            // for example, 2 removes the third row. The header count is then
                            // recomputed from the remaining items.
                            int targetIndex = position.intValue();
                            this$0.hideLoading();

                            this$0.getArticleAdapter().removeAt(targetIndex);

                            DraftHeaderAdapter draftHeaderAdapter = (DraftHeaderAdapter) this$0.headerAdapterLazy.getValue();
                            draftHeaderAdapter.draftCount = this$0.getArticleAdapter().getItems().size();
                            draftHeaderAdapter.notifyDataSetChanged();

                            // The empty hint appears only when both the article list and the
                            // footer adapter are empty, so a non-empty footer keeps the content
                            // visible.
                            if (this$0.getArticleAdapter().getItems().size() == 0 && this$0.getFooterAdapter().getItemCount() == 0) {
                                MineArticleCollectionBinding mBinding = this$0.binding;
                                if (mBinding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                                    throw null;
                                }
                                mBinding.contentView.setVisibility(View.GONE);

                                MineArticleCollectionBinding mBinding3 = this$0.binding;
                                if (mBinding3 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                                    throw null;
                                }
                                HintView.showHint(mBinding3.hintView, "还没有文集哦~", R.drawable.empty_die, 4);
                            }
                        }
                    }

                    Event deleteArticleCollectionError = uiState.deleteArticleCollectionError;
                    if (deleteArticleCollectionError != null && !deleteArticleCollectionError.hasBeenHandled) {
                        String errorMsg = (String) deleteArticleCollectionError.getContent();
                        if (errorMsg != null) {
                            this$0.hideLoading();
                            // A failed delete leaves the row in place and only reports the
                            // message.
                            ToastUtils.showToast(this$0, errorMsg);
                        }
                    }

                    Event checkCreateArticleCollectionSuccess = uiState.checkCreateArticleCollectionSuccess;
                    if (checkCreateArticleCollectionSuccess != null && !checkCreateArticleCollectionSuccess.hasBeenHandled) {
                        Unit result = (Unit) checkCreateArticleCollectionSuccess.getContent();
                        if (result != null) {
                            this$0.hideLoading();

                            // Creation is allowed, so the editor opens in create mode with
                            // is_edit_mode false, and MineArticleResultCallback is passed along
                            // with this activity.
                            Request router = (Request) DRouter.build("qianyan://app/app/edit_article").putExtra("is_edit_mode", false);
                            router.h(this$0, new MineArticleResultCallback(this$0));
                        }
                    }

                    Event checkCreateArticleCollectionError = uiState.checkCreateArticleCollectionError;
                    if (checkCreateArticleCollectionError != null && !checkCreateArticleCollectionError.hasBeenHandled) {
                        Result2.Error errorResult = (Result2.Error) checkCreateArticleCollectionError.getContent();
                        if (errorResult != null) {
                            this$0.hideLoading();
                            // A refused check carries a code and a message, and ChargeDialogHelper
                            // shows both in an error dialog.
                            ChargeDialogHelper.INSTANCE.showErrorDialog(this$0, errorResult.code, errorResult.errorMessage);
                        }
                    }

                    return Unit.INSTANCE;
                }
                default: {
                    // Unboxing throws if value is null, and the cast throws if value is not an
                    // Integer.
                    int state = (Integer) value;

                    int RESULT_CODE = WebViewActivity.RESULT_CODE;

                    WebViewActivity this$0 = (WebViewActivity) activity;
                    this$0.getClass();
                    // Posts a message object to the page, e.g. state 1 gives
                    // {"message":"mireRenResult","code":1}.
                    JSONObject jSONObject = new JSONObject();
                    jSONObject.put("message", "mireRenResult");
                    jSONObject.put("code", state);
                    this$0.postMessage(jSONObject);
                    return Unit.INSTANCE;
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions (e.g. from JSONObject.put) without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked exception be thrown without a throws clause. The
        // RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
