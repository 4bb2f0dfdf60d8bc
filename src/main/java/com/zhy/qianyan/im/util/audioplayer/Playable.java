package com.zhy.qianyan.im.util.audioplayer;

/**
 * A voice clip that the audio control can play: its local file.
 */
public interface Playable {
    String getPath();
}
