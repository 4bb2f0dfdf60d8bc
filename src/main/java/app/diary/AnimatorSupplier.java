/*
 * Bundles three unrelated no-argument callbacks behind one Function0, choosing the branch by kind
 * and casting target to the type that branch expects, so kind and target must be paired when
 * constructed. Kind 0 starts work for an EditorFragment and closes its input UI, kind 1 calls d()
 * on an ArticlePageListActivity's page adapter, and any other kind builds a slide-in animator for
 * a ScrapBrushToolsView.
 */
package app.diary;

import android.animation.ObjectAnimator;

import app.ui.binding.EditorBinding;

import com.zhy.qianyan.ui.found.article.ArticlePageListActivity;
import com.zhy.qianyan.view.scrap.panel.brush.ScrapBrushToolsView;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class AnimatorSupplier implements Function0 {
    public final int kind;
    public final Object target;

    public AnimatorSupplier(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                EditorFragment editorFragment = (EditorFragment) obj;
                // The coroutine is only launched here, tied to the fragment's lifecycle scope; the
                // panel hiding below runs right away without waiting for it.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(editorFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PermissionFlagContinuation(editorFragment, null));
                EditorBinding editorBinding = editorFragment.binding;
                // Throws instead of continuing when the fragment's binding is null.
                Intrinsics.checkNotNull(editorBinding);
                editorBinding.inputPanel.hide();
                EditorFragment.clearVoiceFragment(editorFragment);
                return Unit.INSTANCE;
            case 1:
                ((ArticlePageListActivity) obj).getPageAdapter().d();
                return Unit.INSTANCE;
            default:
                ScrapBrushToolsView scrapBrushToolsView = (ScrapBrushToolsView) obj;
                // The animator is returned unstarted so the caller decides when to run it; it
                // moves the root's translationY from toolSize to 0 over 300 ms, so a toolSize of
                // 120 slides the panel up 120 px.
                return ObjectAnimator.ofFloat(scrapBrushToolsView.binding.root, "translationY", scrapBrushToolsView.toolSize, 0.0f).setDuration(300L);
        }
    }
}
