/*
 * Function with two roles chosen by variant. Variant 0 observes an ArticleUiModel for an
 * ArticleAllTagActivity: on a successful tag list it hides the hint view, puts a fixed tag with id
 * 3 first, fills a view pager with one page per tag and builds a matching tab strip bound to that
 * pager; on an error it shows a retry hint and a toast. Any other variant receives PagingData and
 * submits it to the adapter of an AddTalkToDiaryDialogFragment, tied to the fragment's lifecycle.
 */
package app.article.collection;

import android.view.View;
import converters.date.Result2;
import androidx.lifecycle.Lifecycle;
import app.article.adapter.ArticleTagPagerAdapter;
import app.diary.DataDispatchFunction;
import app.diary.selectfriend.AddTalkToDiaryDialogFragment;
import app.talk.tabs.ColorTabAdapter;
import app.ui.binding.HintLikePagerBinding;
import com.zhy.qianyan.core.data.model.ArticleTag;
import com.zhy.qianyan.core.data.model.ArticleTagListResponse;
import com.zhy.qianyan.ui.found.article.ArticleAllTagActivity;
import app.signing.DensityUtils;
import app.event.Event;
import app.ui.indicator.IndicatorBinder;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import androidx.paging.PagingDataAdapter;
import app.toast.ToastUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import androidx.paging.PagingData;

public final class ArticleTagHandler implements Function1 {
    public final int variant;
    public final Object target;

    public ArticleTagHandler(int i, Object obj) {
        this.variant = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                ArticleUiModel uiModel = (ArticleUiModel) obj;
                Unit unit = Unit.INSTANCE;
                Object receiver = this.target;
                // A null model is ignored; Unit is returned either way.
                if (uiModel != null) {
                    boolean showProgress = uiModel.showProgress;
                    ArticleAllTagActivity articleAllTagActivity = (ArticleAllTagActivity) receiver;
                    if (showProgress) {
                        articleAllTagActivity.showLoading();
                    }
                    Event<Result2<ArticleTagListResponse>> tagData = uiModel.tagData;
                    // The event is consumed once, so later emissions carrying the same event skip
                    // the whole rebuild.
                    if (tagData != null && !tagData.hasBeenHandled) {
                        Result2<ArticleTagListResponse> content = tagData.getContentIfNotHandled();
                        if (content != null) {
                            articleAllTagActivity.hideLoading();
                            if (content instanceof Result2.Success) {
                                Result2.Success success = (Result2.Success) content;
                                HintLikePagerBinding hintLikePagerBinding = articleAllTagActivity.mBinding;
                                // mBinding is a late-initialised view binding; each read checks it
                                // and throws UninitializedPropertyAccessException if the view is
                                // not set up yet.
                                if (hintLikePagerBinding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                                    throw null;
                                }
                                hintLikePagerBinding.hint.setVisibility(View.GONE);
                                // The server tags are copied into a mutable list so the fixed tag
                                // can be inserted without changing the response object.
                                List mutableList = CollectionsKt.toMutableList((Collection) ((ArticleTagListResponse) success.data).getTags());
                                // Index 0 makes the fixed tag the first page and the first tab.
                                // Example: server tags [A, B] become [fixed, A, B], giving three
                                // pages and three tabs.
                                mutableList.add(0, new ArticleTag(3, "最新"));
                                // Names are collected in the same order as the pages, so tab i and
                                // page i refer to the same tag.
                                ArrayList tagNames = new ArrayList(CollectionsKt.collectionSizeOrDefault(mutableList, 10));
                                for (ArticleTag tag : (List<ArticleTag>) mutableList) {
                                    tagNames.add(tag.getName());
                                }
                                ArrayList tags = articleAllTagActivity.tags;
                                // Names are appended to the activity's tags list; the tab adapter
                                // below reads a copy of that whole list.
                                tags.addAll(tagNames);
                                ArticleTagPagerAdapter articleTagPagerAdapter = new ArticleTagPagerAdapter(articleAllTagActivity, (ArrayList) mutableList);
                                HintLikePagerBinding hintLikePagerBinding2 = articleAllTagActivity.mBinding;
                                if (hintLikePagerBinding2 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                                    throw null;
                                }
                                hintLikePagerBinding2.pager.setAdapter(articleTagPagerAdapter);
                                CommonNavigator magicTabNavigator = new CommonNavigator(articleAllTagActivity);
                                // Skim-over mode and 11 dp side padding shape the tab strip; the
                                // padding is converted to pixels for the current screen density.
                                magicTabNavigator.setSkimOver(true);
                                magicTabNavigator.setLeftPadding(DensityUtils.dp2px(11));
                                magicTabNavigator.setRightPadding(DensityUtils.dp2px(11));
                                // The tab adapter gets a separate read-only copy of the names, so
                                // later changes to tags do not reach it; tab clicks go to a
                                // DataDispatchFunction with variant 1 bound to the activity.
                                magicTabNavigator.setAdapter(new ColorTabAdapter(CollectionsKt.toList(tags), new DataDispatchFunction(1, articleAllTagActivity)));
                                HintLikePagerBinding hintLikePagerBinding3 = articleAllTagActivity.mBinding;
                                if (hintLikePagerBinding3 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                                    throw null;
                                }
                                hintLikePagerBinding3.indicator.setNavigator(magicTabNavigator);
                                HintLikePagerBinding hintLikePagerBinding4 = articleAllTagActivity.mBinding;
                                if (hintLikePagerBinding4 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                                    throw null;
                                }
                                MagicIndicator magicIndicator = hintLikePagerBinding4.indicator;
                                if (hintLikePagerBinding4 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                                    throw null;
                                }
                                // The indicator is bound to the pager only after the pager has its
                                // adapter and the indicator its navigator.
                                IndicatorBinder.bind(magicIndicator, hintLikePagerBinding4.pager);
                            } else if (content instanceof Result2.Error) {
                                HintLikePagerBinding hintLikePagerBinding6 = articleAllTagActivity.mBinding;
                                if (hintLikePagerBinding6 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                                    throw null;
                                }
                                // Tapping the error hint asks the view model to load the tag list
                                // again; the error message is also shown as a toast.
                                hintLikePagerBinding6.hint.showError(v -> articleAllTagActivity.getViewModel().getArticleTagList());
                                ToastUtils.showToast(articleAllTagActivity, ((Result2.Error) content).errorMessage);
                            } else {
                                // Only Success and Error are handled; any other Result2 subtype
                                // throws.
                                throw new NoWhenBranchMatchedException();
                            }
                        }
                    }
                    unit = Unit.INSTANCE;
                }
                return unit;
            default:
                PagingData pagingData = (PagingData) obj;
                AddTalkToDiaryDialogFragment addTalkToDiaryDialogFragment = (AddTalkToDiaryDialogFragment) this.target;
                PagingDataAdapter adapter = addTalkToDiaryDialogFragment.getAdapter();
                Lifecycle lifecycle = addTalkToDiaryDialogFragment.getLifecycle();
                Intrinsics.checkNotNullExpressionValue(lifecycle, "<get-lifecycle>(...)");
                // A null PagingData throws here, before anything is submitted.
                Intrinsics.checkNotNull(pagingData);
                // The non-suspending submitData overload runs in the given lifecycle's scope, so
                // the submission stops once the fragment's lifecycle is destroyed.
                adapter.submitData(lifecycle, pagingData);
                return Unit.INSTANCE;
        }
    }
}
