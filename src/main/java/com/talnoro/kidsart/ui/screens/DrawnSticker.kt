package com.talnoro.kidsart.ui.screens

import androidx.compose.ui.geometry.Offset

/**
 * A text sticker, the offset where it is placed and how many strokes were committed before it,
 * which places it among them in the undo order.
 */
data class DrawnSticker(val text: String, val position: Offset, val pathsBefore: Int)
