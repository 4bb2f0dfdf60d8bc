/*
 * Acts as a one-argument callback whose meaning depends on type. With 0 it receives a Boolean
 * delete-mode flag for the article page list. It walks the paging adapter's current snapshot and
 * switches only eligible pages, refreshing each changed row by its position. With any other type
 * it receives the feedback screen's UI model and drives loading, a success toast with close, or an
 * error toast from one-shot events.
 */
package app.article.collection;

import app.event.Event;
import app.setting.HelpAndFeedbackUiModel;
import app.toast.ToastUtils;
import com.zhy.qianyan.core.data.bean.ArticlePageBean;
import com.zhy.qianyan.core.data.model.ArticlePage;
import com.zhy.qianyan.ui.base.BaseActivity;
import com.zhy.qianyan.ui.found.article.ArticlePageListActivity;
import com.zhy.qianyan.ui.setting.FeedbackActivity;
import androidx.paging.ItemSnapshotList;
import java.util.Iterator;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class ArticleListOrFeedbackConsumer implements Function1 {
    public final int type;
    public final BaseActivity activity;

    public ArticleListOrFeedbackConsumer(BaseActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object value) {
        BaseActivity baseActivity = activity;
        switch (type) {
            case 0: {
                boolean isInDeleteModel = (Boolean) value;
                ArticlePageListActivity this$0 = (ArticlePageListActivity) baseActivity;

                // The flag is stored in the activity's refreshing field before any row is updated.
                this$0.refreshing = isInDeleteModel;
                ItemSnapshotList<ArticlePageBean> snapshot = this$0.getPageAdapter().snapshot();
                Iterator<ArticlePageBean> iterator = snapshot.iterator();
                int index = 0;
                while (iterator.hasNext()) {
                    Object item = iterator.next();
                    int nextIndex = index + 1;
                    // This mirrors Kotlin's indexed iteration: if the counter wraps negative past
                    // Integer.MAX_VALUE items, it throws instead of notifying an invalid position.
                    if (index < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    ArticlePageBean pageBean = (ArticlePageBean) item;
                    // Snapshot entries can be null for paging placeholders, and those are skipped,
                    // as are beans without a page. Only pages with status 0 change mode. For
                    // example, statuses [0, 1, 0] notify positions 0 and 2.
                    if (pageBean != null) {
                        ArticlePage page = pageBean.getPage();
                        if (page != null && page.getStatus() == 0) {
                            pageBean.setDeleteModel(isInDeleteModel);
                            this$0.getPageAdapter().notifyItemChanged(index);
                        }
                    }
                    index = nextIndex;
                }
                return Unit.INSTANCE;
            }
            default: {
                HelpAndFeedbackUiModel uiState = (HelpAndFeedbackUiModel) value;


                // A null model is ignored.
                if (uiState == null) return Unit.INSTANCE;

                boolean showProgress = uiState.showProgress;
                FeedbackActivity feedbackActivity = (FeedbackActivity) baseActivity;
                // Loading is only shown here; the success and error branches below hide it.
                if (showProgress) {
                    feedbackActivity.showLoading();
                }

                Event submitFeedbackSuccess = uiState.submitFeedbackSuccess;
                // Success is acted on only while the event is unhandled and its content is
                // non-null. It then hides loading, shows a success toast and finishes the
                // activity.
                if (submitFeedbackSuccess != null && !submitFeedbackSuccess.hasBeenHandled) {
                    Unit result = (Unit) submitFeedbackSuccess.getContentIfNotHandled();
                    if (result != null) {
                        feedbackActivity.hideLoading();
                        ToastUtils.showToast(feedbackActivity, "提交反馈成功");

                        feedbackActivity.finish();
                    }
                }

                Event submitFeedbackError = uiState.submitFeedbackError;
                // On error the message string is shown as a toast after loading is hidden, and the
                // screen stays open.
                if (submitFeedbackError != null && !submitFeedbackError.hasBeenHandled) {
                    String errorMsg = (String) submitFeedbackError.getContentIfNotHandled();
                    if (errorMsg != null) {
                        feedbackActivity.hideLoading();
                        ToastUtils.showToast(feedbackActivity, errorMsg);
                    }
                }

                return Unit.INSTANCE;
            }
        }
    }
}
