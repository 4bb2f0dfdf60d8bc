/*
 * Runs one of three actions by kind. Kind 0 shows showMireRenDialog from an EditDiaryFragment's
 * activity with the extra argument "4", kind 1 retries a ScrapBrushPagerFragment's adapter, and
 * any other kind retries a ScrapBookDetailActivity's adapter.
 */
package app.diary;

import androidx.fragment.app.FragmentActivity;

import app.flags.ChargeDialogHelper;
import app.scrap.ScrapBrushPagerFragment;
import com.zhy.qianyan.ui.scrap.ScrapBookDetailActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ScrapActionSupplier2 implements Function0 {
    public final int kind;
    public final Object target;

    public ScrapActionSupplier2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // requireActivity throws when the fragment has no host, so kind 0 must only run
                // while the fragment is attached.
                FragmentActivity requireActivity = ((EditDiaryFragment) this.target).requireActivity();
                Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity(...)");
                ChargeDialogHelper.INSTANCE.showMireRenDialog(requireActivity, false, "4");
                return Unit.INSTANCE;
            // adapterLazy's getValue builds the adapter if it does not exist yet, so the retry
            // always has an adapter to act on.
            case 1:
                ((ScrapBrushPagerFragment) this.target).adapterLazy.getValue().retry();
                return Unit.INSTANCE;
            default:
                ((ScrapBookDetailActivity) this.target).getAdapter().retry();
                return Unit.INSTANCE;
        }
    }
}
