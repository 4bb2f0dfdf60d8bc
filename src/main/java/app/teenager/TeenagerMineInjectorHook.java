package app.teenager;

import androidx.activity.ComponentActivity;

import com.zhy.qianyan.ui.teenager.Hilt_TeenagerModeMineActivity;
import com.zhy.qianyan.ui.teenager.TeenagerModeMineActivity;
import androidx.activity.contextaware.OnContextAvailableListener;

public final class TeenagerMineInjectorHook implements OnContextAvailableListener {
  public final Hilt_TeenagerModeMineActivity owner;

  public TeenagerMineInjectorHook(Hilt_TeenagerModeMineActivity owner) {
    this.owner = owner;
  }

  @Override
  public void a(ComponentActivity context) {
    Hilt_TeenagerModeMineActivity hiltActivity = this.owner;
    // The injected flag ensures injectMine runs at most once for this activity instance.
    if (!hiltActivity.injected) {
      hiltActivity.injected = true;
      ((TeenagerMineInjector) hiltActivity.d()).injectMine((TeenagerModeMineActivity) hiltActivity);
    }
  }
}
