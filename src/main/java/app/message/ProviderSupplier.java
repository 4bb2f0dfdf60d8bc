package app.message;

import adapter.NotifyAdapter;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ProviderSupplier implements Function0 {

    public final int kind;

    public ProviderSupplier(int kind){
        this.kind = kind;
    }

    @Override
   public final Object invoke() {
      // Kind 0 gives a new NotifyAdapter on each call. Every other kind gives Unit.INSTANCE.
      switch (kind) {
         case 0:
            return new NotifyAdapter();
            default:
        return Unit.INSTANCE;
      }

   }
}
