/*
 * Declares the single hook through which a MessageFragment receives its injected dependencies.
 */
package app.message;

public interface ActivityInjector {
  void injectMessageFragment(MessageFragment fragment);
}
