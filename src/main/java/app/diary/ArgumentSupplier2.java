/*
 * Supplies one of six values or actions, chosen by kind. It reads fragment arguments lazily, looks
 * up a system service, or triggers a side effect on the diary editor or main activity. The
 * argument reads fall back to 0 or null when the fragment has no arguments bundle, so a missing
 * bundle never throws here.
 */
package app.diary;

import android.content.Context;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;
import androidx.fragment.app.Fragment;
import app.chat.sticker.ShareDialog;
import com.zhy.qianyan.ui.found.article.ArticleListFragment;
import com.zhy.qianyan.ui.main.MainActivity;
import com.zhy.qianyan.utils.share.ShareSimpleInfo;
import com.zhy.qianyan.view.CommonSearchView;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ArgumentSupplier2 implements Function0 {
    public final int kind;
    public final Object target;

    public ArgumentSupplier2(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                EditDiaryFragment editDiaryFragment = (EditDiaryFragment) this.target;
                // The launched job is not kept, so it cannot be cancelled from here. The location
                // permissions are asked for once per editor.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(editDiaryFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> editDiaryFragment.mHasShowPermissionDialog ? Unit.INSTANCE : new FragmentValueSupplier(editDiaryFragment, 0).invoke());
                return Unit.INSTANCE;
            case 1:
                // Returns null when the context does not provide this service.
                return ContextCompat.getSystemService((Context) this.target, InputMethodManager.class);
            case 2:
                Bundle arguments = ((ArticleListFragment) this.target).getArguments();
                if (arguments != null) {
                    // A bundle without "mode" also gives 0, the same as having no bundle.
                    return Integer.valueOf(arguments.getInt("mode"));
                }
                return 0;
            case 3:
                ((MainActivity) this.target).showAgreementDialog();
                return Unit.INSTANCE;
            case 4:
                Bundle arguments2 = ((ShareDialog) this.target).getArguments();
                if (arguments2 != null) {
                    // Null when the bundle lacks "share_info".
                    return (ShareSimpleInfo) arguments2.getParcelable("share_info");
                }
                return null;
            default:
                // Default kind. The target only needs to be a Fragment, and a missing "talk_id"
                // gives 0.
                Bundle arguments3 = ((Fragment) this.target).getArguments();
                if (arguments3 != null) {
                    return Integer.valueOf(arguments3.getInt("talk_id", 0));
                }
                return 0;
        }
    }
}
