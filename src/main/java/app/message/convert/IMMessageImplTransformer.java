/*
 * Casts each input to IMMessageImpl and returns the result of a static e_2 call on it, so any
 * other input type throws ClassCastException.
 */
package app.message.convert;

import com.netease.nimlib.session.IMMessageImpl;
import com.netease.nimlib.x.e_2;

public final class IMMessageImplTransformer implements e_2.a_2 {
  @Override
  public Object transform(Object obj) {
    return com.netease.nimlib.e.c.j.e_2.j(((IMMessageImpl) obj));
  }
}
