/*
 * Lists one category's items in a three-column grid, below the shared header and above a banner.
 * The items come from LearningDataRepository once per category and are kept while the same
 * category is shown. Tapping a card passes the item to onItemClick, while the speaker button
 * inside the card passes the same item to speakText. Stars and the optional ad action go straight
 * through to KidsHeader.
 */
package com.talnoro.kidsart.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.talnoro.kidsart.ads.BannerAdView
import com.talnoro.kidsart.model.LearningCategory
import com.talnoro.kidsart.model.LearningDataRepository
import com.talnoro.kidsart.model.LearningItem
import com.talnoro.kidsart.ui.components.KidsHeader

/**
 * A category's items as a grid of cards. A card opens its item; its speaker button only speaks it.
 */
@Composable
fun LearningCategoryScreen(
    category: LearningCategory,
    starsCount: Int,
    onBack: () -> Unit,
    onItemClick: (LearningItem) -> Unit,
    speakText: (LearningItem) -> Unit,
    onWatchAd: (() -> Unit)? = null
) {
    // Keyed on category: if the category changes while the screen stays composed, the new list is
    // fetched, while star changes reuse the cached list.
    val items = remember(category) { LearningDataRepository.getItemsForCategory(category) }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFFFFFDE7))
    ) {
        KidsHeader(
            title = "${category.iconEmoji} ${category.title}",
            starsCount = starsCount,
            onBackClick = onBack,
            onWatchAdClick = onWatchAd
        )

        // The grid always has three columns, whatever the screen width. It takes the height left
        // between the header and the banner and scrolls inside it.
        LazyVerticalGrid(
            columns = GridCells.Fixed(3),
            modifier = Modifier.weight(1f),
            contentPadding = PaddingValues(10.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Keying by id keeps each card's identity when the list changes. Two items with the
            // same id make the lazy grid throw.
            items(items, key = { it.id }) { item ->
                Card(
                    onClick = { onItemClick(item) },
                    shape = RoundedCornerShape(18.dp),
                    colors = CardDefaults.cardColors(containerColor = item.cardColor)
                ) {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(6.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text(text = item.symbol, color = Color.Black, fontSize = 32.sp, fontWeight = FontWeight.ExtraBold)
                        Text(text = item.emoji, fontSize = 22.sp)
                        // One line with an ellipsis keeps the word from adding rows of text, even
                        // for long words.
                        Text(
                            text = item.word,
                            color = Color.DarkGray,
                            fontSize = 12.sp,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis
                        )
                        // The icon button handles its own tap, so speaking an item does not also
                        // open it. LearningFlowTest checks that the item screen stays closed after
                        // this tap.
                        IconButton(
                            onClick = { speakText(item) },
                            content = ComposableSingletonsLearningCategoryScreen.speakIcon
                        )
                    }
                }
            }
        }

        BannerAdView(modifier = Modifier.fillMaxWidth())
    }
}
