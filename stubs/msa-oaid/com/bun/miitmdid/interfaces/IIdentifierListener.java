// Stand-in for the MSA OAID SDK (device ids; not served, needs the phone vendor's id service).
// Callers implement one of the two forms that the SDK's versions call.
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {
    default void onSupport(IdSupplier supplier) {
    }

    default void OnSupport(boolean isSupport, IdSupplier supplier) {
    }
}
