package app.teenager;

import android.view.View;

import com.zhy.qianyan.ui.teenager.TeenagerModeMainActivity;

import app.navigation.RouteNavigator;

/**
 * Opens the teen-mode settings from the teen home, with teen mode marked as on.
 */
public final class TeenagerModeSwitchClickListener implements View.OnClickListener {
  @Override
  public void onClick(View view) {
    int initialPage = TeenagerModeMainActivity.initialPage;
    RouteNavigator.INSTANCE.setTeenagerModeEnabled(true);
  }
}
