/*
 * Keeps the voice game's listen and skip icons as stored composable lambdas, so the game screen
 * reuses the same two instances on every recomposition.
 */
package com.talnoro.kidsart.ui.screens

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.VolumeUp
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

import com.talnoro.kidsart.ui.theme.KidPink

/**
 * Neither icon sets a size, so both use the Icon default; listen is tinted with the theme pink and
 * skip with dark gray.
 */
internal object ComposableSingletonsVoiceGameScreen {
    /**
     * Speaker icon for the listen button.
     */
    internal val listenIcon: (@Composable () -> Unit) = { Icon(
                        imageVector = Icons.Filled.VolumeUp,
                        contentDescription = "Listen",
                        tint = KidPink
                    ) }

    /**
     * Refresh icon for the skip / next button.
     */
    internal val skipIcon: (@Composable () -> Unit) = { Icon(
                        imageVector = Icons.Filled.Refresh,
                        contentDescription = "Skip / Next",
                        tint = Color.DarkGray
                    ) }
}
