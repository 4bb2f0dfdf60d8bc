/*
 * Callback with a single method that receives a VoiceFragment.
 */
package app.diary;

public interface ResultConsumer {
    void accept(VoiceFragment voiceFragment);
}
