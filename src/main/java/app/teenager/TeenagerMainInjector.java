/*
 * Single-method interface taking a TeenagerModeMainActivity; the implementations decide what
 * injectMain does.
 */
package app.teenager;

import com.zhy.qianyan.ui.teenager.TeenagerModeMainActivity;

public interface TeenagerMainInjector {
  void injectMain(TeenagerModeMainActivity activity);
}
