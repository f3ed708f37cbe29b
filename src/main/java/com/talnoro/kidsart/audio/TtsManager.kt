/*
 * Keeps one TextToSpeech engine and sends all speech through speakIn, which sets the locale and
 * the current rate on every call before speaking. Until the init callback reports success, each
 * request overwrites the single pending slot, so only the last request made before readiness is
 * spoken. If init fails, isReady stays false and requests are only stored. shutdown stops and
 * frees the engine.
 */
package com.talnoro.kidsart.audio

import android.content.Context
import android.speech.tts.TextToSpeech
import com.talnoro.kidsart.model.LearningCategory
import java.util.Locale

/**
 * Speaks through Android's TextToSpeech. Each utterance flushes the one before it. Text asked for
 * before the engine is ready is kept (only the latest) and spoken once the engine reports success.
 */
class TtsManager(context: Context) {

    private var isReady = false
    private var pending: Pair<String, Locale>? = null
    /**
     * Read at each utterance, so a new speed takes effect from the next speak call, not in the
     * middle of a sentence.
     */
    private var speechRate = SpeechSpeedLevel.MEDIUM.rate

    private val tts: TextToSpeech = TextToSpeech(context.applicationContext) { status ->
        if (status == TextToSpeech.SUCCESS) {
            isReady = true
            // Runs after isReady is set, so speakIn speaks the text instead of storing it again.
            pending?.let { (text, locale) -> speakIn(text, locale) }
            pending = null
        }
    }

    fun speak(text: String, isHindi: Boolean) {
        speakIn(text, if (isHindi) HINDI else Locale.US)
    }

    /** Speaks an item in its category's language: "A for Apple", "क से कमल" and so on. */
    fun speakCategoryItem(symbol: String, word: String, category: LearningCategory) {
        // Example: ENGLISH_ALPHABET with B and Ball speaks "B for Ball" in US English. Chinese
        // speaks only the symbol, and numbers and any other category speak the symbol in the Hindi
        // locale.
        when (category) {
            LearningCategory.ENGLISH_ALPHABET -> speakIn("$symbol for $word", Locale.US)
            LearningCategory.HINDI_ALPHABET -> speakIn("$symbol से $word", HINDI)
            LearningCategory.URDU_ALPHABET -> speakIn("$symbol سے $word", URDU)
            LearningCategory.CHINESE_ALPHABET -> speakIn(symbol, Locale.SIMPLIFIED_CHINESE)
            LearningCategory.JAPANESE_ALPHABET -> speakIn("$symbol、$word", Locale.JAPANESE)
            else -> speakIn(symbol, HINDI)
        }
    }

    fun setSpeechSpeedLevel(level: SpeechSpeedLevel) {
        speechRate = level.rate
    }

    fun shutdown() {
        tts.stop()
        tts.shutdown()
    }

    private fun speakIn(text: String, locale: Locale) {
        if (!isReady) {
            pending = text to locale
            return
        }
        tts.language = locale
        tts.setSpeechRate(speechRate)
        // QUEUE_FLUSH cuts off whatever is playing; the utterance id is the text's hash, so equal
        // texts share an id.
        tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, text.hashCode().toString())
    }

    companion object {
        val HINDI: Locale = Locale.forLanguageTag("hi-IN")
        val URDU: Locale = Locale.forLanguageTag("ur-PK")
    }
}
