/*
 * Result callback that dispatches on kind to one of six handlers, each casting the shared target
 * and the incoming value to its own types. Kind 0 schedules a focus hint in an edit-diary
 * fragment, and kind 1 fills an article detail screen from a collection response. Kind 2 handles a
 * main-screen tab tap, kind 3 applies a chosen scrap tag, and kind 4 fills the comment input. Any
 * other kind reacts to a new-gift event in the bag screen. Every branch returns Unit.
 */
package app.diary;

import androidx.fragment.app.Fragment;

import com.umeng.analytics.MobclickAgent;
import com.zhy.qianyan.R;
import com.zhy.qianyan.core.data.model.ArticleCollectionDetailResponse;
import com.zhy.qianyan.core.data.model.ArticleInfo;
import com.zhy.qianyan.core.data.model.NewGiftResponse;
import com.zhy.qianyan.core.data.model.NumObj;
import com.zhy.qianyan.core.data.model.ScrapTag;
import com.zhy.qianyan.core.data.model.User;
import com.zhy.qianyan.ui.found.article.ArticleDetailActivity;
import com.zhy.qianyan.ui.main.MainActivity;
import com.zhy.qianyan.ui.scrap.EditScrapBookActivity;
import com.zhy.qianyan.ui.setting.bag.BagFragment;
import com.zhy.qianyan.view.AvatarView;

import app.article.adapter.PageTemplateAdapter;
import app.bag.BagUiModel;
import app.comment.CommentInputFragment;
import app.event.Event;
import com.zhy.qianyan.utils.StringUtil;
import app.intent.MainPagerAdapter;
import app.paging2.ActionListener;
import app.paging2.TabFragmentStateAdapter;
import app.push.PushState;
import app.ui.binding.ActivityArticleDetailBinding;
import app.ui.binding.ActivityMainBinding;
import app.ui.binding.EditScrapBookBinding;
import app.ui.binding.CommentInputBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;
import androidx.lifecycle.LifecycleOwnerKt;

public final class ResultDispatcher implements Function1 {
    /**
     * Every value above 4 falls to the bag branch.
     */
    public final int kind;
    public final Object target;

