package com.talnoro.kidsart.ui.screens

import androidx.compose.ui.geometry.Offset

/**
 * A text sticker and the offset where it is placed.
 */
data class DrawnSticker(val text: String, val position: Offset)
