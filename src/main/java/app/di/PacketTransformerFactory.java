package app.di;

import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public final class PacketTransformerFactory implements com.netease.nimlib.x.e_2.a_2 {

    // Wraps the singleton binding at the given index in a caching provider.
    public static Provider indexedProvider(AppComponent3 singletonComponent, int index) {
        return DoubleCheck.provider(new AppComponent3.ProviderFactory<>(singletonComponent, index));
    }

    @Override
    public Object transform(Object packet) {
        return com.netease.nimlib.e.c.i.h_2.d((com.netease.nimlib.push.packet.b.c_2) packet);
    }
}
