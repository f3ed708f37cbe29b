/*
 * Renders the grid cell at a given index as a category card; tapping the card first speaks the
 * category's Hindi title, then reports the category as selected.
 */
package com.talnoro.kidsart.ui.screens

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import com.talnoro.kidsart.model.LearningCategory

class HomeCategoryItem(
    private val items: List<LearningCategory>,
    private val onSpeakText: (String) -> Unit,
    private val onCategorySelected: (LearningCategory) -> Unit,
) {
    @Composable
    operator fun invoke(
        scope: LazyGridItemScope,
        i: Int,
    ) {
        // The index must be within items, or this list access throws.
        val category = items[i]
        HomeCategoryCard(
            category = category,
            onClick = {
                onSpeakText(category.hindiTitle)
                onCategorySelected(category)
            },
        )
    }
}
