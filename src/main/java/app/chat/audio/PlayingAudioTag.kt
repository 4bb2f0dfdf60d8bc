package app.chat.audio

import com.netease.nimlib.sdk.msg.model.IMMessage

/** Marks what the audio player is playing: an audio message of the list. */
class PlayingAudioTag(val message: IMMessage)
