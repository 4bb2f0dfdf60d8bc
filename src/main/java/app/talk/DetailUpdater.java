/*
 * Callback contract for applying an update to a talk tab fragment.
 */
package app.talk;

public interface DetailUpdater {
    void applyUpdate(TalkTabFragment talkTabFragment);
}
