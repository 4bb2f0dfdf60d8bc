/*
 * Forwards only the tag to PlaceholderTagBase's constructor; setTime, setDuration, reset and close
 * are overridden with empty bodies.
 */
package app.wire.handlers;

/**
 * Used as a "dummy" {@link PlaceholderTagBase} whose operations do nothing.
 *
 */

public final class PlaceholderTagHolder extends PlaceholderTagBase {

  /**
   * One shared instance, built when the class loads.
   */
  public static final PlaceholderTagHolder placeholderTag = new PlaceholderTagHolder("unusedTag");

  public PlaceholderTagHolder(String tag) {
    super(tag);
  }


  @Override
  public final void setTime(long time) {
  }

  @Override
  public final void setDuration(long latency) {
  }

  @Override
  public final void reset() {
  }

  @Override
  public final void close() {
  }
}
