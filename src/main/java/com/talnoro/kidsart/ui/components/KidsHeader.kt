/*
 * Draws a one-row toolbar. Back and the ad action are left to the caller, while the music toggle
 * calls BackgroundMusicManager directly. The mute flag is read once into local state and then
 * replaced by whatever toggleMute returns. The star count is shown as passed in and is never
 * changed here.
 */
package com.talnoro.kidsart.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.talnoro.kidsart.audio.BackgroundMusicManager
import com.talnoro.kidsart.ui.theme.NeokaBlue
import com.talnoro.kidsart.ui.theme.NeokaStarGold

/**
 * The coloured bar on top of every inner screen: back, title, stars, music on/off and, when
 * onWatchAdClick is given, a button that plays an ad for bonus stars.
 */
@Composable
fun KidsHeader(
    title: String,
    starsCount: Int,
    onBackClick: () -> Unit,
    onWatchAdClick: (() -> Unit)? = null
) {
    val context = LocalContext.current
    // The music icon reads the mute flag when it composes; keying it on this state recomposes it
    // after each toggle.
    var isMuted by remember { mutableStateOf(BackgroundMusicManager.isMuted()) }
    // The background comes before the padding, so the blue reaches the edges of the full-width
    // row.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(NeokaBlue)
            .padding(horizontal = 4.dp, vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        IconButton(onClick = onBackClick, content = ComposableSingletonsKidsHeader.backIcon)
        // Weight gives the title all the width the icons and star count leave free, and a single
        // line with an ellipsis stops long titles from pushing them off.
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            color = Color.White,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
        Text(text = "⭐ $starsCount", color = NeokaStarGold, fontSize = 16.sp, fontWeight = FontWeight.ExtraBold)
        key(isMuted) {
            // The new flag comes from toggleMute's return value rather than from flipping the
            // local one, so the icon follows the manager's own state.
            IconButton(
                onClick = { isMuted = BackgroundMusicManager.toggleMute(context) },
                content = ComposableSingletonsKidsHeader.musicIcon
            )
        }
        // With no callback nothing is drawn here, so screens that pass none have no gift slot at
        // all.
        if (onWatchAdClick != null) {
            // A plain clickable gift label that asks for the bonus-star ad.
            Text(
                text = "🎁",
                modifier = Modifier
                    .clickable(onClick = onWatchAdClick)
                    .padding(8.dp),
                fontSize = 22.sp
            )
        }
    }
}
