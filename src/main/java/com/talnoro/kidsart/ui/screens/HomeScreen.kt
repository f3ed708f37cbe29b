/*
 * Builds the start screen as a column: a fixed top bar, then a two-column category grid that takes
 * all leftover height, a stack of link buttons and a banner at the bottom. The screen holds no
 * state beyond remembered values. The star count comes in as a parameter and every tap goes
 * straight out through a callback, so navigation, ads, speech and settings are handled by the
 * caller. categoryItem fills each grid cell, and HomeCategoryCard draws one category as a coloured
 * card.
 */
package com.talnoro.kidsart.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.talnoro.kidsart.R
import com.talnoro.kidsart.ads.BannerAdView
import com.talnoro.kidsart.model.LearningCategory
import com.talnoro.kidsart.ui.theme.NeokaBlue
import com.talnoro.kidsart.ui.theme.NeokaNavy
import com.talnoro.kidsart.ui.theme.NeokaPink
import com.talnoro.kidsart.ui.theme.NeokaStarGold

/**
 * The start screen: stars and parent buttons on top, a card for every category, then the links
 * (YouTube, live updates, certificate, free stars, privacy) and the banner.
 */
@Composable
fun HomeScreen(
    starsCount: Int,
    onNavigateToCategory: (LearningCategory) -> Unit,
    onGuideReplay: () -> Unit,
    onWatchAd: () -> Unit,
    onNavigateToUpdates: () -> Unit,
    onNavigateToPrivacy: () -> Unit,
    onShowCertificate: () -> Unit,
    onVisitYouTube: () -> Unit,
    onOpenParentSettings: () -> Unit,
    speakText: (String) -> Unit
) {
    // This is taken once and kept for the life of the composition. The grid order is therefore the
    // enum's declaration order, and the list is not rebuilt when starsCount changes.
    val categories = remember { LearningCategory.entries.toList() }
    // This is rebuilt only when speakText or onNavigateToCategory is a different instance, so a
    // caller that passes new lambdas on every recomposition rebuilds it each time. categories
    // needs no key because it never changes after the first composition.
    val categoryItem = remember(speakText, onNavigateToCategory) {
        HomeCategoryItem(categories, speakText, onNavigateToCategory)
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFFFFF8E1))
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp, vertical = 6.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the title all the width left by the star count and the two icon
            // buttons, so a long app name wraps instead of pushing the icons off screen.
            Text(
                text = "🎨 ${stringResource(R.string.app_name)}",
                modifier = Modifier.weight(1f),
                color = NeokaNavy,
                fontSize = 22.sp,
                fontWeight = FontWeight.ExtraBold
            )
            // The tests find the count by this exact text; for example, 5 stars shows as ⭐ 5.
            Text(text = "⭐ $starsCount", color = NeokaNavy, fontSize = 18.sp, fontWeight = FontWeight.ExtraBold)
            IconButton(onClick = onOpenParentSettings, content = ComposableSingletonsHomeScreen.parentSettingsIcon)
            IconButton(onClick = onGuideReplay, content = ComposableSingletonsHomeScreen.speakWelcomeIcon)
        }

        // weight(1f) gives the grid the height left after the top bar, the link column and the
        // banner, and the grid scrolls inside it. The buttons below therefore stay on screen
        // however many categories there are.
        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            modifier = Modifier.weight(1f),
            contentPadding = PaddingValues(10.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            // Cells are asked for by index with no key, so categoryItem receives the grid item
            // scope and the position i into categories.
            items(categories.size) { i -> categoryItem(this, i) }
        }

        Column(
            modifier = Modifier.padding(horizontal = 10.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Button(
                onClick = onVisitYouTube,
                modifier = Modifier.fillMaxWidth(),
                colors = ButtonDefaults.buttonColors(containerColor = Color(0xFFD32F2F)),
                content = ComposableSingletonsHomeScreen.youTubeButtonContent
            )
            Button(
                onClick = onNavigateToUpdates,
                modifier = Modifier.fillMaxWidth(),
                colors = ButtonDefaults.buttonColors(containerColor = NeokaBlue),
                content = ComposableSingletonsHomeScreen.liveUpdatesButtonContent
            )
            // Both buttons take weight(1f), so the certificate and free-stars buttons split the
            // row width evenly.
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                Button(
                    onClick = onShowCertificate,
                    modifier = Modifier.weight(1f),
                    colors = ButtonDefaults.buttonColors(containerColor = NeokaStarGold),
                    content = ComposableSingletonsHomeScreen.certificateButtonContent
                )
                Button(
                    onClick = onWatchAd,
                    modifier = Modifier.weight(1f),
                    colors = ButtonDefaults.buttonColors(containerColor = Color(0xFFFFD54F)),
                    content = ComposableSingletonsHomeScreen.freeStarsButtonContent
                )
            }
            TextButton(onClick = onNavigateToPrivacy) {
                Text(text = "🔒 गोपनीयता नीति (Privacy Policy)", color = NeokaPink, fontSize = 12.sp)
            }
        }

        BannerAdView(modifier = Modifier.fillMaxWidth())
    }
}

/** One category on the home grid, in the category's own colour. */
@Composable
fun HomeCategoryCard(category: LearningCategory, onClick: () -> Unit) {
    // The card's onClick makes the whole card tappable, and the caller decides what a tap does.
    // The category supplies the background colour and all three texts.
    Card(
        onClick = onClick,
        shape = RoundedCornerShape(22.dp),
        colors = CardDefaults.cardColors(containerColor = category.primaryColor),
        elevation = CardDefaults.cardElevation(defaultElevation = 6.dp)
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The emoji, English title and Hindi title stack centred, with the titles in white
            // over primaryColor.
            Text(text = category.iconEmoji, fontSize = 36.sp)
            Text(
                text = category.title,
                color = Color.White,
                fontSize = 16.sp,
                fontWeight = FontWeight.ExtraBold,
                textAlign = TextAlign.Center
            )
            Text(text = category.hindiTitle, color = Color.White, fontSize = 12.sp, textAlign = TextAlign.Center)
        }
    }
}
