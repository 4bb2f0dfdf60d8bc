/*
 * Observer for the teen "mine" screen's SettingUiModel. A null state is ignored, a progress flag
 * shows the loading indicator, an unhandled logout event finishes the logout and opens login, and
 * an unhandled list of mode entries can turn on the red dot. Each part is checked on its own, so
 * one state can trigger several of these actions.
 */
package app.teenager;

import android.view.View;
import app.event.Event;
import app.navigation.RouteNavigator;
import app.ui.binding.ActivityTeenagerModeMineBinding;
import app.setting.SettingUiModel;

import com.zhy.qianyan.core.data.model.ModeInfo;
import com.zhy.qianyan.ui.teenager.TeenagerModeMineActivity;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class TeenagerMineResultHandler implements Function1 {
  public final TeenagerModeMineActivity activity;

  public TeenagerMineResultHandler(TeenagerModeMineActivity activity) {
    this.activity = activity;
  }

  @Override
  public Object invoke(Object it) {
    SettingUiModel state = (SettingUiModel) it;
    int defaultValue = TeenagerModeMineActivity.DEFAULT_VALUE;
    if (state == null) {
      return Unit.INSTANCE;
    } else {
      // A true flag only shows loading; nothing here hides it when the flag is false.
      if (state.showProgress) {
        this.activity.showLoading();
      }

      Event logoutSuccess = state.logoutSuccess;
      // Only events not yet marked handled are acted on, and null content also skips the logout.
      if (logoutSuccess != null && !logoutSuccess.hasBeenHandled && (Unit) logoutSuccess.getContentIfNotHandled() != null) {
        this.activity.onLogoutSuccess();
        // onLogoutSuccess runs before the login route is opened.
        RouteNavigator.loginIgnoringResult();
      }

      Event msgUnReadResponse = state.msgUnReadResponse;
      if (msgUnReadResponse != null && !msgUnReadResponse.hasBeenHandled) {
        List modes = (List) msgUnReadResponse.getContentIfNotHandled();
        if (modes != null) {
          // Show the red dot if any mode 2 or 3 entry has one.
          for (Object mode : modes) {
            ModeInfo info = (ModeInfo) mode;
            // Mode 3 with redDot 1 matches; mode 2 with redDot 0, or mode 1 with redDot 1, does
            // not.
            if (info.getMode() == 3 && info.getRedDot() == 1 || info.getMode() == 2 && info.getRedDot() == 1) {
              ActivityTeenagerModeMineBinding binding = this.activity.binding;
              // An unset binding throws the uninitialized-property exception naming mBinding
              // instead of a plain NullPointerException.
              if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                throw null;
              }
              binding.redDot.setVisibility(View.VISIBLE);
              // Stops at the first match; nothing here hides the dot when no entry matches.
              break;
            }
          }
        }
      }

      return Unit.INSTANCE;
    }
  }
}
