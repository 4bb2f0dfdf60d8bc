// Stand-in for the MSA OAID SDK (device ids; not served, needs the phone vendor's id service).
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    boolean isSupported();

    String getOAID();

    String getVAID();

    String getAAID();
}
