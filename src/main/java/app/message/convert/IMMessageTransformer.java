/*
 * Casts each input to IMMessage and returns the result of a static e_2 call on it.
 */
package app.message.convert;

import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.x.e_2;

public final class IMMessageTransformer implements e_2.a_2 {
  @Override
  public Object transform(Object obj) {
    return com.netease.nimlib.e.c.j.e_2.d(((IMMessage) obj));
  }
}
