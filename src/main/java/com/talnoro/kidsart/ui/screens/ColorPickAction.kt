/*
 * Selecting a palette color stores it, turns rainbow mode off and clears any chosen sticker, so
 * the plain color is the only active tool.
 */
package com.talnoro.kidsart.ui.screens

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color

internal class ColorPickAction(
    private val color: Color,
    private val selectedColor: MutableState<Color>,
    private val isRainbowMode: MutableState<Boolean>,
    private val selectedSticker: MutableState<String?>,
) : () -> Unit {

    override fun invoke() {
        selectedColor.value = color
        isRainbowMode.value = false
        selectedSticker.value = null
    }
}
