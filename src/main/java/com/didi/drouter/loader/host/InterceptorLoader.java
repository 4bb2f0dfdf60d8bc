package com.didi.drouter.loader.host;

import com.didi.drouter.store.MetaLoader;

import java.util.Map;

/** The plugin's interceptor table: the program declares no {@code @Interceptor}. */
public class InterceptorLoader extends MetaLoader {

    @Override
    public void load(Map data) {
    }
}
