/*
 * Holds two icon lambdas for a header: a white back arrow and an 18dp music note whose tint
 * follows the background music mute state. Each is built once, when the object is first used, and
 * reused by every caller.
 */
package com.talnoro.kidsart.ui.components

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.MusicNote
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.talnoro.kidsart.audio.BackgroundMusicManager

/**
 * musicIcon calls BackgroundMusicManager.isMuted() each time it composes, choosing light grey when
 * muted and white otherwise.
 */
@Suppress("UnusedReceiverParameter")
internal object ComposableSingletonsKidsHeader {
    /**
     * Back arrow icon.
     */
    internal val backIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.ArrowBack,
            contentDescription = "Back",
            tint = Color.White
        )
    }

    /**
     * Music icon, greyed out while the background music is muted.
     */
    internal val musicIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.MusicNote,
            contentDescription = "Background Music",
            modifier = Modifier.size(18.dp),
            tint = if (BackgroundMusicManager.isMuted()) Color.LightGray else Color.White
        )
    }
}
