/*
 * Routes an observed value to one of three owners chosen by kind: 0 renders the article page
 * editor's state, 1 builds the talk tag pager for TalkAllTagActivity, and any other value
 * continues paging chat history in a MessageListPanel. Kinds 0 and 1 read one-shot Event fields
 * from a UI model and skip events already marked handled, so a redelivered model doesn't repeat
 * list rebuilds, toasts or finishes. The target is cast without checks to the type its kind
 * expects. Every branch ends by returning Unit.
 */
package app.article.collection;

import android.view.View;
import converters.date.Result2;
import app.ui.binding.ArticleEditBinding;
import app.ui.binding.HintLikePagerBinding;

import app.chat2.MessageListPanel;
import app.chat2.PullMessageCoroutineKt;

import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.zhy.qianyan.R;
import com.zhy.qianyan.core.data.bean.ChooseBean;
import com.zhy.qianyan.core.data.model.ArticlePage;
import com.zhy.qianyan.core.data.model.ArticleTemplate;
import com.zhy.qianyan.core.data.model.TalkTag;
import com.zhy.qianyan.core.data.model.TalkTagListResponse;
import com.zhy.qianyan.ui.found.article.EditArticlePageActivity;
import com.zhy.qianyan.ui.found.talk.TalkAllTagActivity;
import com.zhy.qianyan.view.HintView;

import app.event.Event;

import app.ui.indicator.IndicatorBinder;


import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import app.signing.DensityUtils;

import app.talk.tabs.ColorTabAdapter;

import app.talk.TalkAllTagLoadJobKt;
import app.talk.TalkAllUiModel;

import app.talk2.TalkTagPagerAdapter;

import app.toast.ToastUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.Lazy;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.ViewModelKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Implements Kotlin's one-argument function type so it can be passed wherever a Function1 is
 * expected; invoke casts both its argument and the target according to kind.
 */
public final class PageDataHandler implements Function1 {
    // Selects which branch of m() handles the value.
    public final int kind;
    /**
     * The activity or panel this handler acts on. Its expected type depends on kind, and a
     * mismatch fails with a ClassCastException on the first invoke.
     */
    public final Object target;

