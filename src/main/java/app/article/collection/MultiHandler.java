/*
 * Function1 whose work is chosen by kind, with target cast to the screen that kind updates. Kind 0
 * ignores its argument and, on the edit page activity, hides the editing views, settles the page
 * text, hides the keyboard, builds a PNG path and launches the submit coroutine. Kind 1 renders a
 * ShareUiModel on the chat room by reacting to its progress flag and its connect success and error
 * events. Any other kind stores an Integer sheet count in the scrap fragment's view model and
 * refreshes its title. Every branch returns Unit.
 */
package app.article.collection;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.chat.sticker.ShareUiModel;
import app.event.Event;
import app.util.EditTextUtils;
import app.scrap2.ScrapSheetListFragment;

import com.zhy.qianyan.core.data.model.ArticleTemplate;
import com.zhy.qianyan.ui.found.article.EditArticlePageActivity;
import com.zhy.qianyan.ui.message.ChatRoomConversationActivity;

import java.io.File;
import java.util.UUID;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class MultiHandler implements Function1 {
    public final int kind;
    public final Object target;

    public MultiHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(final Object p1) {
        switch (kind) {
            case 0: {
                final EditArticlePageActivity activity = (EditArticlePageActivity) target;

                // Both a current template and a template layout are needed; otherwise nothing is
                // changed and Unit is returned.
                if (activity.getCurrentTemplate() != null && activity.getTemplateLayout() != null) {
                    // Each of the four views is hidden only when its getter returns non-null, and
                    // the input container's background is cleared the same way.
                    final View hintLayout = activity.getDividerView();
                    if (hintLayout != null) {
                        hintLayout.setVisibility(View.GONE);
                    }

                    final View cancelView = activity.getLabelView();
                    if (cancelView != null) {
                        cancelView.setVisibility(View.GONE);
                    }

                    final View saveView = activity.getFooterView();
                    if (saveView != null) {
                        saveView.setVisibility(View.GONE);
                    }

                    final View deleteView = activity.getEditPanel();
                    if (deleteView != null) {
                        deleteView.setVisibility(View.GONE);
                    }

                    final View pageLayout = activity.getInputContainer();
                    if (pageLayout != null) {
                        pageLayout.setBackground(null);
                    }

                    // Stays empty when the template is not 6 and the content view, or its text, is
                    // null.
                    String content = "";

                    final ArticleTemplate articleTemplate = activity.getCurrentTemplate();
                    // For any template other than 6 the typed text is copied into the content
                    // view, but only when it is non-empty; a null EditText or empty text leaves
                    // the content view unchanged.
                    if (articleTemplate.getTemplate() != 6) {
                        final EditText editText = activity.getEditText();
                        String editedText = null;
                        if (editText != null) {
                            final Editable text = editText.getText();
                            editedText = text != null ? text.toString() : null;
                        }
                        final String str = editedText != null ? editedText : "";
                        if (str.length() > 0) {
                            final TextView contentView = activity.getContentView();
                            if (contentView != null) {
                                contentView.setText(str);
                            }
                        }
                    }

                    final EditText editText = activity.getEditText();
                    if (editText != null) {
                        EditTextUtils.hideKeyboard(editText);
                    }

                    // Template 6 reads its content from getContentText instead of the content
                    // view, which is why the copy step above is skipped for it.
                    if (activity.getCurrentTemplate().getTemplate() == 6) {
                        content = activity.getContentText();
                    } else {
                        final TextView contentView = activity.getContentView();
                        if (contentView != null) {
                            final CharSequence text = contentView.getText();
                            if (text != null) {
                                content = text.toString();
                            }
                        }
                    }

                    final String finalContent = content;
                    // The name joins the current time in milliseconds and a random UUID, giving
                    // <dir>/<millis>-<uuid>.png, so two submits in the same millisecond still get
                    // different files.
                    final File filesDir = activity.getExternalFilesDir("article_page");
                    final String path = filesDir + "/" + System.currentTimeMillis() + "-" + UUID.randomUUID() + ".png";

                    // The coroutine runs in the activity's lifecycle scope and is cancelled when
                    // that scope ends; finalContent and path are captured by the lambda.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> SubmitArticleKt.SubmitArticle(activity, finalContent, path, continuation));
                }

                return Unit.INSTANCE;
            }
            case 1: {
                // A null model is ignored.
                final ShareUiModel model = (ShareUiModel) p1;

                if (model == null) {
                    return Unit.INSTANCE;
                }
                final ChatRoomConversationActivity activity = (ChatRoomConversationActivity) target;
                // showProgress only shows loading; loading is hidden below when either connect
                // event yields content.
                if (model.showProgress) {
                    activity.showLoading();
                }

                // The action runs only when the event is not marked handled and
                // getContentIfNotHandled returns non-null content.
                final Event onConnectSuccess = model.getImTokenAndConnectSuccess;
                if (onConnectSuccess != null && !onConnectSuccess.hasBeenHandled
                        && (Unit) onConnectSuccess.getContentIfNotHandled() != null) {
                    activity.hideLoading();
                    activity.initConversation();
                }

                // An error string hides loading and finishes the chat room; the message text
                // itself is not shown.
                final Event onConnectError = model.getImTokenAndConnectError;
                if (onConnectError != null && !onConnectError.hasBeenHandled
                        && (String) onConnectError.getContentIfNotHandled() != null) {
                    activity.hideLoading();
                    activity.finish();
                }

                return Unit.INSTANCE;
            }
            default: {
                // p1 must be a non-null Integer; the count is stored in the view model before
                // updateTitle is called.
                final int value = (Integer) p1;

                final ScrapSheetListFragment fragment = (ScrapSheetListFragment) target;
                fragment.getViewModel().setSheetCount(value);
                fragment.updateTitle();
                return Unit.INSTANCE;
            }
        }
    }
}
