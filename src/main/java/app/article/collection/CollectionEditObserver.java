/*
 * Function with two roles chosen by variant. Variant 0 observes a MineArticleCollectionUiModel for
 * an EditArticleCollectionActivity and handles config, create and edit events. Config success
 * fills the tags and the price choices (server prices plus a trailing -1 slot), then either
 * restores the saved tag and price when articleInfo is present or applies the server's price type,
 * cover and first tag when it is absent. Create success opens the page list for the new collection
 * id; edit success returns RESULT_OK and finishes. Any other variant watches paging load states
 * for a ChatSessionFragment and scrolls its list to the top when a refresh starts after a finished
 * load.
 */
package app.article.collection;

import android.app.Activity;
import app.message.ChatSessionFragment;
import app.ui.binding.ButtonListBinding;
import app.ui.binding.EditArticleCollectionBinding;
import com.zhy.qianyan.core.data.bean.ChooseBean;
import com.zhy.qianyan.core.data.model.ArticleTag;
import com.zhy.qianyan.core.data.model.CreateArticleCollectionConfigResponse;
import com.zhy.qianyan.ui.found.article.EditArticleCollectionActivity;
import app.event.Event;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import com.didi.drouter.api.DRouter;
import app.toast.ToastUtils;

import java.util.ArrayList;
import java.util.Iterator;
import androidx.paging.CombinedLoadStates;
import androidx.paging.LoadState;

public final class CollectionEditObserver implements Function1 {
    public final int variant;
    public final Object target;

