package app.article.collection;

import android.view.View;

import app.account3.ModifyPasswordCoroutine;
import app.account3.ModifyPasswordViewModel;
import app.crop.CropImageTask;
import app.ui.binding.ModifyPasswordBinding;
import app.ui.binding.EditScrapBinding;
import app.ui.binding.ScrapCanvasBinding;

import com.zhy.qianyan.ui.base.BaseActivity;
import com.zhy.qianyan.ui.found.article.ArticleAllTagActivity;
import com.zhy.qianyan.ui.scrap.EditScrapActivity;
import com.zhy.qianyan.ui.setting.account.ModifyPasswordActivity;
import com.zhy.qianyan.view.cropper.ImageCropActivity;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * One click handler shared by several activities; kind picks the action, and the activity must be
 * the type that branch casts to.
 */
public final class ActivityActionClickListener implements View.OnClickListener {

    public final BaseActivity activity;

    public final int kind;

    public ActivityActionClickListener(BaseActivity activity,
                                       int kind) {

        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        BaseActivity current = this.activity;
        switch (this.kind) {
            // Launches the tag loading coroutine in the view model's scope, so the work belongs to
            // the view model rather than this click.
            case 0: {
                ArticleAllTagActivity tagActivity = (ArticleAllTagActivity) current;
                ArticleAllTagViewModel viewModel = (ArticleAllTagViewModel) tagActivity.viewModelLazy.getValue();
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ArticleAllTagCoroutine(viewModel, null));
                return;
            }
            case 1: {
                // prepareCrop runs before the crop task is queued.
                ImageCropActivity cropActivity = (ImageCropActivity) current;
                cropActivity.prepareCrop();
                LifecycleOwnerKt.getLifecycleScope(cropActivity).launchWhenStarted(new CropImageTask(cropActivity, null));
                return;
            }
            // Closes every open panel before the canvas is reset and the menu collapsed. A missing
            // binding ends the branch with an exception.
            case 2: {
                EditScrapActivity scrapActivity = (EditScrapActivity) current;
                EditScrapBinding binding = scrapActivity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    throw null;
                }

                // Zero is View.VISIBLE. Hiding the bottom panel also turns brush touches off and
                // gives touch back to the canvas controller.
                if (binding.bottomPanel.getVisibility() == 0) {
                    EditScrapBinding binding2 = scrapActivity.binding;
                    if (binding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                        throw null;
                    }

                    binding2.bottomPanel.hide();
                    ScrapCanvasBinding binding1 = scrapActivity.getCanvasController().canvasBinding;
                    Intrinsics.checkNotNull(binding1);
                    binding1.brushView.setTouchEvent(false);
                    scrapActivity.getCanvasController().setTouchEnabled(true);
                }

                EditScrapBinding binding3 = scrapActivity.binding;
                if (binding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    throw null;
                }

                if (binding3.sidePanel.getVisibility() == 0) {
                    EditScrapBinding binding4 = scrapActivity.binding;
                    if (binding4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                        throw null;
                    }

                    binding4.sidePanel.hide();
                }

                EditScrapBinding binding5 = scrapActivity.binding;
                if (binding5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    throw null;
                }

                if (binding5.colorPanel.getVisibility() == 0) {
                    EditScrapBinding binding6 = scrapActivity.binding;
                    if (binding6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                        throw null;
                    }

                    // Eight is View.GONE.
                    binding6.colorPanel.setVisibility(8);
                }

                scrapActivity.getCanvasController().reset();
                EditScrapBinding binding7 = scrapActivity.binding;
                if (binding7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    throw null;
                }

                binding7.menuView.collapse();
                scrapActivity.selectPage(-1);
                // The pager moves back one page only when pageIndex is not 0. With pageIndex 3 it
                // scrolls smoothly to item 2; with pageIndex 0 it stays put.
                int previousIndex = scrapActivity.pageIndex - 1;
                if (previousIndex != -1) {
                    EditScrapBinding binding8 = scrapActivity.binding;
                    if (binding8 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                        throw null;
                    }

                    binding8.pager.setCurrentItem(previousIndex, true);
                }

                return;
            }
            // Any kind other than 0, 1 or 2 lands here and casts to ModifyPasswordActivity.
            default: {
                ModifyPasswordActivity passwordActivity = (ModifyPasswordActivity) current;
                passwordActivity.validate();
                ModifyPasswordBinding passwordBinding = passwordActivity.binding;
                if (passwordBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    throw null;
                }

                // The password text is read once, after validate, and that value is handed to the
                // coroutine.
                String password = passwordBinding.passwordInput.getText().toString();
                ModifyPasswordViewModel viewModel = passwordActivity.getViewModel();
                Intrinsics.checkNotNullParameter(password, "password");
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ModifyPasswordCoroutine(viewModel, password, null));
                return;
            }
        }
    }
}
