/*
 * Declares no state; its whole body is equals and hashCode overrides.
 */
package app.wire.handlers;

public final class HashKeyWrapperThree {

  @Override public final boolean equals(Object o) {
    throw null;
  }

  @Override public final int hashCode() {
    throw null;
  }
}
