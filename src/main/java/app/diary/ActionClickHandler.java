/*
 * Dispatches clicks for several screens through one listener type. The constructor stores a kind
 * number and a target object, and onClick casts the target to match that kind. Kind 0 toggles the
 * diary editor's hide mode and redraws its icon and label. Kind 1 opens a user's personal home.
 * Every other kind runs the main activity's base-config check and cancels its countdown timer.
 * Callers must pair each kind with the matching target type, or the cast throws ClassCastException
 * when the view is clicked.
 */
package app.diary;

import android.os.CountDownTimer;
import android.view.View;
import app.navigation.RouteNavigator;
import app.ui.binding.FragmentEditDiaryBinding;
import app.util.EditTextUtils;
import com.zhy.qianyan.core.data.model.User;
import com.zhy.qianyan.ui.main.MainActivity;
import com.zhy.qianyan.view.CommonListUserDescView;
import kotlin.jvm.internal.Intrinsics;

public final class ActionClickHandler implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Only 0 and 1 have their own branches, and any other value
     * falls through to the main-activity branch.
     */
    public final int kind;
    /**
     * Cast in onClick to EditDiaryFragment, User or MainActivity, depending on kind.
     */
    public final Object target;

    @Override
    public final void onClick(View view) {
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                EditDiaryFragment editDiaryFragment = (EditDiaryFragment) obj;
                FragmentEditDiaryBinding fragmentEditDiaryBinding = editDiaryFragment.binding;
                Intrinsics.checkNotNull(fragmentEditDiaryBinding);
                // Hides the keyboard for the content input first. Every binding read here is
                // checked non-null, so a click that arrives after the fragment's view is gone
                // throws.
                EditTextUtils.hideKeyboard(fragmentEditDiaryBinding.contentInput);
                // The flag lives on the view model and is flipped in place. The icon and text
                // below are chosen from the new value: for example, false becomes true and the
                // first resource pair is shown.
                editDiaryFragment.getViewModel().hideMode = !editDiaryFragment.getViewModel().hideMode;
                if (editDiaryFragment.getViewModel().hideMode) {
                    FragmentEditDiaryBinding fragmentEditDiaryBinding2 = editDiaryFragment.binding;
                    Intrinsics.checkNotNull(fragmentEditDiaryBinding2);
                    fragmentEditDiaryBinding2.hideModeIcon.setImageResource(2131231395);
                    FragmentEditDiaryBinding fragmentEditDiaryBinding3 = editDiaryFragment.binding;
                    Intrinsics.checkNotNull(fragmentEditDiaryBinding3);
                    String string = editDiaryFragment.getString(2131952069);
                    fragmentEditDiaryBinding3.hideModeText.setText(string);
                    return;
                }
                FragmentEditDiaryBinding fragmentEditDiaryBinding4 = editDiaryFragment.binding;
                Intrinsics.checkNotNull(fragmentEditDiaryBinding4);
                fragmentEditDiaryBinding4.hideModeIcon.setImageResource(2131231422);
                FragmentEditDiaryBinding fragmentEditDiaryBinding5 = editDiaryFragment.binding;
                Intrinsics.checkNotNull(fragmentEditDiaryBinding5);
                String string2 = editDiaryFragment.getString(2131952068);
                fragmentEditDiaryBinding5.hideModeText.setText(string2);
                return;
            case 1:
                RouteNavigator.INSTANCE.openPersonalHome(((User) obj).getUserId(), null);
                return;
            default:
                MainActivity mainActivity = (MainActivity) obj;
                MainActivity.checkBaseConfig(mainActivity);
                // A null timer leaves nothing to cancel, so the click ends there.
                CountDownTimer countDownTimer = mainActivity.getCountDownTimer();
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    return;
                }
                return;
        }
    }

    public ActionClickHandler(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }
}
