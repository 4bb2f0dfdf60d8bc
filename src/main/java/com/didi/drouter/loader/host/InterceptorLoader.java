package com.didi.drouter.loader.host;

import app.navigation.RouteInterceptor;

import com.didi.drouter.store.MetaLoader;
import com.didi.drouter.store.RouterMeta;

import java.util.Map;

/**
 * The plugin's interceptor table, kept by hand like RouterLoader. RouteInterceptor checks every
 * route against its list of open paths, so it is global.
 */
public class InterceptorLoader extends MetaLoader {

    @Override
    @SuppressWarnings("unchecked")
    public void load(Map data) {
        data.put(RouteInterceptor.class, RouterMeta.build(RouterMeta.INTERCEPTOR)
                .assembleInterceptor(RouteInterceptor.class, null, 0, true, 0));
    }
}
