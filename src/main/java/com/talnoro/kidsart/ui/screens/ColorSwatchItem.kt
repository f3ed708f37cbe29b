/*
 * Draws one round palette swatch for a lazy list index and sends its tap to a ColorPickAction that
 * shares the same three state holders. The swatch reads those states to tell whether it is the
 * current pick; when it is, the swatch grows and gets a pink ring. A white swatch also shows a
 * sponge mark.
 */
package com.talnoro.kidsart.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.talnoro.kidsart.ui.theme.KidPink

private class ColorSwatchItem(
    private val items: List<*>,
    private val isRainbowMode: MutableState<Boolean>,
    private val selectedColor: MutableState<Color>,
    private val selectedSticker: MutableState<String?>,
) {
    @Composable
    fun LazyItemScope.invoke(index: Int) {
        // The cast is unchecked, so items must hold only Color values.
        val color = items[index] as Color
        val isWhite = color == Color.White

        // A swatch counts as selected only while neither rainbow mode nor a sticker overrides the
        // plain color, so picking a sticker unmarks every swatch.
        val isSelected =
            !isRainbowMode.value && selectedColor.value == color && selectedSticker.value == null

        // Keyed on color, so the click handler is rebuilt only when this slot's color changes.
        val onClick = remember(color) {
            ColorPickAction(
                color = color,
                selectedColor = selectedColor,
                isRainbowMode = isRainbowMode,
                selectedSticker = selectedSticker,
            )
        }

        Box(
            modifier = Modifier
                .size(if (isSelected) 36.dp else 28.dp)
                .background(color, CircleShape)
                .border(
                    width = if (isSelected) 3.dp else 1.dp,
                    color = if (isSelected) KidPink else Color.Gray,
                    shape = CircleShape,
                )
                .clickable(onClick = onClick),
            contentAlignment = Alignment.Center
        ) {
            if (isWhite) {
                Text("🧽", fontSize = 11.sp)
            }
        }
    }
}
