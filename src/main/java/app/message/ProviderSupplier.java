package app.message;

import adapter.NotifyAdapter;

public final class ProviderSupplier implements Bb.a_2 {

    public final int kind;

    public ProviderSupplier(int kind){
        this.kind = kind;
    }

    @Override
   public final Object c() {
      // Kind 0 gives a new NotifyAdapter on each call. Every other kind gives nb.s_2.a.
      switch (kind) {
         case 0:
            return new NotifyAdapter();
            default:
        return nb.s_2.a;
      }

   }
}
