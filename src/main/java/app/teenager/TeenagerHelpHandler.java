/*
 * Callback whose kind picks the action: 0 opens the help-and-feedback route through DRouter, any
 * other value does nothing, and both paths return Unit.
 */
package app.teenager;

import com.zhy.qianyan.ui.teenager.TeenagerModePasswordActivity;

import com.didi.drouter.api.DRouter;
import com.didi.drouter.router.Request;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TeenagerHelpHandler implements Function0 {
  public final int kind;

  public TeenagerHelpHandler(int kind) {
    this.kind = kind;
  }

  @Override
  public Object invoke() {
    switch (this.kind) {
      case 0:
        int defaultValue = TeenagerModePasswordActivity.DEFAULT_VALUE;
        // Started with no context and no result callback, so nothing comes back to this handler.
        DRouter.build("qianyan://app/app/help_and_feedback").start(null, null);
        return Unit.INSTANCE;
      default:
        return Unit.INSTANCE;
    }
  }
}
