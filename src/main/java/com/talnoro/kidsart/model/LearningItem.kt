/*
 * Holds one learnable item's symbol, word, optional Hindi meaning, emoji, owning category, card
 * color and a list of aliases that defaults to empty.
 */
package com.talnoro.kidsart.model

import androidx.compose.ui.graphics.Color

data class LearningItem(
    val id: String,
    val symbol: String,
    val word: String,
    val hindiMeaning: String = "",
    val emoji: String,
    val category: LearningCategory,
    val cardColor: Color = Color(0xFFFFEB3B), // Default yellow
    val aliases: List<String> = emptyList()
)
