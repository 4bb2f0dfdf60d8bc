package com.zhy.qianyan.asr

/**
 * Where a voice diary's playback stands.
 */
enum class AudioPlayStatus {
    NORMAL, PLAYING, PAUSE
}
