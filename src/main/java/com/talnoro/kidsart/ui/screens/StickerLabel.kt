/*
 * Renders a sticker string as 16 sp text with 4 dp padding inside a column; the sticker is fixed
 * when the object is built.
 */
package com.talnoro.kidsart.ui.screens

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

private class StickerLabel(
    private val sticker: String,
) {
    @Composable
    fun ColumnScope.invoke() {
        Text(
            text = sticker,
            modifier = Modifier.padding(4.dp),
            fontSize = 16.sp,
        )
    }
}
