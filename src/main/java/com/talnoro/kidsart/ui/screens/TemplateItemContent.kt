/*
 * Draws one card per entry of items, where each entry is a position in currentCategoryTemplates
 * rather than a template itself. The card shows that template's name and is highlighted when its
 * position equals selectedTemplateIndex. Tapping it selects the template and clears the shared
 * paths and stickers.
 */
package com.talnoro.kidsart.ui.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.talnoro.kidsart.model.ArtTemplateItem
import com.talnoro.kidsart.ui.theme.KidPink
import com.talnoro.kidsart.ui.theme.NeokaInk

private class TemplateItemContent(
    private val items: List<Int>,
    private val currentCategoryTemplates: MutableState<List<ArtTemplateItem>>,
    private val selectedTemplateIndex: MutableState<Int>,
    private val paths: SnapshotStateList<DrawnPath>,
    private val stickers: SnapshotStateList<DrawnSticker>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // For example, if items[2] is 5, this card shows currentCategoryTemplates.value[5].
        val templateIndex = items[index]
        // The stored position must be valid for the current template list, or this lookup throws.
        val item = currentCategoryTemplates.value[templateIndex]
        // The comparison uses the template position, not the list index, so highlighting follows
        // the template wherever it sits in items.
        val isSelected = selectedTemplateIndex.value == templateIndex
        Card(
            modifier = Modifier.clickable {
                selectedTemplateIndex.value = templateIndex
                // Choosing a template wipes the drawing, so strokes and stickers made on the
                // previous template are lost.
                paths.clear()
                stickers.clear()
            },
            shape = RoundedCornerShape(18.dp),
            colors = CardDefaults.cardColors(
                containerColor = if (isSelected) KidPink else Color.White
            )
        ) {
            Box(modifier = Modifier.padding(horizontal = 14.dp, vertical = 8.dp)) {
                // The template is labelled with its name.
                Text(
                    text = item.name,
                    color = if (isSelected) Color.White else NeokaInk,
                    style = MaterialTheme.typography.bodyLarge
                )
            }
        }
    }
}
