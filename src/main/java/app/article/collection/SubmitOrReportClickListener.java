/*
 * Shares one click handler between the collection editor's submit button and a report action in a
 * user dialog, selected by type. Type 0 validates the form in a fixed order and stops at the first
 * gap, showing a toast for most gaps. It then launches either the edit coroutine or the create
 * coroutine in the view model scope, depending on isEditMode. Any other type asks for confirmation
 * before ReportOrUserInfoAction type 0 runs on the fragment.
 */
package app.article.collection;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.zhy.qianyan.core.data.model.ArticleInfo;
import com.zhy.qianyan.core.data.model.ArticleTag;
import com.zhy.qianyan.ui.found.article.EditArticleCollectionActivity;
import app.ui.binding.EditArticleCollectionBinding;
import app.chat.sticker.ReportOrUserInfoAction;
import app.chat.sticker.UserActionDialogFragment;
import app.dialog2.AlertDialogBuilder;
import app.signing.DensityUtils;
import app.toast.ToastUtils;
import club.ui.ScrapUtil;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class SubmitOrReportClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public SubmitOrReportClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        Object activity = target;
        switch (type) {
            case 0: {
                EditArticleCollectionActivity this$0 = (EditArticleCollectionActivity) activity;
                EditArticleCollectionBinding mBinding = this$0.mBinding;
                if (mBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    throw null;
                }
                // The name is trimmed first, so input made only of spaces counts as empty and gets
                // the missing-name toast.
                String articleCollectionName = ScrapUtil.getTrimmedText(mBinding.nameInput);
                if (articleCollectionName.length() == 0) {
                    ToastUtils.showToast(this$0, "请记得创建文集名称~");
                    return;
                }
                EditArticleCollectionBinding mBinding2 = this$0.mBinding;
                if (mBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    throw null;
                }
                String articleCollectionDescription = ScrapUtil.getTrimmedText(mBinding2.descriptionInput);
                if (articleCollectionDescription.length() == 0) {
                    ToastUtils.showToast(this$0, "请记得创建文集描述~");
                    return;
                } else if (this$0.getCoverUrl().length() == 0) {
                    ToastUtils.showToast(this$0, "请记得上传文集列表封面~");
                    return;
                } else if (this$0.getPayNum() == -1) {
                    ToastUtils.showToast(this$0, "请记得设置付费价格~");
                    return;
                } else if (this$0.getSelectedTag() == null) {
                    return;
                } else {
                    boolean isEditMode = this$0.isEditMode();
                    MineArticleCollectionViewModel viewModel = this$0.getViewModel();
                    if (isEditMode) {
                        ArticleInfo articleInfo = this$0.getArticleInfo();
                        // Edit mode also needs the loaded collection info for its id; without it
                        // the click does nothing.
                        if (articleInfo == null) {
                            return;
                        }
                        MineArticleCollectionViewModel value = viewModel;
                        int collId = articleInfo.getCollId();
                        String str = this$0.getCoverUrl();
                        ArticleTag articleTag = this$0.getSelectedTag();
                        Intrinsics.checkNotNull(articleTag);
                        int tagId = articleTag.getTagId();
                        // articleTemplate holds the pay type and articleId holds the pay amount,
                        // and both go to the coroutine in those positions.
                        int articleTemplate = this$0.getPayType();
                        int articleId = this$0.getPayNum();
                        Intrinsics.checkNotNullParameter(str, "coverUrl");
                        // The trimmed name and description are sent, not the raw input text.
                        BuildersKt.launch(ViewModelKt.getViewModelScope(value), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> EditArticleCollectionCoroutineKt.editArticleCollectionCoroutine(value, str, collId, articleCollectionName, articleCollectionDescription, tagId, articleTemplate, articleId, continuation));
                        return;
                    }
                    MineArticleCollectionViewModel value2 = viewModel;
                    String str2 = this$0.getCoverUrl();
                    ArticleTag articleTag2 = this$0.getSelectedTag();
                    Intrinsics.checkNotNull(articleTag2);
                    int tagId2 = articleTag2.getTagId();
                    int articleTemplate2 = this$0.getPayType();
                    int articleId2 = this$0.getPayNum();
                    Intrinsics.checkNotNullParameter(str2, "coverUrl");
                    // Create mode sends the same fields minus the collection id.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(value2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> CreateArticleCollectionCoroutineKt.createArticleCollectionCoroutine(value2, str2, articleCollectionName, articleCollectionDescription, tagId2, articleTemplate2, articleId2, continuation));
                    return;
                }
            }
            default: {
                Fragment fragment = (UserActionDialogFragment) activity;
                Context requireContext = fragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");
                AlertDialogBuilder builder = new AlertDialogBuilder(requireContext);
                builder.setMessage(DensityUtils.createHighlightSpan(3, 5, "确定要举报此人？", ""));
                // Only the positive button triggers the report.
                builder.positiveListener = new ReportOrUserInfoAction(0, fragment);
                builder.show();
                return;
            }
        }
    }
}
