/*
 * Holds one drawn stroke's path together with its colour and width.
 */
package com.talnoro.kidsart.ui.screens

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path

data class DrawnPath(val path: Path, val color: Color, val strokeWidth: Float)
