/*
 * Single-method interface taking a TeenagerModeMineActivity; the implementations decide what
 * injectMine does.
 */
package app.teenager;

import com.zhy.qianyan.ui.teenager.TeenagerModeMineActivity;

public interface TeenagerMineInjector {
  void injectMine(TeenagerModeMineActivity activity);
}
