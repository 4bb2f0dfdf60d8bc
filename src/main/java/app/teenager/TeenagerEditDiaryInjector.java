/*
 * When the activity's context becomes available, the activity's injected flag is checked and set,
 * then injectTeenagerModeEditDiaryActivity is called on its generated ActivityComponent.
 */
package app.teenager;


import app.di.ActivityComponent;
import com.zhy.qianyan.ui.teenager.Hilt_TeenagerModeEditDiaryActivity;
import com.zhy.qianyan.ui.teenager.TeenagerModeEditDiaryActivity;
import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * 青春模式 - 编辑日记页面 Hilt 注入实现（lambda）
 */
public final class TeenagerEditDiaryInjector implements OnContextAvailableListener {

  /**
   * The activity whose injected field is read and written here.
   */
  public final Hilt_TeenagerModeEditDiaryActivity owner;

  public TeenagerEditDiaryInjector(Hilt_TeenagerModeEditDiaryActivity owner) {
    this.owner = owner;
  }

  @Override
  public void onContextAvailable(Context activity) {
    Hilt_TeenagerModeEditDiaryActivity me = owner;
    // The flag is set before injecting, so a second callback, even one arriving during injection,
    // skips it.
    if (!me.injected) {
      me.injected = true;
      ((ActivityComponent) me.generatedComponent())
          .injectTeenagerModeEditDiaryActivity((TeenagerModeEditDiaryActivity) me);
    }
  }
}
