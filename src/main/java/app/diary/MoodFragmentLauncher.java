/*
 * Zero-argument action chosen by kind. For an EditDiaryFragment it puts a new
 * SliderPreviewFragment into the editor's panel container under the tag "MoodFragment". For a
 * BagRecordFragment it returns the "user_id" argument. The target must be the type that its kind
 * casts to.
 */
package app.diary;

import android.os.BaseBundle;

import androidx.fragment.app.FragmentManager;

import app.bag.BagRecordFragment;
import app.paging2.PermissionFragment;
import app.ui.binding.FragmentEditDiaryBinding;
import com.zhy.qianyan.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class MoodFragmentLauncher implements Function0 {
    public final int kind;
    public final PermissionFragment target;

    public MoodFragmentLauncher(PermissionFragment permissionFragment, int i) {
        this.kind = i;
        this.target = permissionFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                SliderPreviewFragment sliderPreviewFragment = new SliderPreviewFragment();
                FragmentEditDiaryBinding fragmentEditorBinding = ((EditDiaryFragment) this.target).binding;
                Intrinsics.checkNotNull(fragmentEditorBinding);
                // The mood button icon is set before the panel swap, and the binding must still
                // exist or checkNotNull throws.
                fragmentEditorBinding.moodButton.setImageResource(R.drawable.guide_ic_mood);
                FragmentManager childFragmentManager = ((EditDiaryFragment) this.target).getChildFragmentManager();
                childFragmentManager.beginTransaction()
                        .replace(R.id.panel_container, sliderPreviewFragment, "MoodFragment")
                        .commitAllowingStateLoss();
                return Unit.INSTANCE;
            default:
                BaseBundle arguments = ((BagRecordFragment) this.target).getArguments();
                if (arguments != null) {
                    return Integer.valueOf(arguments.getInt("user_id", 0));
                }
                // With no arguments bundle the user id is 0, the same default used for a missing
                // key.
                return 0;
        }
    }
}
