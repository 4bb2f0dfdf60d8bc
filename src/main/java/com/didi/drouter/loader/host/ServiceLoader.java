package com.didi.drouter.loader.host;

import com.didi.drouter.store.MetaLoader;

import java.util.Map;

/** The plugin's service table: the program declares no {@code @Service}. */
public class ServiceLoader extends MetaLoader {

    @Override
    public void load(Map data) {
    }
}
