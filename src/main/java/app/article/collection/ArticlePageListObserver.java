/*
 * Observer that turns one MineArticleCollectionUiModel emission into UI actions on an
 * ArticlePageListActivity. It shows loading when the model asks, then checks six one-shot events
 * in a fixed order: delete success and error, draft-save success and error, publish success and
 * error. Each event is read through getContentIfNotHandled after a hasBeenHandled check, so an
 * event already consumed is skipped on later emissions. Every branch that consumes an event hides
 * loading first. Draft-save success tries to read its message as MessageV1 JSON for a dialog and
 * falls back to a plain toast.
 */
package app.article.collection;

import converters.date.Result2;
import android.text.SpannableString;

import app.dialog2.AlertDialogBuilder;
import app.flags.ChargeDialogHelper;
import com.google.gson.Gson;
import com.zhy.qianyan.R;
import com.zhy.qianyan.core.data.model.MessageLine;
import com.zhy.qianyan.core.data.model.MessageV1;
import com.zhy.qianyan.ui.found.article.ArticlePageListActivity;
import app.event.Event;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import app.toast.ToastUtils;

import java.util.List;

public final class ArticlePageListObserver implements Function1 {
    public final ArticlePageListActivity activity;

    public ArticlePageListObserver(ArticlePageListActivity articlePageListActivity) {
        this.activity = articlePageListActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        String message;
        MineArticleCollectionUiModel uiModel = (MineArticleCollectionUiModel) obj;
        Unit unit = Unit.INSTANCE;
        // A null model does nothing and still returns Unit.
        if (uiModel != null) {
            boolean showLoading = uiModel.showLoading;
            ArticlePageListActivity articlePageListActivity = this.activity;
            // Loading is only shown here; hiding it is left to whichever event branch fires.
            if (showLoading) {
                articlePageListActivity.showLoading();
            }
            Event<Unit> deleteArticleSuccess = uiModel.deleteArticleSuccess;
            if (deleteArticleSuccess != null && !deleteArticleSuccess.hasBeenHandled) {
                Unit content = deleteArticleSuccess.getContentIfNotHandled();
                // After a delete the pages are reloaded and edited is set on the activity,
                // recording that the collection changed.
                if (content != null) {
                    articlePageListActivity.hideLoading();
                    articlePageListActivity.loadPages();
                    articlePageListActivity.edited = true;
                }
            }
            Event<String> deleteArticleError = uiModel.deleteArticleError;
            // The assignment sits inside the condition: message is set, and the toast shown, only
            // when the event is unhandled and carries a non-null string.
            if (deleteArticleError != null && !deleteArticleError.hasBeenHandled && (message = deleteArticleError.getContentIfNotHandled()) != null) {
                articlePageListActivity.hideLoading();
                ToastUtils.showToast(articlePageListActivity, message);
            }
            Event<String> saveArticleCollectionDraftSuccess = uiModel.saveArticleCollectionDraftSuccess;
            if (saveArticleCollectionDraftSuccess != null && !saveArticleCollectionDraftSuccess.hasBeenHandled) {
                String message2 = saveArticleCollectionDraftSuccess.getContentIfNotHandled();
                if (message2 != null) {
                    articlePageListActivity.hideLoading();
                    // list stays null when parsing fails or the JSON has no message list, which
                    // leads to the raw-text toast below.
                    List<MessageLine> list = null;
                    try {
                        Gson gson = articlePageListActivity.gson;
                        // This check is inside the try, so the exception thrown for an unset gson
                        // is caught below and treated like a parse failure.
                        if (gson == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("gson");
                            throw null;
                        }
                        list = gson.fromJson(message2, MessageV1.class).getMessage();
                    } catch (Exception e) {
                    }
                    // Three outcomes: lines that build a spanned text open a cancelable titled
                    // dialog; lines that build nothing, or no parse at all, show the raw message
                    // as a toast.
                    if (list != null) {
                        SpannableString buildSpannedText = ChargeDialogHelper.INSTANCE.buildSpannedText(list);
                        if (buildSpannedText != null) {
                            AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(articlePageListActivity);
                            alertDialogBuilder.setMessage(buildSpannedText);
                            alertDialogBuilder.setCancelable(true);
                            alertDialogBuilder.setTitle(R.string.dialog_title);
                            alertDialogBuilder.show();
                        } else {
                            ToastUtils.showToast(articlePageListActivity, message2);
                        }
                    } else {
                        ToastUtils.showToast(articlePageListActivity, message2);
                    }
                }
            }
            Event<String> saveArticleCollectionDraftError = uiModel.saveArticleCollectionDraftError;
            if (saveArticleCollectionDraftError != null && !saveArticleCollectionDraftError.hasBeenHandled && (message = saveArticleCollectionDraftError.getContentIfNotHandled()) != null) {
                articlePageListActivity.hideLoading();
                ToastUtils.showToast(articlePageListActivity, message);
            }
            Event<Unit> publishArticleCollectionSuccess = uiModel.publishArticleCollectionSuccess;
            if (publishArticleCollectionSuccess != null && !publishArticleCollectionSuccess.hasBeenHandled) {
                Unit content2 = publishArticleCollectionSuccess.getContentIfNotHandled();
                // Publish success marks the collection edited, shows a fixed success toast and
                // leaves the screen through onBackPressed.
                if (content2 != null) {
                    articlePageListActivity.hideLoading();
                    articlePageListActivity.edited = true;
                    ToastUtils.showToast(articlePageListActivity, "文集发布成功");
                    articlePageListActivity.onBackPressed();
                }
            }
            Event<? extends Result2.Error> publishArticleCollectionError = uiModel.publishArticleCollectionError;
            if (publishArticleCollectionError != null && !publishArticleCollectionError.hasBeenHandled) {
                Result2.Error content3 = publishArticleCollectionError.getContentIfNotHandled();
                if (content3 != null) {
                    articlePageListActivity.hideLoading();
                    // Publish errors are not toasted here; their code and errorMessage are passed
                    // to showChargeTipDialog instead.
                    ChargeDialogHelper.INSTANCE.showChargeTipDialog(articlePageListActivity, content3.code, content3.errorMessage);
                }
            }
            unit = Unit.INSTANCE;
        }
        return unit;
    }
}
