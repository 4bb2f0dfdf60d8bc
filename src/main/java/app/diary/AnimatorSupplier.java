package app.diary;

import android.animation.ObjectAnimator;

import app.ui.binding.EditorBinding;

import com.zhy.qianyan.ui.found.article.ArticlePageListActivity;
import com.zhy.qianyan.view.scrap.panel.brush.ScrapBrushToolsView;

/**
 * Runs an action or builds an animator, depending on kind. Target must be an EditorFragment or
 * ArticlePageListActivity for kinds 0 and 1, and a ScrapBrushToolsView for any other value.
 */
public final class AnimatorSupplier implements Bb.a_2 {
    public final int kind;
    public final Object target;

    public AnimatorSupplier(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object c() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                EditorFragment editorFragment = (EditorFragment) obj;
                Wc.e_2.b(Wc.o0_2.e(editorFragment), null, null, new PermissionFlagContinuation(editorFragment, null), 3);
                EditorBinding editorBinding = editorFragment.binding;
                // The binding must still exist here, so this runs only while the fragment view is
                // alive.
                Cb.n_2.c(editorBinding);
                editorBinding.inputPanel.hide();
                EditorFragment.clearVoiceFragment(editorFragment);
                return nb.s_2.a;
            case 1:
                ((ArticlePageListActivity) obj).getPageAdapter().d();
                return nb.s_2.a;
            default:
                ScrapBrushToolsView scrapBrushToolsView = (ScrapBrushToolsView) obj;
                // Slides the tools view from toolSize down to 0 over 300 ms. The caller must start
                // the animator.
                return ObjectAnimator.ofFloat(scrapBrushToolsView.binding.root, "translationY", scrapBrushToolsView.toolSize, 0.0f).setDuration(300L);
        }
    }
}
