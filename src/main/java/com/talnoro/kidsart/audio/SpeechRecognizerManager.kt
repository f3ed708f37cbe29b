/*
 * Wraps one SpeechRecognizer and turns its callbacks into a StateFlow the UI can observe.
 * startListeningForCategory sends a free-form recognition intent in the category's language that
 * asks for a single result. The listener then moves the state through Listening and Processing to
 * Success with the top result, or to Error with a Hindi message. resetState returns the state to
 * Idle between attempts, and destroy frees the recognizer, which must not be used after that.
 */
package com.talnoro.kidsart.audio

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.speech.RecognitionListener
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import com.talnoro.kidsart.model.LearningCategory
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Listens through Android's SpeechRecognizer in a category's language and reports each attempt as
 * Listening → Processing → Success(first result) or Error.
 */
class SpeechRecognizerManager(context: Context) {

    private val _speechState = MutableStateFlow<SpeechState>(SpeechState.Idle)
    val speechState: StateFlow<SpeechState> = _speechState.asStateFlow()

    /**
     * Built on the application context; the listener is attached once here and serves every later
     * startListening call.
     */
    private val recognizer: SpeechRecognizer =
        SpeechRecognizer.createSpeechRecognizer(context.applicationContext).apply {
            setRecognitionListener(object : RecognitionListener {
                override fun onReadyForSpeech(params: Bundle?) {
                    _speechState.value = SpeechState.Listening
                }

                override fun onEndOfSpeech() {
                    _speechState.value = SpeechState.Processing
                }

                override fun onResults(results: Bundle?) {
                    // With EXTRA_MAX_RESULTS set to 1 the list holds at most one entry; a null
                    // bundle, a missing list or an empty list all give null.
                    val heard = results?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)?.firstOrNull()
                    // A blank or missing result is reported as a no-match error, so the UI never
                    // receives Success with empty text.
                    _speechState.value =
                        if (heard.isNullOrBlank()) SpeechState.Error(messageFor(SpeechRecognizer.ERROR_NO_MATCH))
                        else SpeechState.Success(heard)
                }

                override fun onError(error: Int) {
                    _speechState.value = SpeechState.Error(messageFor(error))
                }

                // These callbacks do nothing; partial results, volume levels and buffer events
                // leave the state unchanged.
                override fun onBeginningOfSpeech() {}
                override fun onRmsChanged(rmsdB: Float) {}
                override fun onBufferReceived(buffer: ByteArray?) {}
                override fun onPartialResults(partialResults: Bundle?) {}
                override fun onEvent(eventType: Int, params: Bundle?) {}
            })
        }

    fun startListeningForCategory(category: LearningCategory) {
        val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).apply {
            putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
            putExtra(RecognizerIntent.EXTRA_LANGUAGE, languageFor(category))
            putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 1)
        }
        // Set before startListening so the UI shows Listening at once; onReadyForSpeech sets the
        // same value again when the engine is ready.
        _speechState.value = SpeechState.Listening
        recognizer.startListening(intent)
    }

    fun resetState() {
        _speechState.value = SpeechState.Idle
    }

    fun destroy() {
        recognizer.destroy()
    }

    /**
     * Example: URDU_ALPHABET gives ur-PK; Hindi, numbers and every other category fall through to
     * hi-IN.
     */
    private fun languageFor(category: LearningCategory) = when (category) {
        LearningCategory.ENGLISH_ALPHABET -> "en-US"
        LearningCategory.URDU_ALPHABET -> "ur-PK"
        LearningCategory.CHINESE_ALPHABET -> "zh-CN"
        LearningCategory.JAPANESE_ALPHABET -> "ja-JP"
        else -> "hi-IN"
    }

    /**
     * No-match and speech timeout share one message, as do the two network errors; any other code
     * gets the generic message with its number, so 5 ends in (5).
     */
    private fun messageFor(error: Int) = when (error) {
        SpeechRecognizer.ERROR_NO_MATCH, SpeechRecognizer.ERROR_SPEECH_TIMEOUT -> "कुछ सुनाई नहीं दिया"
        SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS -> "माइक की अनुमति नहीं है"
        SpeechRecognizer.ERROR_NETWORK, SpeechRecognizer.ERROR_NETWORK_TIMEOUT -> "इंटरनेट की समस्या"
        else -> "माइक में समस्या ($error)"
    }
}
