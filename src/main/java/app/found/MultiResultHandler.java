/*
 * Handles observed values for six screens as a one-argument function. `kind` picks the branch,
 * `obj` carries the value, and `target` is the screen that the branch casts to. The branches fill
 * search-history records, show a recommendation dialog, drive two refresh spinners, start or
 * repeat a goods search, recount picture slots after a removal, and hand a chosen club task to the
 * parent. Every path that finishes returns Unit.INSTANCE. Several branches throw instead when the
 * screen's binding is still null.
 */
package app.found;

import android.view.View;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.club.ClubTaskDialogFragment;
import app.diary.adapter.ImageSelectAdapter;
import app.diary.selectfriend.UserRecommendDialog;
import app.diary.selectfriend.UserRecommendUiModel;
import app.event.Event;
import app.home.HomeFragment;
import app.mine.MineFragment;
import app.paging2.ActionListener;
import app.teenager.DiaryEditFragment;
import app.toast.ToastUtils;
import app.ui.binding.ProfilePageBinding;
import app.ui.binding.ProfileScreenBinding;
import app.ui.binding.SearchFragmentBinding;
import app.ui.binding.SearchPageBinding;
import app.ui.sheet2.ActivityResultListener;

import com.zhy.qianyan.R;
import com.zhy.qianyan.core.data.database.entity.SearchRecordEntity;
import com.zhy.qianyan.core.data.model.ClubTaskItem;
import com.zhy.qianyan.core.data.model.GoodsTag;
import com.zhy.qianyan.ui.found.FoundSearchActivity;
import com.zhy.qianyan.ui.personal.PersonalHomeActivity;
import com.zhy.qianyan.ui.setting.syvinex.SyviNexListFragment;
import com.zhy.qianyan.ui.setting.syvinex.SyviNexSearchActivity;

import java.util.ArrayList;
import java.util.List;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;


public final class MultiResultHandler implements Function1 {
    public final int kind;
    public final Object target;

