/*
 * Function1 dispatching on kind, with target cast to the screen it updates. Kind 0 renders an
 * ArticleTabUiModel on the article tab fragment: a delivered article list replaces the adapter
 * items and starts paging collection, and a delivered error shows either a retry hint or a toast.
 * Kind 1 renders a MessageUiModel on the club settings fragment, reacting to edit success, edit
 * failure and group info events, with fragment.counter choosing which switch an edit concerned.
 * Any other kind finishes the cancellation reason activity. Each branch returns Unit.
 */
package app.article.collection;

import android.view.View;
import app.chat.MessageHelper;
import app.chat.sticker.ClubSettingsFragment;
import app.ui.binding.RefreshListBinding6;
import app.ui.binding.ClubSettingsBinding;
import app.event.Event;
import app.message.MessageUiModel;
import app.toast.ToastUtils;

import com.zhy.qianyan.core.data.database.entity.ChatGroupInfoEntity;
import com.zhy.qianyan.ui.setting.cancellation.AccountCancellationReasonActivity;

import java.util.Collection;
import java.util.List;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class MultiHandler2 implements Function1 {
    public final int kind;
    public final Object target;

    public MultiHandler2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(final Object p1) {
        switch (kind) {
            case 0: {
                final ArticleTabUiModel model = (ArticleTabUiModel) p1;

                // A null model is ignored, as in kind 1.
                if (model == null) {
                    return Unit.INSTANCE;
                }
                final ArticleTabFragment fragment = (ArticleTabFragment) target;

                final Event articles = model.articles;
                if (articles != null && !articles.hasBeenHandled) {
                    final List list = (List) articles.getContentIfNotHandled();
                    // With a non-null list the refresh spinner stops, the list is made visible and
                    // scrolled to its top, and the hint view is hidden before the adapter items
                    // are replaced.
                    if (list != null) {
                        final RefreshListBinding6 binding = fragment.binding;
                        binding.swipeLayout.setRefreshing(false);
                        binding.recyclerView.setVisibility(View.VISIBLE);
                        binding.recyclerView.scrollToPosition(0);
                        binding.hintView.setVisibility(View.GONE);
                        fragment.getArticleAdapter().replaceAll((Collection) list);
                        // A new coroutine is launched in the fragment's lifecycle scope each time
                        // this branch runs.
                        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> fragment.collectPagingData(continuation));
                    }
                }

                final Event error = model.error;
                if (error != null && !error.hasBeenHandled) {
                    final String message = (String) error.getContentIfNotHandled();
                    if (message != null) {
                        final RefreshListBinding6 binding = fragment.binding;
                        binding.swipeLayout.setRefreshing(false);
                        // With no items loaded the error goes into the hint view with a retry
                        // built from ClickHandler kind 0, which calls the fragment's onConfirm;
                        // with items already shown only a toast appears and the list stays
                        // visible.
                        if (fragment.getArticleAdapter().getItems().isEmpty()) {
                            final ClickHandler retry = new ClickHandler(0, fragment);
                            binding.hintView.showError(retry);
                        } else {
                            ToastUtils.showToast(fragment, message);
                        }
                    }
                }

                return Unit.INSTANCE;
            }
            case 1: {
                final MessageUiModel model = (MessageUiModel) p1;

                if (model == null) {
                    return Unit.INSTANCE;
                }
                final ClubSettingsFragment fragment = (ClubSettingsFragment) target;

                // Progress is hidden again only when an edit success or failure event yields
                // content.
                if (model.showProgress) {
                    fragment.showHostProgress();
                }

                final Event editSuccess = model.editGroupInfoSuccess;
                if (editSuccess != null && !editSuccess.hasBeenHandled
                        && (String) editSuccess.getContentIfNotHandled() != null) {
                    fragment.hideHostProgress();
                    // The club chat's detail screen then reports its result changed.
                    if (fragment.settingsStore != null) {
                        fragment.settingsStore.invoke();
                    }
                    // counter 1 marks a push switch edit: on success a team notice is sent with
                    // "1" when the push switch is checked and "0" otherwise.
                    if (fragment.counter == 1) {
                        final String sessionId = fragment.sessionId;
                        final String clubKey = fragment.clubKey;
                        final ClubSettingsBinding binding = fragment.getBinding();
                        MessageHelper.INSTANCE.sendTeamNotice(sessionId, clubKey, binding.pushSwitch.isChecked() ? "1" : "0");
                    }
                }

                final Event editFail = model.editGroupInfoFail;
                if (editFail != null && !editFail.hasBeenHandled) {
                    final String message = (String) editFail.getContentIfNotHandled();
                    if (message != null) {
                        fragment.hideHostProgress();
                        // undo the switch the failed edit was made for
                        switch (fragment.counter) {
                            // counter 1 inverts the push switch and counter 2 the top switch; any
                            // other counter leaves both switches as they are, and only the toast
                            // is shown.
                            case 1: {
                                final ClubSettingsBinding binding = fragment.getBinding();
                                boolean checked = !binding.pushSwitch.isChecked();
                                binding.pushSwitch.setChecked(checked);
                                break;
                            }
                            case 2: {
                                final ClubSettingsBinding binding = fragment.getBinding();
                                boolean checked = !binding.topSwitch.isChecked();
                                binding.topSwitch.setChecked(checked);
                                break;
                            }
                            default:
                                break;
                        }
                        ToastUtils.showToast(fragment, message);
                    }
                }

                final Event queryGroupInfo = model.queryGroupChatInfo;
                if (queryGroupInfo != null && !queryGroupInfo.hasBeenHandled) {
                    // Only a non-null group info replaces fragment.groupInfo; null content keeps
                    // the previous value.
                    final ChatGroupInfoEntity groupInfo = (ChatGroupInfoEntity) queryGroupInfo.getContentIfNotHandled();
                    if (groupInfo != null) {
                        fragment.groupInfo = groupInfo;
                    }
                }

                return Unit.INSTANCE;
            }
            // Any other kind ignores p1 and finishes the activity.
            default: {
                ((AccountCancellationReasonActivity) target).finish();
                return Unit.INSTANCE;
            }
        }
    }
}
