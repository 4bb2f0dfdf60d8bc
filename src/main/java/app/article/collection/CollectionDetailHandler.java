/*
 * Function serving three screens, chosen by variant. Variant 0 applies an
 * ArticleCollectionDetailResponse to an ArticlePageListActivity: it stores the collection, shows
 * its name as the title, and enables and highlights the submit and action buttons when some page
 * has status 0. Variant 1 is a view callback that backs out of a GroupChatDetailActivity. Any
 * other variant observes a ScrapBookListUiModel for a ScrapBookListFragment, showing loading when
 * asked and, for each unhandled delete or recover event, hiding loading and either removing the
 * scrap book id from the paged list or toasting the error.
 */
package app.article.collection;

import android.view.View;
import androidx.core.content.ContextCompat;
import app.scrap2.ScrapBookListFragment;
import app.scrap2.ScrapBookListUiModel;
import app.ui.binding.ArticlePageListBinding;
import com.zhy.qianyan.R;
import com.zhy.qianyan.core.data.model.ArticleCollectionDetailResponse;
import com.zhy.qianyan.core.data.model.ArticleInfo;
import com.zhy.qianyan.core.data.model.ArticlePage;
import com.zhy.qianyan.core.data.model.ScrapBook;
import com.zhy.qianyan.ui.found.article.ArticlePageListActivity;
import com.zhy.qianyan.ui.message.GroupChatDetailActivity;
import app.event.Event;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import app.toast.ToastUtils;
import app.paging2.PagingDataWrapper2;

import java.util.List;

public final class CollectionDetailHandler implements Function1 {
    public final int variant;
    public final Object target;

