package app.teenager;

import android.view.View;

import com.zhy.qianyan.ui.teenager.TeenagerModeMainActivity;

import app.navigation.RouteNavigator;

/**
 * Click handler that returns to the home route, passing true to navigateHome.
 */
public final class TeenagerModeSwitchClickListener implements View.OnClickListener {
  @Override
  public void onClick(View view) {
    int initialPage = TeenagerModeMainActivity.initialPage;
    RouteNavigator.navigateHome(true);
  }
}
