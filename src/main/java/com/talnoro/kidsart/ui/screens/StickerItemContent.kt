/*
 * Draws one round card per sticker string and toggles the shared sticker selection on tap.
 * Choosing a sticker also switches isBucketMode off, so a sticker and bucket mode are not active
 * together. Deselecting leaves isBucketMode unchanged.
 */
package com.talnoro.kidsart.ui.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.talnoro.kidsart.ui.theme.NeokaStarGold

private class StickerItemContent(
    private val items: List<String>,
    private val selectedSticker: MutableState<String?>,
    private val isBucketMode: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val sticker = items[index]
        // Stickers are compared by string value, so duplicate strings in items highlight together.
        val isSelected = selectedSticker.value == sticker
        Card(
            modifier = Modifier.clickable {
                // Tapping the already selected sticker sets the selection to null, leaving no
                // sticker chosen.
                if (isSelected) {
                    selectedSticker.value = null
                } else {
                    selectedSticker.value = sticker
                    isBucketMode.value = false
                }
            },
            shape = CircleShape,
            colors = CardDefaults.cardColors(
                containerColor = if (isSelected) NeokaStarGold else Color.White
            )
        ) {
            Text(text = sticker, fontSize = 30.sp, modifier = Modifier.padding(12.dp))
        }
    }
}