    /**
     * kind and target are fixed at construction, so each instance always serves the same single
     * owner.
     */
    public PageDataHandler(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        Object obj3 = this.target;
        // Index of the template to select in edit mode. It stays 0 when there is no article page
        // or no template matches it.
        int i = 0;
        switch (this.kind) {
            case 0:
                MineArticleCollectionUiModel mineArticleCollectionUiModel = (MineArticleCollectionUiModel) obj;
                // A null UI model is ignored and treated as nothing to render rather than as an
                // error.
                if (mineArticleCollectionUiModel == null) {
                    return unit;
                }
                boolean showLoading = mineArticleCollectionUiModel.showLoading;
                EditArticlePageActivity editArticlePageActivity = (EditArticlePageActivity) obj3;
                // A false flag does not hide the loader here; the submit outcome events below call
                // hideLoading themselves.
                if (showLoading) {
                    editArticlePageActivity.showLoading();
                }
                Event event = mineArticleCollectionUiModel.getTemplateSuccess;
                // Each event block runs only for an event that is present and not yet handled, and
                // a null content from getContentIfNotHandled skips it as well.
                if (event != null && !event.hasBeenHandled) {
                    List contentIfNotHandled = (List) event.getContentIfNotHandled();
                    if (contentIfNotHandled != null) {
                        ArticleEditBinding editArticlePageBinding = editArticlePageActivity.binding;
                        if (editArticlePageBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                            throw null;
                        }
                        // Template data arriving swaps the progress placeholder for the template
                        // list and the bottom bar.
                        editArticlePageBinding.progressLayout.setVisibility(View.GONE);
                        ArticleEditBinding editArticlePageBinding2 = editArticlePageActivity.binding;
                        if (editArticlePageBinding2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                            throw null;
                        }
                        editArticlePageBinding2.listLayout.setVisibility(View.VISIBLE);
                        ArticleEditBinding editArticlePageBinding3 = editArticlePageActivity.binding;
                        if (editArticlePageBinding3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                            throw null;
                        }
                        editArticlePageBinding3.bottomLayout.setVisibility(View.VISIBLE);
                        Iterable iterable = (Iterable) contentIfNotHandled;
                        // Presized to the template count, falling back to 10 when the iterable is
                        // not a Collection with a known size.
                        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                        for (ArticleTemplate articleTemplate : (Iterable<ArticleTemplate>) iterable) {
                            // The template's own text is copied into normalContent before edit
                            // mode may overwrite content with the page's text, so the default text
                            // survives.
                            articleTemplate.setNormalContent(articleTemplate.getContent());
                            // Every template starts unchosen; at most one is marked chosen further
                            // down.
                            arrayList.add(new ChooseBean(articleTemplate, false));
                        }
                        // In edit mode, the template used by the page being edited is preselected;
                        // otherwise the first template becomes the default.
                        if (editArticlePageActivity.isEditing()) {
                            ArticlePage articlePage = editArticlePageActivity.getArticlePage();
                            if (articlePage != null) {
                                int size = arrayList.size();
                                for (int i3 = 0; i3 < size; i3++) {
                                    ChooseBean chooseBean = (ChooseBean) arrayList.get(i3);
                                    // Templates are matched by template id. The first match takes
                                    // the page's content and image, is flagged for edit mode,
                                    // marked chosen and applied, and its index is kept. For
                                    // example, templates 3, 5 and 7 with a page using 5 select
                                    // index 1.
                                    if (articlePage.getTemplate() == ((ArticleTemplate) chooseBean.getData()).getTemplate()) {
                                        ((ArticleTemplate) chooseBean.getData()).setContent(articlePage.getContent());
                                        ((ArticleTemplate) chooseBean.getData()).setImgUrl(articlePage.getImgUrl());
                                        ((ArticleTemplate) chooseBean.getData()).setEditMode(true);
                                        chooseBean.setChoose(true);
                                        editArticlePageActivity.applyTemplate((ArticleTemplate) chooseBean.getData());
                                        i = i3;
                                        break;
                                    }
                                }
                            }
                            // With no match, position 0 is still selected, although no entry was
                            // marked chosen.
                            editArticlePageActivity.getTemplateAdapter().setSelectedPosition(i);
                            editArticlePageActivity.getTemplateAdapter().replaceAll(arrayList);
                            ArticleEditBinding editArticlePageBinding4 = editArticlePageActivity.binding;
                            if (editArticlePageBinding4 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                                throw null;
                            }
                            // Scrolls the template strip so that the preselected template is in
                            // view.
                            editArticlePageBinding4.templateRecycler.scrollToPosition(i);
                        } else {
                            // An empty list applies no template but still selects position 0.
                            if (!arrayList.isEmpty()) {
                                editArticlePageActivity.applyTemplate((ArticleTemplate) ((ChooseBean) CollectionsKt.first(arrayList)).getData());
                                ((ChooseBean) CollectionsKt.first(arrayList)).setChoose(true);
                            }
                            editArticlePageActivity.getTemplateAdapter().setSelectedPosition(0);
                            editArticlePageActivity.getTemplateAdapter().replaceAll(arrayList);
                        }
                    }
                }
                Event event2 = mineArticleCollectionUiModel.getTemplateError;
                // Load failure hides the progress placeholder and shows the error text with the
                // load-failure image in the hint view.
                if (event2 != null && !event2.hasBeenHandled) {
                    String contentIfNotHandled2 = (String) event2.getContentIfNotHandled();
                    if (contentIfNotHandled2 != null) {
                        ArticleEditBinding editArticlePageBinding5 = editArticlePageActivity.binding;
                        if (editArticlePageBinding5 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                            throw null;
                        }
                        editArticlePageBinding5.progressLayout.setVisibility(View.GONE);
                        ArticleEditBinding editArticlePageBinding6 = editArticlePageActivity.binding;
                        if (editArticlePageBinding6 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                            throw null;
                        }
                        editArticlePageBinding6.hintView.showHintText(contentIfNotHandled2, Integer.valueOf(R.drawable.hint_loadfailure));
                    }
                }
                Event event3 = mineArticleCollectionUiModel.submitPageSuccess;
                if (event3 != null && !event3.hasBeenHandled) {
                    // A successful submit hides the loader, reports the result and closes the
                    // editor.
                    Unit contentIfNotHandled3 = (Unit) event3.getContentIfNotHandled();
                    if (contentIfNotHandled3 != null) {
                        editArticlePageActivity.hideLoading();
                        // -1 is Activity.RESULT_OK, which tells the caller the page was saved
                        // before this editor closes.
                        editArticlePageActivity.setResult(-1);
                        editArticlePageActivity.finish();
                    }
                }
                Event event4 = mineArticleCollectionUiModel.submitPageError;
                if (event4 != null && !event4.hasBeenHandled) {
                    Result2.Error contentIfNotHandled4 = (Result2.Error) event4.getContentIfNotHandled();
                    if (contentIfNotHandled4 != null) {
                        editArticlePageActivity.hideLoading();
                        ToastUtils.showToast(editArticlePageActivity, contentIfNotHandled4.errorMessage);
                        // After the toast, error code 4 also closes the editor with RESULT_OK.
                        // Every other code leaves it open so the user can try again.
                        if (contentIfNotHandled4.code == 4) {
                            editArticlePageActivity.setResult(-1);
                            editArticlePageActivity.finish();
                        }
                    }
                }
                Event event5 = mineArticleCollectionUiModel.submitPageUploadError;
                // Upload failures carry only a message, which is shown as a toast while the editor
                // stays open.
                if (event5 != null && !event5.hasBeenHandled) {
                    String contentIfNotHandled5 = (String) event5.getContentIfNotHandled();
                    if (contentIfNotHandled5 != null) {
                        editArticlePageActivity.hideLoading();
                        ToastUtils.showToast(editArticlePageActivity, contentIfNotHandled5);
                    }
                }
                return unit;
            case 1:
                TalkAllUiModel talkAllUiModel = (TalkAllUiModel) obj;
                // A null tag UI model is ignored.
                if (talkAllUiModel == null) {
                    return unit;
                }
                boolean showProgress = talkAllUiModel.showProgress;
                TalkAllTagActivity talkAllTagActivity = (TalkAllTagActivity) obj3;
                if (showProgress) {
                    talkAllTagActivity.showLoading();
                }
                Event event6 = talkAllUiModel.tagData;
                if (event6 != null && !event6.hasBeenHandled) {
                    // The tag-list result is taken once, and both the success and the error
                    // outcome hide the loader first.
                    Result2 contentIfNotHandled6 = (Result2) event6.getContentIfNotHandled();
                    if (contentIfNotHandled6 != null) {
                        talkAllTagActivity.hideLoading();
                        if (contentIfNotHandled6 instanceof Result2.Success) {
                            HintLikePagerBinding hintLikePagerBinding = talkAllTagActivity.binding;
                            if (hintLikePagerBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                                throw null;
                            }
                            hintLikePagerBinding.hint.setVisibility(View.GONE);
                            // The server tags are copied into a mutable list so that two fixed
                            // tabs can go in front: id 0 at index 0 and id 2 at index 1, which
                            // shifts every server tag back by two.
                            ArrayList arrayList2 = (ArrayList) CollectionsKt.toMutableList((Collection) ((TalkTagListResponse) ((Result2.Success) contentIfNotHandled6).data).getTalk_tags());
                            arrayList2.add(0, new TalkTag(0, "最新"));
                            arrayList2.add(1, new TalkTag(2, "热门"));
                            int size2 = arrayList2.size();
                            // -1000 means that no tab matched the selected tag id.
                            int i5 = -1000;
                            int i6 = 0;
                            ArrayList arrayList3;
                            Lazy selectedTagId;
                            // Appends every tag name to the activity's tags list, which later
                            // becomes the tab titles, and records the index of the last tag whose
                            // id equals selectedTagId. For example, a selected id of 2 matches the
                            // fixed second tab and gives index 1.
                            while (true) {
                                arrayList3 = talkAllTagActivity.tags;
                                selectedTagId = talkAllTagActivity.selectedTagId;
                                if (i6 >= size2) {
                                    break;
                                }
                                TalkTag talkTag = (TalkTag) arrayList2.get(i6);
                                arrayList3.add(talkTag.getTagName());
                                if (((Number) selectedTagId.getValue()).intValue() == talkTag.getTagId()) {
                                    i5 = i6;
                                }
                                i6++;
                            }
                            // A selected id of -2 also opens the second tab, at index 1.
                            if (((Number) selectedTagId.getValue()).intValue() == -2) {
                                i5 = 1;
                            }
                            // The pager gets the same list, fixed tabs included, so page indexes
                            // line up with tab indexes.
                            TalkTagPagerAdapter talkTagPagerAdapter = new TalkTagPagerAdapter(talkAllTagActivity, arrayList2);
                            HintLikePagerBinding hintLikePagerBinding2 = talkAllTagActivity.binding;
                            if (hintLikePagerBinding2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                                throw null;
                            }
                            hintLikePagerBinding2.pager.setAdapter(talkTagPagerAdapter);
                            // The tab strip uses skim-over mode with 11dp of padding on each side,
                            // converted to pixels.
                            CommonNavigator magicTabNavigator = new CommonNavigator(talkAllTagActivity);
                            magicTabNavigator.setSkimOver(true);
                            magicTabNavigator.setLeftPadding(DensityUtils.dp2px(11));
                            magicTabNavigator.setRightPadding(DensityUtils.dp2px(11));
                            // A tapped tab moves the pager to its page.
                            magicTabNavigator.setAdapter(new ColorTabAdapter(CollectionsKt.toList(arrayList3), index -> {
                                talkAllTagActivity.binding.pager.setCurrentItem(index);
                                return Unit.INSTANCE;
                            }));
                            HintLikePagerBinding hintLikePagerBinding3 = talkAllTagActivity.binding;
                            if (hintLikePagerBinding3 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                                throw null;
                            }
                            // The navigator is attached to the indicator before IndicatorBinder
                            // links the indicator to the pager.
                            hintLikePagerBinding3.indicator.setNavigator(magicTabNavigator);
                            HintLikePagerBinding hintLikePagerBinding4 = talkAllTagActivity.binding;
                            if (hintLikePagerBinding4 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                                throw null;
                            }
                            MagicIndicator magicIndicator = hintLikePagerBinding4.indicator;
                            HintLikePagerBinding hintLikePagerBinding5 = talkAllTagActivity.binding;
                            if (hintLikePagerBinding5 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                                throw null;
                            }
                            IndicatorBinder.bind(magicIndicator, hintLikePagerBinding5.pager);
                            // The pager is only moved when the match is past index 0: ViewPager
                            // already starts on page 0, and -1000 means nothing matched.
                            if (i5 > 0) {
                                HintLikePagerBinding hintLikePagerBinding6 = talkAllTagActivity.binding;
                                if (hintLikePagerBinding6 != null) {
                                    hintLikePagerBinding6.pager.setCurrentItem(i5);
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                                    throw null;
                                }
                            }
                        } else {
                            // A Result2 that is neither Success nor Error throws here.
                            if (!(contentIfNotHandled6 instanceof Result2.Error)) {
                                throw new NoWhenBranchMatchedException();
                            }
                            HintLikePagerBinding hintLikePagerBinding7 = talkAllTagActivity.binding;
                            if (hintLikePagerBinding7 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                                throw null;
                            }
                            // The hint's retry loads the tags again.
                            hintLikePagerBinding7.hint.showWithListener(view -> BuildersKt.launch(ViewModelKt.getViewModelScope(talkAllTagActivity.getViewModel()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> TalkAllTagLoadJobKt.getTalkTagList(talkAllTagActivity.getViewModel(), continuation)));
                            // Besides the retry hint, the error text is also shown as a toast.
                            ToastUtils.showToast(talkAllTagActivity, ((Result2.Error) contentIfNotHandled6).errorMessage);
                        }
                    }
                }
                return unit;
            default:
                List list = (List) obj;
                // The argument is a page of IM messages; Kotlin's null check throws if it is null.
                Intrinsics.checkNotNullParameter(list, "it");
                boolean isEmpty = list.isEmpty();
                MessageListPanel messageListPanel = (MessageListPanel) obj3;
                // An empty page stops further scrolling loads. A non-empty page records
                // lastMessage and launches the next pull against the session's activity.
                if (isEmpty) {
                    messageListPanel.setCanScroll(false);
                } else {
                    messageListPanel.lastMessage = (IMMessage) CollectionsKt.last(list);
                    // launchWhenStarted holds the next pull until the session's activity is at
                    // least started.
                    LifecycleOwnerKt.getLifecycleScope(messageListPanel.getSession().getActivity()).launchWhenStarted((scope, continuation) -> PullMessageCoroutineKt.pullMessageCoroutine(messageListPanel, continuation));
                }
                return unit;
        }
    }
}
