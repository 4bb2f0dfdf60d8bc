/*
 * Zero-argument action chosen by kind. For an EditDiaryFragment it opens a VoiceFragment for the
 * recorded voice in the editor's panel. For a FriendListFragment it returns whether section
 * headers show. For a BagRecordFragment it returns the "type" argument. The target must be the
 * type that its kind casts to.
 */
package app.diary;

import android.os.BaseBundle;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import app.bag.BagRecordFragment;
import app.paging2.PermissionFragment;
import app.ui.binding.FragmentEditDiaryBinding;
import com.zhy.qianyan.R;
import com.zhy.qianyan.ui.message.FriendListFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class VoiceFragmentLauncher implements Function0 {
    public final int kind;
    public final PermissionFragment target;

    public VoiceFragmentLauncher(PermissionFragment permissionFragment, int i) {
        this.kind = i;
        this.target = permissionFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                String url = ((EditDiaryFragment) this.target).getViewModel().getVoicePath();
                long j = ((EditDiaryFragment) this.target).getViewModel().getVoiceTimestamp();
                // The voice path must be non-null; a null value throws NullPointerException before
                // any fragment is built.
                Intrinsics.checkNotNullParameter(url, "url");
                VoiceFragment voiceFragment = new VoiceFragment();
                Bundle bundle = new Bundle();
                bundle.putString("url", url);
                // The view model's timestamp goes in under the "duration" key and the path under
                // "url".
                bundle.putLong("duration", j);
                voiceFragment.setArguments(bundle);
                FragmentEditDiaryBinding fragmentEditorBinding = ((EditDiaryFragment) this.target).binding;
                Intrinsics.checkNotNull(fragmentEditorBinding);
                // The voice button icon is set before the swap, and the binding must still exist
                // or checkNotNull throws.
                fragmentEditorBinding.voiceButton.setImageResource(R.drawable.guide_ic_voice);
                FragmentManager childFragmentManager = ((EditDiaryFragment) this.target).getChildFragmentManager();
                // Replacing the container's content removes any panel already shown there;
                // commitAllowingStateLoss lets this run after state is saved, though the change
                // can then be lost on restore.
                childFragmentManager.beginTransaction().replace(R.id.panel_container, voiceFragment, "VoiceFragment").commitAllowingStateLoss();
                return Unit.INSTANCE;
            case 1:
                Bundle arguments = ((FriendListFragment) this.target).getArguments();
                if (arguments != null) {
                    // Headers default to shown both when the key is absent and when there is no
                    // bundle at all.
                    return Boolean.valueOf(arguments.getBoolean("show_section_header", true));
                }
                return Boolean.TRUE;
            default:
                BaseBundle arguments2 = ((BagRecordFragment) this.target).getArguments();
                if (arguments2 != null) {
                    return Integer.valueOf(arguments2.getInt("type", 0));
                }
                // A missing bundle or a missing key gives type 0.
                return 0;
        }
    }
}
