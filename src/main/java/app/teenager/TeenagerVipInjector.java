/*
 * Single-method interface taking a TeenagerModeVipActivity; the implementations decide what
 * injectVip does.
 */
package app.teenager;

import com.zhy.qianyan.ui.teenager.TeenagerModeVipActivity;

public interface TeenagerVipInjector {
  void injectVip(TeenagerModeVipActivity activity);
}
