/*
 * On failure, passes 0, a fixed message and the throwable to the stored callback; on success,
 * makes a fixed series of calls on the result, then registers a follow-up referring back to this
 * object.
 */
package app.ui.binding;

public final class InputBufferCallback implements G.c_2 {
  public final Object callback;

  public InputBufferCallback(Object callback) {
    this.callback = callback;
  }

  @Override
  public void a(Throwable t) {
    ((V.z_2) callback).a(0, "Unable to acquire InputBuffer.", t);
  }

  @Override
  public void onSuccess(Object obj) {
    ((V.O_2) obj).d(V.T_2.a());
    ((V.O_2) obj).a();
    ((V.O_2) obj).c();
    L4.a_2 completion = ((V.O_2) obj).b();
    completion.a(new G.g_2.b_2<>(completion, new V.w_2(this)), ((V.z_2) callback).h);
  }
}
