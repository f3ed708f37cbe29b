/*
 * Three preset speaking speeds, each pairing a TextToSpeech rate multiplier with a Hindi label and
 * an emoji.
 */
package com.talnoro.kidsart.audio

/**
 * Speech speeds a parent can choose. rate is TextToSpeech's speech rate (1.0 is the engine's
 * normal pace) and label is shown in the parent dialog.
 */
enum class SpeechSpeedLevel(val rate: Float, val label: String) {
    SLOW(0.6f, "धीमी 🐢"),
    MEDIUM(0.85f, "सामान्य 🙂"),
    FAST(1.1f, "तेज़ 🐇")
}