    public ResultDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        Object target = this.target;
        switch (this.kind) {
            case 0:
                EditDiaryFragment editDiaryFragment = (EditDiaryFragment) target;
                // launchWhenStarted holds the coroutine until the fragment is at least started, so
                // the hint doesn't run against a stopped view. The value passed in is not used.
                LifecycleOwnerKt.getLifecycleScope(editDiaryFragment).launchWhenStarted(new FocusHintContinuation(editDiaryFragment, null));
                return unit;
            case 1:
                ArticleCollectionDetailResponse articleCollectionDetailResponse = (ArticleCollectionDetailResponse) obj;
                ArticleDetailActivity articleDetailActivity = (ArticleDetailActivity) target;
                // The response is stored before the user check. A collection with no user still
                // updates the stored detail but leaves every view unchanged.
                articleDetailActivity.setArticleDetail(articleCollectionDetailResponse);
                ArticleInfo collection = articleCollectionDetailResponse.getCollection();
                User user = collection.getUser();
                if (user == null) {
                    return unit;
                }
                ActivityArticleDetailBinding articleBinding = articleDetailActivity.binding;
                articleBinding.titleBar.setTitle(collection.getName());
                ActivityArticleDetailBinding articleBinding2 = articleDetailActivity.binding;
                // The menu icon shows only when the viewer's id differs from the collection
                // owner's id.
                articleBinding2.titleBar.setMenuIconVisible(articleDetailActivity.userId() != collection.getUserId());
                PageTemplateAdapter adapter = articleDetailActivity.getAdapter();
                String nickname = user.getNickname();
                adapter.setUserName(nickname);
                Integer pageCount = collection.getPageCount();
                // Missing counts become 0. The gift count goes to articleIndex as well as to the
                // formatted gift text.
                articleDetailActivity.setTotalCount(pageCount != null ? pageCount.intValue() : 0);
                Integer giftNum = collection.getGiftNum();
                int giftCount = giftNum != null ? giftNum.intValue() : 0;
                articleDetailActivity.articleIndex = giftCount;
                ActivityArticleDetailBinding articleBinding3 = articleDetailActivity.binding;
                String giftText = StringUtil.getNumFormat(giftCount);
                articleBinding3.giftNumText.setText(giftText);
                int likeNum = articleCollectionDetailResponse.getLikeNum();
                ActivityArticleDetailBinding articleBinding4 = articleDetailActivity.binding;
                String likeText = StringUtil.getNumFormat(likeNum);
                articleBinding4.likeNumText.setText(likeText);
                int myLike = articleCollectionDetailResponse.getMyLike();
                ActivityArticleDetailBinding articleBinding5 = articleDetailActivity.binding;
                // A myLike value of 1 picks the liked icon; any other value, including 0, picks
                // the plain one.
                articleBinding5.likeIcon.setImageResource(myLike == 1 ? R.drawable.ic_article_liked : R.drawable.ic_article_like);
                NumObj comment = articleCollectionDetailResponse.getComment();
                // With no comment object, the count text is set to 0.
                articleDetailActivity.setCountText(comment != null ? comment.getTotalNum() : 0);
                articleDetailActivity.setCurrentPageId(user.getUserId());
                ActivityArticleDetailBinding articleBinding6 = articleDetailActivity.binding;
                AvatarView.setAvatarFromUser(articleBinding6.avatarView, user, false, false, 6);
                return unit;
            case 2:
                int index = ((Integer) obj).intValue();
                MainActivity mainActivity = (MainActivity) target;
                // Tab index 2 never switches pages. It logs an analytics event and runs the draft
                // check in the activity's lifecycle scope.
                if (index == 2) {
                    MobclickAgent.onEvent(PushState.appContext, "index_edit_diary");
                    LifecycleOwnerKt.getLifecycleScope(mainActivity).launchWhenStarted(new MainActivity.CheckDraftTask(mainActivity, null));
                } else {
                    ActivityMainBinding mainBinding = mainActivity.binding;
                    // Tapping the tab already shown asks its fragment, if it is an ActionListener,
                    // to confirm an action with true; tapping another tab jumps there without
                    // animation. Example: with current item 0, a tap on 1 jumps to page 1, and a
                    // second tap on 1 calls onActionConfirm.
                    if (mainBinding.viewPager.getCurrentItem() == index) {
                        // The fragment is looked up through the lazily created pager adapter,
                        // using the current page index.
                        TabFragmentStateAdapter pagerAdapter = (MainPagerAdapter) mainActivity.getPagerAdapterLazy().getValue();
                        ActivityMainBinding mainBinding2 = mainActivity.binding;
                        Fragment fragment = pagerAdapter.findFragment(mainBinding2.viewPager.getCurrentItem());
                        if (fragment instanceof ActionListener) {
                            // mask 1: the first argument takes its default value
                            ActionListener.DefaultImpls.onActionConfirm((ActionListener) fragment, null, true, 1);
                        }
                    } else {
                        ActivityMainBinding mainBinding3 = mainActivity.binding;
                        mainBinding3.viewPager.setCurrentItem(index, false);
                    }
                }
                return unit;
            case 3:
                ScrapTag scrapTag = (ScrapTag) obj;
                EditScrapBookActivity editScrapBookActivity = (EditScrapBookActivity) target;
                // The tag is stored first. Its name then goes to the label, and to the cover along
                // with the sheet count.
                editScrapBookActivity.setTag(scrapTag);
                EditScrapBookBinding editScrapBookBinding = editScrapBookActivity.mBinding;
                editScrapBookBinding.tagText.setText(scrapTag.getTagName());
                EditScrapBookBinding editScrapBookBinding2 = editScrapBookActivity.mBinding;
                editScrapBookBinding2.coverView.bind(editScrapBookActivity.sheetCount, scrapTag.getTagName());
                return unit;
            case 4:
                String text = (String) obj;
                CommentInputFragment commentInputFragment = (CommentInputFragment) target;
                // Null or whitespace-only text clears the field. Example: "  " becomes an empty
                // string, while " hi " is set unchanged.
                if (text == null || StringsKt.isBlank(text)) {
                    CommentInputBinding inputBinding = commentInputFragment.binding;
                    inputBinding.inputText.setText("");
                } else {
                    CommentInputBinding inputBinding2 = commentInputFragment.binding;
                    inputBinding2.inputText.setText(text);
                }
                return unit;
            default:
                BagUiModel bagUiModel = (BagUiModel) obj;
                // A null state, or a gift event that was already handled, ends here without
                // touching the fragment.
                if (bagUiModel == null) {
                    return unit;
                }
                Event<NewGiftResponse> event = bagUiModel.getNewGiftResponse();
                if (event.hasBeenHandled) {
                    return unit;
                }
                NewGiftResponse newGiftResponse = event.getContentIfNotHandled();
                if (newGiftResponse != null) {
                    BagFragment bagFragment = (BagFragment) target;
                    // The gift pieces load in a coroutine that waits until the bag fragment is
                    // started.
                    LifecycleOwnerKt.getLifecycleScope(bagFragment).launchWhenStarted(new BagFragment.GiftPieceLoader(newGiftResponse, bagFragment, null));
                }
                return unit;
        }
    }
}
