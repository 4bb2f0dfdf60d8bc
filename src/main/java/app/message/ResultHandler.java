/*
 * One Function1 serves three screens, chosen by kind with target cast per branch. Kind 0 filters
 * the remind-member list by a query and switches between the list and an empty hint, kind 1
 * forwards a count to a tab adapter's callback, and the default reacts to a diary edit UI model by
 * showing loading, handling delete and post results, and routing post errors by code. Each of
 * those results is skipped once its hasBeenHandled flag is set, and is read through
 * getContentIfNotHandled.
 */
package app.message;

import android.app.Activity;
import android.view.View;

import com.zhy.qianyan.R;
import com.zhy.qianyan.core.data.model.GroupMember;
import com.zhy.qianyan.ui.message.ChooseRemindMemberActivity;
import com.zhy.qianyan.ui.teenager.TeenagerModeDiaryDetailActivity;
import com.zhy.qianyan.view.HintView;

import app.diary.EditDiaryUiModel;
import app.flags.ChargeDialogHelper;
import app.flags.ReminderToasts;
import app.personal.home.HomeTabAdapter;
import app.ui.binding.ChooseRemindMemberBinding;
import app.toast.ToastUtils;
import invite.share.TeenagerNoticeDialog;

import java.util.ArrayList;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ResultHandler implements Function1 {
    public final Object target;
    public final int kind;

    public ResultHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object invoke(Object arg) {
        Object o = target;
        switch (kind) {
            case 0:
                String query = (String) arg;
                int result = ChooseRemindMemberActivity.INITIAL_VALUE;
                // Throws if the query is null.
                Intrinsics.checkNotNullParameter(query, "it");
                ChooseRemindMemberActivity remindActivity = (ChooseRemindMemberActivity) o;
                // Filtering always starts from the full members list, not from what the adapter
                // currently shows, with a case-sensitive match.
                ArrayList test = remindActivity.members;
                ArrayList currentList = new ArrayList();
                for (Object member : test) {
                    // Keeps members in their original order when StringsKt.contains accepts the nickname for
                    // the query.
                    if (StringsKt.contains(((GroupMember) member).getNickname(), query, false)) {
                        currentList.add(member);
                    }
                }
                // With no match, the recycler view is hidden and emptyView shows a hint quoting
                // the query; with matches, the opposite views show and the list is replaced.
                if (currentList.isEmpty()) {
                    ChooseRemindMemberBinding test2 = remindActivity.binding;
                    if (test2 == null) {
                        // throwUninitializedPropertyAccessException always throws, naming
                        // mBinding, so the throw null after it is never reached; binding is
                        // re-read and re-checked before each use.
                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                        throw null;
                    }
                    test2.emptyView.setVisibility(View.VISIBLE);
                    test2 = remindActivity.binding;
                    if (test2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                        throw null;
                    }
                    test2.recyclerView.setVisibility(View.GONE);
                    test2 = remindActivity.binding;
                    if (test2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                        throw null;
                    }
                    // The hint starts with the query in double quotes, e.g. ab gives "ab", then a
                    // newline and fixed text.
                    String test3 = "\"" + query + "\"\n没有找到相关内容";
                    Integer imageRes = R.drawable.bg_es_r10;
                    test2.hintView.showHintText(test3, imageRes);
                } else {
                    ChooseRemindMemberBinding test4 = remindActivity.binding;
                    if (test4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                        throw null;
                    }
                    test4.emptyView.setVisibility(View.GONE);
                    test4 = remindActivity.binding;
                    if (test4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                        throw null;
                    }
                    test4.recyclerView.setVisibility(View.VISIBLE);
                    // Only the adapter's items are replaced; the members list keeps all entries
                    // for the next query.
                    remindActivity.getMemberAdapter().replaceAll(currentList);
                }
                return Unit.INSTANCE;

            case 1: {
                Integer count = (Integer) arg;
                HomeTabAdapter adapter = (HomeTabAdapter) target;
                // Passes the new count to the second tab.
                adapter.getOnSecondTabCount().invoke(count);
                return Unit.INSTANCE;
            }
            default: {
                EditDiaryUiModel editModel = (EditDiaryUiModel) arg;
                int result1 = TeenagerModeDiaryDetailActivity.INITIAL_INDEX;
                Unit resultVal;
                // A null model does nothing and yields Unit.
                if (editModel == null) {
                    resultVal = Unit.INSTANCE;
                } else {
                    boolean loading = editModel.showLoading;
                    TeenagerModeDiaryDetailActivity activity = (TeenagerModeDiaryDetailActivity) o;
                    // Loading is shown when the flag is true but never hidden when it is false;
                    // only the post success and post error paths call dismissLoading.
                    if (loading) {
                        activity.showLoading();
                    }
                    if (editModel.deleteDiaryResult != null && !editModel.deleteDiaryResult.hasBeenHandled) {
                        Integer versionOrNull = editModel.deleteDiaryResult.getContentIfNotHandled();
                        if (versionOrNull != null) {
                            // A positive value counts as success, e.g. 1 shows the success toast,
                            // sets RESULT_OK and finishes; 0 or a negative value only shows the
                            // failure toast.
                            if (versionOrNull > 0) {
                                ToastUtils.showToast(activity, R.string.delete_diary_success);
                                activity.setResult(Activity.RESULT_OK);
                                activity.finish();
                            } else {
                                ToastUtils.showToast(activity, R.string.delete_diary_failed);
                            }
                        }
                    }
                    if (editModel.postDiarySuccess != null && !editModel.postDiarySuccess.hasBeenHandled &&
                            editModel.postDiarySuccess.getContentIfNotHandled() != null) {
                        activity.dismissLoading();
                        ReminderToasts.showShortToast(R.string.post_diary_success);
                        activity.setResult(Activity.RESULT_OK);
                        // There is no return after finish(), so the error check below still runs
                        // in this same call.
                        activity.finish();
                    }
                    if (editModel.postDiaryError != null && !editModel.postDiaryError.hasBeenHandled) {
                        Pair errorPair = (Pair) editModel.postDiaryError.getContentIfNotHandled();
                        if (errorPair != null) {
                            // The pair holds an int error code first and a message second; both
                            // are unpacked before loading is dismissed.
                            int errorCode = ((Number) errorPair.getFirst()).intValue();
                            String errorMsg = (String) errorPair.getSecond();
                            activity.dismissLoading();
                            // Codes -2, 35 and 36 open the charge dialog for that code, 3 shows
                            // TeenagerNoticeDialog, 10 shows the blacklist toast, and any other
                            // code, e.g. 7, toasts errorMsg as given.
                            if (errorCode == -2) {
                                ChargeDialogHelper.INSTANCE.showChargeDialogByCode(activity, errorCode, errorMsg);
                            } else if (errorCode == 3) {
                                new TeenagerNoticeDialog(activity).show();
                            } else if (errorCode == 10) {
                                ReminderToasts.showShortToast(R.string.target_in_blacklist);
                            } else if (errorCode == 35 || errorCode == 36) {
                                ChargeDialogHelper.INSTANCE.showChargeDialogByCode(activity, errorCode, errorMsg);
                            } else {
                                ToastUtils.showToast(activity, errorMsg);
                            }
                        }
                    }
                    resultVal = Unit.INSTANCE;
                }
                return resultVal;
            }
        }
    }
}
