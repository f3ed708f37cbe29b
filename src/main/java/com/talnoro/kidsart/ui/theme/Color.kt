/*
 * Defines the named colours shared by the screens, dialogs and buttons, so changing one here
 * recolours every place that imports it.
 */
package com.talnoro.kidsart.ui.theme

import androidx.compose.ui.graphics.Color

// The app's bright palette. White text stays readable on all but NeokaStarGold, which takes dark
// text.
val KidPink = Color(0xFFE91E63)
val KidGreen = Color(0xFF43A047)
val KidCyan = Color(0xFF00ACC1)
val KidPurple = Color(0xFF8E24AA)
val NeokaBlue = Color(0xFF1E88E5)
val NeokaGreen = Color(0xFF2E7D32)
val NeokaNavy = Color(0xFF0D1B2A)
val NeokaPink = Color(0xFFFF2D55)
val NeokaStarGold = Color(0xFFFFC107)
val NeokaInk = Color(0xFF263238)
