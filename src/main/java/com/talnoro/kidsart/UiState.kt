/*
 * Screen states for a request: idle, loading, a text result, or an error message.
 */
package com.talnoro.kidsart

sealed interface UiState {
    data object Initial : UiState
    data object Loading : UiState
    data class Success(val outputText: String) : UiState
    data class Error(val errorMessage: String) : UiState
}
