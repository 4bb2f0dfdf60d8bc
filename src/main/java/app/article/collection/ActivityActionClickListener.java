package app.article.collection;

import android.view.View;

import app.account3.ModifyPasswordViewModel;
import app.crop.CropImageTaskKt;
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
                tagActivity.getViewModel().getArticleTagList();
                return;
            }
            case 1: {
                // The progress shows before the crop task is queued.
                ImageCropActivity cropActivity = (ImageCropActivity) current;
                cropActivity.showLoading();
                LifecycleOwnerKt.getLifecycleScope(cropActivity).launchWhenStarted((scope, continuation) -> CropImageTaskKt.cropImageTask(cropActivity, continuation));
                return;
            }
            case 2: {
                // Written against another scrap editor's panels and canvas controller, which this
                // editor lacks; nothing builds this kind.
                return;
            }
            default: {
                // Written against another build of the password screen (validate, binding), which
                // this screen lacks; nothing builds this kind.
                return;
            }
        }
    }
}