    public MultiResultHandler(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        ActivityResultListener activityResultListener;
        switch (this.kind) {
            case 0:
                List list = (List) obj;
                int defaultType = FoundSearchActivity.DEFAULT_TYPE;
                Intrinsics.checkNotNull(list);
                Iterable<SearchRecordEntity> iterable = (Iterable) list;
                // Each SearchRecordEntity is mapped to its word in list order.
                // CollectionsKt.collectionSizeOrDefault presizes the list with the collection
                // size, or with 10 when the input is not a Collection.
                ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                for (SearchRecordEntity word : iterable) {
                    arrayList.add(word.getWord());
                }
                FoundSearchActivity foundSearchActivity = (FoundSearchActivity) this.target;
                SearchPageBinding searchPageBinding = foundSearchActivity.mBinding;
                if (searchPageBinding != null) {
                    // The record view gets two handlers. ArgumentProvider kind 0 clears the search
                    // history, and SearchWordHandler kind 0 puts a tapped word into the search box
                    // and searches it.
                    ArgumentProvider argumentProvider = new ArgumentProvider(0, foundSearchActivity);
                    SearchWordHandler searchWordHandler = new SearchWordHandler(0, foundSearchActivity);
                    searchPageBinding.recordView.setRecords(arrayList, argumentProvider, searchWordHandler);
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                throw null;
            case 1:
                UserRecommendUiModel userRecommendUiModel = (UserRecommendUiModel) obj;
                // A null model is ignored. After that, each event is read only while its
                // hasBeenHandled flag is false.
                if (userRecommendUiModel == null) {
                    return Unit.INSTANCE;
                }
                Event event = userRecommendUiModel.userRecommendListSuccess;
                if (event != null && !event.hasBeenHandled) {
                    List list2 = (List) event.getContentIfNotHandled();
                    // A null or empty list shows no dialog. Otherwise the list is copied into an
                    // ArrayList, which is the type putParcelableArrayList takes.
                    if (!(list2 == null || list2.isEmpty())) {
                        ArrayList arrayList2 = new ArrayList(list2);
                        UserRecommendDialog userRecommendDialog = new UserRecommendDialog();
                        Bundle bundle = new Bundle();
                        bundle.putParcelableArrayList("list", arrayList2);
                        userRecommendDialog.setArguments(bundle);
                        HomeFragment homeFragment = (HomeFragment) this.target;
                        // showNow adds the dialog to the child fragment manager before the
                        // coroutine is launched. launchWhenStarted runs syncFlagCoroutine only
                        // once the fragment is at least STARTED.
                        userRecommendDialog.showNow(homeFragment.getChildFragmentManager(), "UserRecommendDialogFragment");
                        LifecycleOwnerKt.getLifecycleScope(homeFragment).launchWhenStarted((scope, continuation) -> homeFragment.syncFlagCoroutine(continuation));
                    }
                }
                Event event2 = userRecommendUiModel.userRecommendListError;
                if (event2 != null && !event2.hasBeenHandled) {
                    // The error content is consumed and dropped, and no message is shown for it.
                    event2.getContentIfNotHandled();
                }
                return Unit.INSTANCE;
            case 2:
                Boolean bool = (Boolean) obj;
                // MineFragment's spinner follows the observed Boolean. A null binding fails in
                // checkNotNull instead of the uninitialized-property error used by case 3.
                ProfileScreenBinding profileScreenBinding = ((MineFragment) this.target).binding;
                Intrinsics.checkNotNull(profileScreenBinding);
                profileScreenBinding.refreshLayout.setRefreshing(bool);
                return Unit.INSTANCE;
            case 3:
                boolean booleanValue = ((Boolean) obj).booleanValue();
                ProfilePageBinding profilePageBinding = ((PersonalHomeActivity) this.target).mBinding;
                if (profilePageBinding != null) {
                    profilePageBinding.refreshLayout.setRefreshing(booleanValue);
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                throw null;
            case 4:
                // Blank text, meaning empty or whitespace only, only shows a toast. No fragment is
                // created and the container's visibility is not touched.
                String str = (String) obj;
                int initialState = SyviNexSearchActivity.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(str, "it");
                if (StringsKt.isBlank(str)) {
                    ToastUtils.showToast((SyviNexSearchActivity) this.target, 2131952675);
                } else {
                    SyviNexSearchActivity syviNexSearchActivity = (SyviNexSearchActivity) this.target;
                    // An existing SyviNexListFragment under this tag is reused, and a new one is
                    // added only when none exists. Repeated searches therefore reach a single
                    // fragment.
                    Fragment existingFragment = syviNexSearchActivity.getSupportFragmentManager().findFragmentByTag("SyviNexListFragment");
                    if ((existingFragment instanceof SyviNexListFragment ? (SyviNexListFragment) existingFragment : null) == null) {
                        // On the first search the query goes into the new fragment through its
                        // factory, so onConfirm is not called on that path.
                        SyviNexListFragment newInstance = SyviNexListFragment.Factory.newInstance(new GoodsTag(15, ""), str);
                        FragmentManager supportFragmentManager = syviNexSearchActivity.getSupportFragmentManager();
                        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                        transaction.add(R.id.fragment_container, newInstance, "SyviNexListFragment");
                        transaction.commit();
                    } else {
                        // The fragment is looked up again by the same tag, and onConfirm receives
                        // the query with true.
                        Fragment currentFragment = syviNexSearchActivity.getSupportFragmentManager().findFragmentByTag("SyviNexListFragment");
                        SyviNexListFragment syviNexListFragment = currentFragment instanceof SyviNexListFragment ? (SyviNexListFragment) currentFragment : null;
                        if (syviNexListFragment != null) {
                            syviNexListFragment.onConfirm(str, true);
                        }
                    }
                    SearchFragmentBinding searchFragmentBinding = syviNexSearchActivity.binding;
                    if (searchFragmentBinding != null) {
                        // The container is made visible after both the add path and the reuse
                        // path.
                        searchFragmentBinding.fragmentContainer.setVisibility(View.VISIBLE);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                        throw null;
                    }
                }
                return Unit.INSTANCE;
            case 5:
                int intValue = ((Integer) obj).intValue();
                DiaryEditFragment diaryEditFragment = (DiaryEditFragment) this.target;
                diaryEditFragment.getPictureAdapter().removeItem(intValue);
                // The size is counted after removal. A size of 1 clears the list and resets the
                // limit to 6. Otherwise the limit is 6 - (size - 1): for example, 3 items left
                // give 4.
                int size = diaryEditFragment.getPictureAdapter().items.size();
                if (size != 1) {
                    if (size == 5) {
                        // With 5 items, an empty CharSequence from CollectionsKt.last gives 6 - 4 = 2.
                        // Otherwise the limit becomes 1 and a placeholder is appended.
                        if (((CharSequence) CollectionsKt.last(diaryEditFragment.getPictureAdapter().items)).length() == 0) {
                            diaryEditFragment.getViewModel().setRemainingPictures(6 - (size - 1));
                        } else {
                            diaryEditFragment.getViewModel().setRemainingPictures(1);
                            diaryEditFragment.getPictureAdapter().addPlaceholder();
                        }
                    } else {
                        // This covers every size other than 1 and 5. For example, 4 items give 6 -
                        // 3 = 3.
                        diaryEditFragment.getViewModel().setRemainingPictures(6 - (size - 1));
                    }
                } else {
                    diaryEditFragment.getViewModel().setRemainingPictures(6);
                    ImageSelectAdapter pictureAdapter = diaryEditFragment.getPictureAdapter();
                    pictureAdapter.items.clear();
                    pictureAdapter.notifyDataSetChanged();
                }
                return Unit.INSTANCE;
            default:
                // A null item fails this check before any intent is built.
                Intrinsics.checkNotNullParameter((ClubTaskItem) obj, "it");
                Intent intent = new Intent();
                intent.putExtra("click_type", ((ClubTaskItem) obj).getTaskCode());
                ClubTaskDialogFragment clubTaskDialogFragment = (ClubTaskDialogFragment) this.target;
                // "club_id" is filled from the dialog's tabIndex value, and "click_type" from the
                // task's code.
                intent.putExtra("club_id", ((Number) clubTaskDialogFragment.tabIndex.getValue()).intValue());
                // The parent fragment is preferred, and the hosting activity is used only when
                // there is no parent.
                Object parentFragment = clubTaskDialogFragment.getParentFragment();
                if (parentFragment == null) {
                    parentFragment = clubTaskDialogFragment.getActivity();
                }
                if (parentFragment instanceof ActivityResultListener) {
                    activityResultListener = (ActivityResultListener) parentFragment;
                } else {
                    activityResultListener = null;
                }
                // A receiver that does not implement ActivityResultListener gets nothing, but the
                // dialog is still dismissed below.
                if (activityResultListener != null) {
                    activityResultListener.onResult(1, intent);
                }
                clubTaskDialogFragment.dismiss();
                return Unit.INSTANCE;
        }
    }
}
