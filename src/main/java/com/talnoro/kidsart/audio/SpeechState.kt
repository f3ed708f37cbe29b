/*
 * The states of one recognition attempt, from Idle through Listening and Processing to a Success
 * or Error result.
 */
package com.talnoro.kidsart.audio

/**
 * What the speech recognizer is doing. Only Success and Error carry text.
 */
sealed interface SpeechState {
    data object Idle : SpeechState
    data object Listening : SpeechState
    data object Processing : SpeechState
    data class Success(val spokenText: String) : SpeechState
    data class Error(val message: String) : SpeechState
}
