package app.di;

public final class PacketTransformerFactory implements com.netease.nimlib.x.e_2.a_2 {

    // Wraps the singleton binding at the given index in a caching provider.
    public static lb.e_2 indexedProvider(AppComponent singletonComponent, int index) {
        return lb.a_2.a(new AppComponent.ProviderFactory<>(singletonComponent, index));
    }

    @Override
    public Object transform(Object packet) {
        return com.netease.nimlib.e.c.i.h_2.d((com.netease.nimlib.push.packet.b.c_2) packet);
    }
}