    public CollectionDetailHandler(int i, Object obj) {
        this.variant = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                ArticleCollectionDetailResponse response = (ArticleCollectionDetailResponse) obj;
                ArticleInfo collection = response.getCollection();
                ArticlePageListActivity articlePageListActivity = (ArticlePageListActivity) this.target;
                // The collection is stored before the binding is read, so it is set even when
                // mBinding is not ready and the check below throws.
                articlePageListActivity.setArticleInfo(collection);
                ArticlePageListBinding articlePageListBinding = articlePageListActivity.mBinding;
                if (articlePageListBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    throw null;
                }
                articlePageListBinding.title.setText(collection.getName());
                // A null page list skips the loop; the buttons then keep whatever state they
                // already had.
                List<ArticlePage> pages = collection.getPages();
                if (pages != null) {
                    for (ArticlePage page : pages) {
                        // One page with status 0 is enough; the loop does not stop, so later
                        // matches apply the same settings again. Example: statuses [1, 0, 0] style
                        // the buttons twice, [1, 1] not at all.
                        if (page.getStatus() == 0) {
                            ArticlePageListBinding articlePageListBinding2 = articlePageListActivity.mBinding;
                            if (articlePageListBinding2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                                throw null;
                            }
                            int data = ContextCompat.getColor(articlePageListActivity, R.color.highlight_yellow);
                            articlePageListBinding2.submitButton.setTextColor(data);
                            ArticlePageListBinding articlePageListBinding3 = articlePageListActivity.mBinding;
                            if (articlePageListBinding3 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                                throw null;
                            }
                            articlePageListBinding3.submitButton.setEnabled(true);
                            ArticlePageListBinding articlePageListBinding4 = articlePageListActivity.mBinding;
                            if (articlePageListBinding4 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                                throw null;
                            }
                            articlePageListBinding4.bottomBar.setBackgroundColor(ContextCompat.getColor(articlePageListActivity, R.color.highlight_yellow));
                            ArticlePageListBinding articlePageListBinding5 = articlePageListActivity.mBinding;
                            if (articlePageListBinding5 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                                throw null;
                            }
                            articlePageListBinding5.actionButton.setTextColor(ContextCompat.getColor(articlePageListActivity, R.color.highlight_yellow));
                            ArticlePageListBinding articlePageListBinding6 = articlePageListActivity.mBinding;
                            if (articlePageListBinding6 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                                throw null;
                            }
                            articlePageListBinding6.actionButton.setEnabled(true);
                        }
                    }
                }
                return Unit.INSTANCE;
            case 1:
                // A null view throws here and the screen stays open.
                Intrinsics.checkNotNullParameter((View) obj, "it");
                ((GroupChatDetailActivity) this.target).onBackPressed();
                return Unit.INSTANCE;
            default:
                ScrapBookListUiModel uiModel = (ScrapBookListUiModel) obj;
                Unit unit = Unit.INSTANCE;
                Object receiver = this.target;
                // A null model is ignored and Unit is returned.
                if (uiModel != null) {
                    boolean showProgress = uiModel.showProgress;
                    ScrapBookListFragment scrapBookListFragment = (ScrapBookListFragment) receiver;
                    // Loading is only shown here; each event branch below hides it when it fires.
                    if (showProgress) {
                        scrapBookListFragment.showActivityLoading();
                    }
                    Event<Integer> deleteScrapBookSuccess = uiModel.deleteScrapBookSuccess;
                    if (deleteScrapBookSuccess != null && !deleteScrapBookSuccess.hasBeenHandled) {
                        Integer content = deleteScrapBookSuccess.getContentIfNotHandled();
                        if (content != null) {
                            int intValue = content.intValue();
                            // The loading is hidden on success and on error alike.
                            scrapBookListFragment.hideActivityLoading();
                            // When the view model has no paging wrapper, nothing is removed and
                            // the list stays as it is.
                            PagingDataWrapper2<ScrapBook, Integer> pagingWrapper2 = scrapBookListFragment.getViewModel().getPagingFlow();
                            if (pagingWrapper2 != null) {
                                // The wrapper is asked to remove the scrap book with this id from
                                // the list the fragment shows.
                                pagingWrapper2.doPagingViewEvent(new PagingDataWrapper2.PagingViewEvent.RemoveById<>(intValue));
                            }
                        }
                    }
                    Event<String> deleteScrapBookError = uiModel.deleteScrapBookError;
                    if (deleteScrapBookError != null && !deleteScrapBookError.hasBeenHandled) {
                        String content2 = deleteScrapBookError.getContentIfNotHandled();
                        if (content2 != null) {
                            scrapBookListFragment.hideActivityLoading();
                            ToastUtils.showToast(scrapBookListFragment, content2);
                        }
                    }
                    Event<Integer> recoverScrapBookSuccess = uiModel.recoverScrapBookSuccess;
                    if (recoverScrapBookSuccess != null && !recoverScrapBookSuccess.hasBeenHandled) {
                        Integer content3 = recoverScrapBookSuccess.getContentIfNotHandled();
                        if (content3 != null) {
                            int intValue2 = content3.intValue();
                            scrapBookListFragment.hideActivityLoading();
                            PagingDataWrapper2<ScrapBook, Integer> pagingWrapper3 = scrapBookListFragment.getViewModel().getPagingFlow();
                            if (pagingWrapper3 != null) {
                                // Recover success removes the id as well, the same as delete, so
                                // in both cases the scrap book leaves this fragment's list.
                                pagingWrapper3.doPagingViewEvent(new PagingDataWrapper2.PagingViewEvent.RemoveById<>(intValue2));
                            }
                        }
                    }
                    Event<String> recoverScrapBookError = uiModel.recoverScrapBookError;
                    if (recoverScrapBookError != null && !recoverScrapBookError.hasBeenHandled) {
                        String content4 = recoverScrapBookError.getContentIfNotHandled();
                        if (content4 != null) {
                            scrapBookListFragment.hideActivityLoading();
                            ToastUtils.showToast(scrapBookListFragment, content4);
                        }
                    }
                    unit = Unit.INSTANCE;
                }
                return unit;
        }
    }
}