    public CollectionEditObserver(int i, Object obj) {
        this.variant = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                MineArticleCollectionUiModel uiModel = (MineArticleCollectionUiModel) obj;
                Unit unit = Unit.INSTANCE;
                Object receiver = this.target;
                if (uiModel != null) {
                    boolean showLoading = uiModel.showLoading;
                    EditArticleCollectionActivity editArticleCollectionActivity = (EditArticleCollectionActivity) receiver;
                    if (showLoading) {
                        editArticleCollectionActivity.showLoading();
                    }
                    Event<CreateArticleCollectionConfigResponse> getCreateArticleCollectionConfigSuccess = uiModel.getCreateArticleCollectionConfigSuccess;
                    if (getCreateArticleCollectionConfigSuccess != null && !getCreateArticleCollectionConfigSuccess.hasBeenHandled) {
                        CreateArticleCollectionConfigResponse content = getCreateArticleCollectionConfigSuccess.getContentIfNotHandled();
                        if (content != null) {
                            // Tags are added to the activity's list, which the saved-tag lookup
                            // below and later tag picks read.
                            editArticleCollectionActivity.getTags().addAll(content.getTags());
                            ArrayList prices = new ArrayList();
                            prices.addAll(content.getPriceList());
                            // The trailing -1 is the custom price slot. Each price becomes an
                            // unchosen ChooseBean, so prices [0, 5, 10] give beans 0, 5, 10, -1,
                            // and the last can later hold a value not on the server list.
                            prices.add(-1);
                            ArrayList priceBeans = new ArrayList(CollectionsKt.collectionSizeOrDefault(prices, 10));
                            Iterator priceIterator = prices.iterator();
                            while (priceIterator.hasNext()) {
                                priceBeans.add(new ChooseBean(Integer.valueOf(((Number) priceIterator.next()).intValue()), false));
                            }
                            // The beans go to the adapter returned by getTagAdapter, the same
                            // adapter the price matching below reads.
                            editArticleCollectionActivity.getTagAdapter().replaceAll(priceBeans);
                            // With articleInfo present, the saved tag and price are restored;
                            // without it, the server defaults in the else branch apply.
                            if (editArticleCollectionActivity.getArticleInfo() != null) {
                                ArrayList<ArticleTag> tags = editArticleCollectionActivity.getTags();
                                Iterator<ArticleTag> tagIterator = tags.iterator();
                                Intrinsics.checkNotNullExpressionValue(tagIterator, "iterator(...)");
                                while (tagIterator.hasNext()) {
                                    Object next = tagIterator.next();
                                    Intrinsics.checkNotNullExpressionValue(next, "next(...)");
                                    ArticleTag articleTag = (ArticleTag) next;
                                    // The first tag whose id equals the saved tag id is selected
                                    // and the search stops.
                                    if (articleTag.getTagId() == editArticleCollectionActivity.getArticleInfo().getTagId()) {
                                        editArticleCollectionActivity.onTagSelected(articleTag);
                                        break;
                                    }
                                }
                                // If no tag ended up selected, the first tag is used; first throws
                                // NoSuchElementException when the list is empty.
                                if (editArticleCollectionActivity.getSelectedTag() == null) {
                                    editArticleCollectionActivity.onTagSelected(CollectionsKt.first(tags));
                                }
                                // Select the saved price; if it is not in the list, put it into the last (custom) item
                                boolean priceFound = false;
                                int size = editArticleCollectionActivity.getTagAdapter().getItems().size();
                                for (int index = 0; index < size; index++) {
                                    ChooseBean<Integer> bean = editArticleCollectionActivity.getTagAdapter().getItems().get(index);
                                    // Matching is by value against payNum. Example: beans [0, 5,
                                    // 10, -1] and payNum 5 choose index 1 and redraw only that
                                    // row.
                                    if (bean.getData().intValue() == editArticleCollectionActivity.getPayNum()) {
                                        bean.setChoose(true);
                                        editArticleCollectionActivity.getTagAdapter().notifyItemChanged(index);
                                        priceFound = true;
                                        break;
                                    }
                                }
                                // Example: payNum 8 matches nothing, so the last bean changes from
                                // -1 to 8, is chosen, and index 3 is redrawn. A payNum of -1 would
                                // already have matched the trailing slot in the loop.
                                if (!priceFound) {
                                    CollectionsKt.last(editArticleCollectionActivity.getTagAdapter().getItems()).setData(Integer.valueOf(editArticleCollectionActivity.getPayNum()));
                                    CollectionsKt.last(editArticleCollectionActivity.getTagAdapter().getItems()).setChoose(true);
                                    editArticleCollectionActivity.getTagAdapter().notifyItemChanged(CollectionsKt.getLastIndex(editArticleCollectionActivity.getTagAdapter().getItems()));
                                }
                            } else {
                                // Price type, cover URL and first tag come from the config; first
                                // throws if the config has no tags.
                                editArticleCollectionActivity.setPayType(content.getPriceType());
                                String coverUrl = content.getCoverUrl();
                                editArticleCollectionActivity.setCoverUrl(coverUrl);
                                EditArticleCollectionBinding editArticleCollectionBinding = editArticleCollectionActivity.mBinding;
                                if (editArticleCollectionBinding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                                    throw null;
                                }
                                editArticleCollectionBinding.coverView.setCover(coverUrl);
                                editArticleCollectionActivity.onTagSelected(CollectionsKt.first(content.getTags()));
                            }
                        }
                    }
                    Event<String> getCreateArticleCollectionConfigError = uiModel.getCreateArticleCollectionConfigError;
                    if (getCreateArticleCollectionConfigError != null && !getCreateArticleCollectionConfigError.hasBeenHandled) {
                        String content2 = getCreateArticleCollectionConfigError.getContentIfNotHandled();
                        if (content2 != null) {
                            ToastUtils.showToast(editArticleCollectionActivity, content2);
                        }
                    }
                    Event<Integer> createArticleCollectionSuccess = uiModel.createArticleCollectionSuccess;
                    if (createArticleCollectionSuccess != null && !createArticleCollectionSuccess.hasBeenHandled) {
                        Integer content3 = createArticleCollectionSuccess.getContentIfNotHandled();
                        if (content3 != null) {
                            int intValue = content3.intValue();
                            editArticleCollectionActivity.hideLoading();
                            // The new collection id is passed under "coll_id" when routing to the
                            // page list, and a FinishOnResultCallback bound to this activity
                            // receives the navigation result.
                            DRouter.build("qianyan://app/app/article_page_list").putExtra("coll_id", intValue).start(editArticleCollectionActivity, new FinishOnResultCallback(editArticleCollectionActivity));
                        }
                    }
                    Event<Pair<Integer, String>> createArticleCollectionError = uiModel.createArticleCollectionError;
                    if (createArticleCollectionError != null && !createArticleCollectionError.hasBeenHandled) {
                        Pair<Integer, String> content4 = createArticleCollectionError.getContentIfNotHandled();
                        if (content4 != null) {
                            // Only the message part of the error pair is shown; the integer is not
                            // used here.
                            String message = content4.getSecond();
                            editArticleCollectionActivity.hideLoading();
                            ToastUtils.showToast(editArticleCollectionActivity, message);
                        }
                    }
                    Event<Unit> editArticleCollectionSuccess = uiModel.editArticleCollectionSuccess;
                    if (editArticleCollectionSuccess != null && !editArticleCollectionSuccess.hasBeenHandled) {
                        Unit content5 = editArticleCollectionSuccess.getContentIfNotHandled();
                        if (content5 != null) {
                            editArticleCollectionActivity.hideLoading();
                            // RESULT_OK is set before finishing so the caller can tell the edit
                            // went through.
                            editArticleCollectionActivity.setResult(Activity.RESULT_OK);
                            editArticleCollectionActivity.finish();
                        }
                    }
                    Event<String> editArticleCollectionError = uiModel.editArticleCollectionError;
                    if (editArticleCollectionError != null && !editArticleCollectionError.hasBeenHandled) {
                        String content6 = editArticleCollectionError.getContentIfNotHandled();
                        if (content6 != null) {
                            editArticleCollectionActivity.hideLoading();
                            ToastUtils.showToast(editArticleCollectionActivity, content6);
                        }
                    }
                    unit = Unit.INSTANCE;
                }
                return unit;
            default:
                CombinedLoadStates combinedLoadStates = (CombinedLoadStates) obj;
                Intrinsics.checkNotNullParameter(combinedLoadStates, "it");
                ChatSessionFragment chatSessionFragment = (ChatSessionFragment) this.target;
                // Scrolling happens only when a load had completed before, so the first load does
                // not scroll. Example: NotLoading sets loaded to true, the next Loading scrolls to
                // 0 and sets it false, so a run of Loading states scrolls once.
                if (chatSessionFragment.isLoaded()) {
                    LoadState loadState = combinedLoadStates.getRefresh();
                    if (loadState instanceof LoadState.Loading) {
                        ButtonListBinding buttonListBinding = chatSessionFragment.getBinding();
                        // getBinding must be non-null here; otherwise this check throws.
                        Intrinsics.checkNotNull(buttonListBinding);
                        buttonListBinding.listView.scrollToPosition(0);
                    }
                }
                // loaded is recomputed on every state change; Loading and Error both leave it
                // false.
                chatSessionFragment.setLoaded(combinedLoadStates.getRefresh() instanceof LoadState.NotLoading);
                return Unit.INSTANCE;
        }
    }
}
