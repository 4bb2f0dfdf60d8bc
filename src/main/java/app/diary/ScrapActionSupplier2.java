package app.diary;

import androidx.fragment.app.FragmentActivity;

import app.flags.ChargeDialogHelper;
import app.scrap.ScrapBrushAdapter;
import app.scrap.ScrapBrushPagerFragment;
import com.zhy.qianyan.ui.scrap.ScrapBookDetailActivity;

/**
 * Kind 0 opens the charge dialog from the diary editor, kind 1 refreshes the brush adapter, and
 * any other kind refreshes the scrapbook detail adapter.
 */
public final class ScrapActionSupplier2 implements Bb.a_2 {
    public final int kind;
    public final Object target;

    public ScrapActionSupplier2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // Bb.a_2
    public final Object c() {
        switch (this.kind) {
            case 0:
                ChargeDialogHelper chargeDialogHelper = ChargeDialogHelper.INSTANCE;
                // requireActivity throws if the fragment is not attached, so this kind must only
                // run while the editor is attached.
                FragmentActivity requireActivity = ((EditDiaryFragment) this.target).requireActivity();
                Cb.n_2.e(requireActivity, "requireActivity(...)");
                // Called on the class itself, unlike the other call sites, and with the string "4"
                // as the third argument.
                ChargeDialogHelper.showChargeDialog(requireActivity, false, "4", 2);
                return nb.s_2.a;
            case 1:
                ((ScrapBrushAdapter) ((ScrapBrushPagerFragment) this.target).adapterLazy.getValue()).d();
                return nb.s_2.a;
            default:
                ((ScrapBookDetailActivity) this.target).getAdapter().d();
                return nb.s_2.a;
        }
    }
}
