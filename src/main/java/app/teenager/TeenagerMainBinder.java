/*
 * Single-method interface taking a DiaryEditFragment; the implementations decide what bindMain
 * does.
 */
package app.teenager;

public interface TeenagerMainBinder {
  void bindMain(DiaryEditFragment fragment);
}
