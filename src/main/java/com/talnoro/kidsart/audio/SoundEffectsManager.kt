/*
 * Plays a short acknowledgement tone on the music stream through one lazily made ToneGenerator,
 * which is kept for reuse across calls.
 */
package com.talnoro.kidsart.audio

import android.media.AudioManager
import android.media.ToneGenerator
import android.util.Log

/**
 * Short sound effects on Android's ToneGenerator. The generator is made on first use and kept.
 */
object SoundEffectsManager {
    private var toneGenerator: ToneGenerator? = null

    fun playVictoryChime() {
        try {
            // Volume 80 is on ToneGenerator's 0 to 100 scale; if the constructor throws, the field
            // stays null and the next call tries again.
            val generator = toneGenerator ?: ToneGenerator(AudioManager.STREAM_MUSIC, 80).also { toneGenerator = it }
            generator.startTone(ToneGenerator.TONE_PROP_ACK, 400)
        } catch (e: RuntimeException) {
            // Some devices refuse a tone generator; the chime is then skipped.
            Log.w("SoundEffects", "Victory chime unavailable", e)
        }
    }
}
