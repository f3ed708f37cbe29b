/*
 * Draws one tappable card per learning category, picked from items by index. A card is highlighted
 * when it equals selectedCategory. Tapping it makes it the selection, clears the shared paths and
 * stickers, loads that category's templates into currentCategoryTemplates and resets
 * selectedTemplateIndex. All state lives in the holders passed to the constructor, so any
 * composable reading them sees the switch.
 */
package com.talnoro.kidsart.ui.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.talnoro.kidsart.model.ArtTemplateItem
import com.talnoro.kidsart.model.ArtTemplatesRepository
import com.talnoro.kidsart.model.LearningCategory
import com.talnoro.kidsart.ui.theme.NeokaBlue
import com.talnoro.kidsart.ui.theme.NeokaInk

private class CategoryItemContent(
    private val items: List<LearningCategory>,
    private val selectedCategory: MutableState<LearningCategory>,
    private val paths: SnapshotStateList<DrawnPath>,
    private val stickers: SnapshotStateList<DrawnSticker>,
    private val currentCategoryTemplates: MutableState<List<ArtTemplateItem>>,
    private val selectedTemplateIndex: MutableState<Int>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // index must lie within items, or the lookup throws.
        val category = items[index]
        // Reading the shared selection here makes the card recompose when selectedCategory
        // changes.
        val isSelected = selectedCategory.value == category
        // Known categories get a fixed emoji label, and any other category falls back to its
        // hindiTitle.
        val title = when (category) {
            LearningCategory.COLORING_ART -> "🎨 50 आर्ट चित्र"
            LearningCategory.ENGLISH_ALPHABET -> "🔤 एबीसीडी"
            LearningCategory.HINDI_ALPHABET -> "🕉️ क ख ग"
            LearningCategory.URDU_ALPHABET -> "☪️ उर्दू"
            LearningCategory.CHINESE_ALPHABET -> "🇨🇳 चीनी"
            LearningCategory.JAPANESE_ALPHABET -> "🇯🇵 जापानी"
            LearningCategory.NUMBERS -> "🔢 गिनती"
            else -> category.hindiTitle
        }
        Card(
            modifier = Modifier.clickable {
                selectedCategory.value = category
                // The canvas is cleared before switching, so strokes and stickers from one
                // category do not stay on the next.
                paths.clear()
                stickers.clear()
                // COLORING_ART takes art50Templates directly, and every other category asks the
                // repository for its list.
                currentCategoryTemplates.value = when (category) {
                    LearningCategory.COLORING_ART -> ArtTemplatesRepository.art50Templates
                    else -> ArtTemplatesRepository.getTemplatesForCategory(category)
                }
                // Going back to 0 points the selection at the first template of the new list
                // instead of keeping a position from the old, possibly longer, list.
                selectedTemplateIndex.value = 0
            },
            shape = RoundedCornerShape(16.dp),
            colors = CardDefaults.cardColors(
                containerColor = if (isSelected) NeokaBlue else Color.White
            )
        ) {
            Text(
                text = title,
                color = if (isSelected) Color.White else NeokaInk,
                modifier = Modifier.padding(horizontal = 14.dp, vertical = 10.dp)
            )
        }
    }
}
