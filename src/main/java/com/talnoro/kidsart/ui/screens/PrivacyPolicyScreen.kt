/*
 * Shows the privacy policy as one full-screen column: the shared header with title, star count,
 * back and optional watch-ad callbacks, then a white rounded card filling the leftover space, then
 * a banner ad at the bottom. The card's body is the PolicyCardContent value, which renders each
 * numbered section through PolicySection as a bold title over a gray paragraph.
 */
package com.talnoro.kidsart.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.talnoro.kidsart.ads.BannerAdView
import com.talnoro.kidsart.ui.components.KidsHeader
import com.talnoro.kidsart.ui.theme.NeokaNavy

@Composable
fun PrivacyPolicyScreen(
    starsCount: Int,
    onBackClick: () -> Unit,
    onWatchAdClick: (() -> Unit)? = null,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(Color(0xFFF5F5F5)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        KidsHeader(
            title = "गोपनीयता नीति (Privacy Policy)",
            starsCount = starsCount,
            onBackClick = onBackClick,
            onWatchAdClick = onWatchAdClick
        )

        // weight(1f) gives the card all the height the header and banner leave over, so the banner
        // stays at the bottom on any screen size; padding comes after weight, so the 14 dp is
        // taken inside the card's share.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .padding(14.dp),
            shape = RoundedCornerShape(24.dp),
            colors = CardDefaults.cardColors(containerColor = Color.White),
            elevation = CardDefaults.cardElevation(defaultElevation = 6.dp)
        ) {
            PolicyCardContent()
        }

        // The banner is laid out after the weighted card and keeps its own natural height.
        BannerAdView(modifier = Modifier.fillMaxWidth())
    }
}

// The policy card's fixed content, which calls PolicySection for each numbered section
private val PolicyCardContent = ComposableSingletonsPrivacyPolicyScreen.policyCardContent

/**
 * Renders one section as a title, a 4 dp gap and a body paragraph; the 8 dp vertical padding on
 * each section puts 16 dp between consecutive sections.
 */
@Composable
internal fun PolicySection(title: String, text: String) {
    Column(
        modifier = Modifier.padding(vertical = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = title,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            color = NeokaNavy
        )
        Spacer(Modifier.height(4.dp))
        Text(
            text = text,
            fontSize = 14.sp,
            color = Color.DarkGray,
            lineHeight = 20.sp
        )
    }
}
