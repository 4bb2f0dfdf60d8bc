/*
 * Zero-argument callback whose action depends on kind: 0 returns a new TeenagerMainPagerAdapter
 * for the activity, and any other value shows ChargeDialogHelper's dialog and returns Unit.
 */
package app.teenager;

import androidx.fragment.app.FragmentActivity;

import com.zhy.qianyan.ui.teenager.TeenagerModeMainActivity;

import app.flags.ChargeDialogHelper;
import app.teenager.adapter.TeenagerMainPagerAdapter;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TeenagerActivityHandler implements Function0 {
  public final FragmentActivity activity;
  public final int kind;

  public TeenagerActivityHandler(FragmentActivity activity, int kind) {
    this.kind = kind;
    this.activity = activity;
  }

  @Override
  public Object invoke() {
    FragmentActivity activity = this.activity;
    switch (this.kind) {
      case 0:
        int initialPage = TeenagerModeMainActivity.initialPage;
        // The activity must be a TeenagerModeMainActivity, or this cast throws ClassCastException.
        return new TeenagerMainPagerAdapter((TeenagerModeMainActivity) activity);
      default:
        ChargeDialogHelper helper = ChargeDialogHelper.INSTANCE;
        // Passes false and a null third argument, and no result from the dialog is returned.
        helper.showMireRenDialog(activity, false, null);
        return Unit.INSTANCE;
    }
  }
}
