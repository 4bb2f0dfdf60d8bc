/*
 * Supplies two actions for fragments, picked by kind. Kind 0 reads the user name from a dialog's
 * arguments. Any other kind starts a login from a diary edit fragment's activity and reacts to its
 * result.
 */
package app.dialog2;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.navigation.RouteNavigator;

import app.teenager.DiaryEditFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ModeSwitchAction implements Function0 {
  public final int kind;
  public final Fragment host;

  public ModeSwitchAction(Fragment host, int kind) {
    this.kind = kind;
    this.host = host;
  }

  @Override
  public final Object invoke() {
    switch (this.kind) {
      case 0:
        FocusThenChatDialog dialog = (FocusThenChatDialog) this.host;
        Bundle args = dialog.getArguments();
        if (args != null) {
          String user = args.getString("user_name");
          if (user != null) return user;
        }
        // Missing arguments and a missing user_name key both yield an empty string, never null.
        return "";
      default:
        DiaryEditFragment fragment = (DiaryEditFragment) this.host;
        fragment.getClass();
        RouteNavigator nav = RouteNavigator.INSTANCE;
        // requireActivity throws if the fragment is not attached, so this must run while the
        // fragment has an activity.
        FragmentActivity activity = fragment.requireActivity();
        nav.getClass();
        // Once signed in (RESULT_OK), the mode that needed the account is taken again.
        nav.loginForResult(activity, (resultCode, data) -> {
          // Any other result code leaves the toolbar as it was.
          if (resultCode == Activity.RESULT_OK) fragment.updateToolbarIcons(3);
          return Unit.INSTANCE;
        });
        return Unit.INSTANCE;
    }
  }
}
