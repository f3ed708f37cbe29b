/*
 * Defines the fixed set of learning categories, each carrying the English title, subtitle, Hindi
 * title, icon emoji and theme color used to present it; ArtTemplatesRepository switches on these
 * constants to choose template lists.
 */
package com.talnoro.kidsart.model

import androidx.compose.ui.graphics.Color

/**
 * Colors are given as ARGB longs with full alpha, so 0xFF4CAF50 is opaque with red 0x4C, green
 * 0xAF and blue 0x50.
 */
enum class LearningCategory(
    val title: String,
    val subtitle: String,
    val hindiTitle: String,
    val iconEmoji: String,
    val primaryColor: Color
) {
    /**
     * Declaration order sets each constant's ordinal and the order that entries and values()
     * return.
     */
    COLORING_ART(
        title = "Art & Coloring",
        subtitle = "Color & Draw Templates",
        hindiTitle = "रंग भरो और कलाकारी",
        iconEmoji = "🎨",
        primaryColor = Color(0xFF4CAF50) // Green
    ),
    ENGLISH_ALPHABET(
        title = "ABCD Learn",
        subtitle = "English Letters & Words",
        hindiTitle = "एबीसीडी सीखो",
        iconEmoji = "🔤",
        primaryColor = Color(0xFFFF5722) // Deep Orange
    ),
    HINDI_ALPHABET(
        title = "क ख ग Learn",
        subtitle = "Hindi Alphabets & Words",
        hindiTitle = "क ख ग वर्णमाला",
        iconEmoji = "🕉️",
        primaryColor = Color(0xFF9C27B0) // Purple
    ),
    URDU_ALPHABET(
        title = "Urdu Alphabets",
        subtitle = "Huruf-e-Tahajji & Words",
        hindiTitle = "उर्दू सीखो (حروف تہجی)",
        iconEmoji = "☪️",
        primaryColor = Color(0xFF00897B) // Teal
    ),
    CHINESE_ALPHABET(
        title = "Chinese Language",
        subtitle = "Pinyin & Chinese Characters",
        hindiTitle = "चीनी भाषा सीखो (汉语)",
        iconEmoji = "🇨🇳",
        primaryColor = Color(0xFFE53935) // Red
    ),
    JAPANESE_ALPHABET(
        title = "Japanese Language",
        subtitle = "Hiragana & Words",
        hindiTitle = "जापानी सीखो (ひらがな)",
        iconEmoji = "🇯🇵",
        primaryColor = Color(0xFFD81B60) // Pink
    ),
    NUMBERS(
        title = "1 2 3 Numbers",
        subtitle = "Counting & Numbers",
        hindiTitle = "गिनती 1 2 3",
        iconEmoji = "🔢",
        primaryColor = Color(0xFF00BCD4) // Cyan
    ),
    /**
     * This constant has no arm of its own in getTemplatesForCategory, so it receives the art
     * templates through the else branch.
     */
    VOICE_GAME(
        title = "Voice Match Game",
        subtitle = "Speak & Win Stars!",
        hindiTitle = "बोल कर पहचानो गेम",
        iconEmoji = "🎤",
        primaryColor = Color(0xFFFFC107) // Amber
    )
}
